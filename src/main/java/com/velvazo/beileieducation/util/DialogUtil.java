/*
 * Static helpers that build and immediately show Android dialogs (a yes/no confirm, single and
 * multi choice lists, date and time pickers, and IosAlertDialog alerts and prompts), then report
 * the user's choice through the nested listener interfaces. Each method creates a fresh builder or
 * dialog, wires button and cancel callbacks to the given listener, and calls show(). The
 * getProgressDialog overloads are the exception: they return a dialog without showing it. Apart
 * from the two select overloads, listeners are called without a null check, so callers must pass
 * one.
 */
package com.velvazo.beileieducation.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.velvazo.beileieducation.system.widget.IosAlertDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class DialogUtil {

	private static boolean isfirst;

	private DialogUtil() {

	}

	/**
	 * Resolves the string resource through the application context's resources and delegates to
	 * the String overload, so the same yes/no behaviour applies.
	 */
	public static void confirm(final Context context, final int resource_id,
			final ConfirmListener listener) {
		confirm(context, context.getApplicationContext().getResources()
				.getString(resource_id), listener);
	}

	/**
	 * The positive button calls listener.yes(). The negative button and any cancellation, such as
	 * the back key, both route to listener.no(), because the dialog is cancelable and its cancel
	 * listener forwards to no().
	 */
	public static void confirm(final Context context, final String message,
			final ConfirmListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(message)
		.setPositiveButton("是",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.yes();
					}
				})
		.setCancelable(true)
		.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				listener.no();
			}
		})
		.setNegativeButton("否",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.no();
					}
				})
		.setTitle("系统提示");

		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.create().show();

	}

	/**
	 * Single-choice list loaded from a string-array resource, with item checked preselected
	 * (AlertDialog treats -1 as none). Tapping an item reports its index and label, so which 2
	 * gives arrays[2], and then dismisses the dialog. Cancelling calls no(). The listener may be
	 * null.
	 */
	public static void select(final Context context, final String title, int checked,
			int source_id, final SelectItemListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		final String[] arrays = context.getApplicationContext().getResources().getStringArray(source_id);
		builder.setSingleChoiceItems(arrays, checked, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				String info = arrays[which];
				if(listener != null){
					listener.select(which, info);

				}
				dialog.dismiss();
			}
		})
		.setCancelable(true).setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				if(listener != null){
					listener.no();
				}
			}
		})
		.setTitle(title);

		android.app.AlertDialog dialog = builder.create();
		dialog.setIcon(android.R.drawable.ic_dialog_info);
		dialog.show();
	}

	/**
	 * Same flow as the resource overload, but the labels are passed in directly.
	 */
	public static void select(final Context context, final String title, int checked,
			final String[] arrays,  final SelectItemListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setSingleChoiceItems(arrays, checked, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				String info = arrays[which];
				if(listener != null){
					listener.select(which, info);
					
				}
				dialog.dismiss();
			}
		})
		.setCancelable(true).setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				if(listener != null){
					listener.no();
				}
			}
		})
		.setTitle(title);
		// This later call overrides the setCancelable(true) above, so the back key does not close
		// this dialog and the user has to pick an item.
		builder.setCancelable(false);
		android.app.AlertDialog dialog = builder.create();
		dialog.setIcon(android.R.drawable.ic_dialog_info);
		dialog.show();
	}
	
	
	/**
	 * Opens a date picker preset to today and reports the chosen date as zero-padded strings plus
	 * a joined year-MM-dd string.
	 */
	public static void selectDate(final Context context, final SelectDateListener listener) {
		Calendar calendar = Calendar.getInstance();
		DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				String _year = year+"";
				// DatePicker months are 0-based, hence the +1. The < 9 test checks the unshifted
				// value, so monthOfYear 8 becomes "09" and monthOfYear 9 becomes "10".
				String _month = (monthOfYear+1)+"";
				String _day = dayOfMonth+"";
				if(monthOfYear < 9){
					_month = "0" + (monthOfYear+1);
				}
				// Day 7 becomes "07". With monthOfYear 2 the joined value is therefore year-03-07.
				if(dayOfMonth < 10){
					_day = "0" + dayOfMonth;
				}
				listener.select(_year, _month, _day, _year+"-"+_month+"-"+_day);
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}


	/**
	 * Opens a time picker in 24-hour mode (the true argument), preset to the current hour and
	 * minute.
	 */
	public static void selectTimeOnly(final Context context, final SelectTimeListener listener) {
		Calendar calendar = Calendar.getInstance();
		TimePickerDialog dialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {

			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				String hour = hourOfDay +"";
				String min = minute +"";
				if(hourOfDay<10){
					hour = "0" +hourOfDay;
				}

				if(minute<10){
					min = "0" +minute;
				}
				// Passes the raw ints along with an HH:mm string, so hour 9 and minute 5 give
				// "09:05".
				listener.select(hourOfDay, minute, hour+":"+min);
			}
		}, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}


	/**
	 * Multi-choice dialog whose checked state starts from boolArr, which must not be longer than
	 * arrays. The dialog is not cancelable, and the listener hears only from the positive button.
	 */
	public static void muilSelect(final Context context, final String title, final String[] arrays, final boolean[] boolArr, final MultiSelectListener listener) {
		List<Integer> indexList = new ArrayList<Integer>();
		List<String> strList = new ArrayList<String>();
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);

		// Seeds the result lists with the preselected items in index order, so they are reported
		// even when the user changes nothing.
		for(int i = 0; i< boolArr.length; i++){
			if(boolArr[i]){
				strList.add(arrays[i]);
				indexList.add(i);
			}
		}
		builder.setMultiChoiceItems(arrays, boolArr,
				new DialogInterface.OnMultiChoiceClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which,
					boolean isChecked) {

				// A check appends in click order. An uncheck removes the first equal label from
				// strList.
				if(isChecked){
					strList.add(arrays[which]);
					indexList.add(which);
				}else{
					strList.remove(arrays[which]);
					// Boxing to Integer selects List.remove(Object), which removes the value
					// which; remove(int) would remove by position instead.
					indexList.remove(new Integer(which));
				}
			}
		})
		.setTitle(title);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Hands over the same list objects that the click handler above has been editing.
				listener.select(strList, indexList);
			}
		});

		builder.setCancelable(false);
		android.app.AlertDialog dialog = builder.create();
		dialog.setIcon(android.R.drawable.ic_dialog_info);
		dialog.show();


	}
	
	
	public interface SelectDateListener{
		public void select(String year, String month, String day, String selectDate);
	}
	
	public interface SelectTimeListener{
		public void select(int hour, int minute, String times);
	}
	
	public interface SelectDateAndTimeListener{
		public void select(String year, String month, String day, String hour, String minute);
	}
	/**
	 * select gets the tapped index and label; no() is called when a select dialog is cancelled.
	 */
	public interface SelectItemListener{

		public void select(int index, String selected);

		public void no();
	}
	public interface MultiSelectListener{

		public void select(List<String> names, List<Integer> indexs);
	}

	public interface ConfirmListener {

		/**
		 * 确定按钮点击事件
		 */
		public void yes();

		/**
		 * 取消按钮点击事件
		 */
		public void no();

	}

	public interface PromptListener {

		/**
		 * 取消按钮点击事件
		 */
		public void no();

		/**
		 * 确定按钮点击事件
		 */
		public void yes(String confirmStr);
	}

	/**
	 * 普通网络等待提示条
	 */
	public static ProgressDialog getProgressDialog(Context context,
			String message) {
		// Defaults to the indeterminate spinner style.
		return getProgressDialog(context, ProgressDialog.STYLE_SPINNER, message);
	}

	/**
	 * 普通网络等待提示条
	 */
	public static ProgressDialog getProgressDialog(Context context, int style,
			String message) {
		// The dialog is returned unshown, so the caller must show and dismiss it. The back key
		// cancels it, but a touch outside does not.
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(style);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(message);
		return progressDialog;
	}

	/**
	 * @param context
	 * @param title
	 * @param msg
	 * @param commonListener
	 * @param isShowEditText 是否显示edittext
	 * @param isShowMsg 是否显示消息
	 * @return
	 */
	public static IosAlertDialog showDialog(Context context,
			String title, String msg, String positive,String negative,boolean isShowEditText,boolean isShowMsg,final DialogSelectListener commonListener) {

		// A null negative or positive label leaves that button unset. The positive button passes
		// the edit text content, which is meaningful only when isShowEditText is true.
		final IosAlertDialog dialog = new IosAlertDialog(context).builder();


		dialog.setTitle(title);
		dialog.setMsg(msg);
		dialog.setCancelable(true);
		
		dialog.setIsShowEditText(isShowEditText);
		dialog.setIsShowMsg(isShowMsg);

		// commonListener is called without a null check, so it is required whenever a button label
		// is given.
		if (negative != null) {
			dialog.setNegativeButton(negative, new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					commonListener.no();
				}
			});
		}
		if (positive != null) {
			dialog.setPositiveButton(positive, new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					commonListener.yes(dialog.getEditTextContent());
				}
			});
		}

		dialog.show();

		return dialog;

	}
	/**
	 * Same flow as showDialog, but with a fixed title and a message taken from a string resource
	 * id.
	 */
	public static IosAlertDialog showIosDialog(Activity context,
			 int msgId, String positive,String negative,boolean isShowEditText,boolean isShowMsg,final DialogSelectListener commonListener) {

		final IosAlertDialog dialog = new IosAlertDialog(context).builder();

		dialog.setTitle("系统提示");
		dialog.setMsg(msgId);
		dialog.setCancelable(true);
		
		dialog.setIsShowEditText(isShowEditText);
		dialog.setIsShowMsg(isShowMsg);

		if (negative != null) {
			dialog.setNegativeButton(negative, new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					commonListener.no();
				}
			});
		}
		if (positive != null) {
			dialog.setPositiveButton(positive, new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					commonListener.yes(dialog.getEditTextContent());
				}
			});
		}

		dialog.show();

		return dialog;

	}
	/**
	 * Same flow as showDialog, plus a dismiss listener that forwards dismissal to
	 * commonListener.onDismiss().
	 */
	public static IosAlertDialog showIosDialog(Activity context,
			 String title, String msg, String positive,String negative,boolean isShowEditText,boolean isShowMsg,final DialogSelectListener commonListener) {

		final IosAlertDialog dialog = new IosAlertDialog(context).builder();

		dialog.setTitle(title);
		dialog.setMsg(msg);
		dialog.setCancelable(true);
		
		dialog.setIsShowEditText(isShowEditText);
		dialog.setIsShowMsg(isShowMsg);

		if (negative != null) {
			dialog.setNegativeButton(negative, new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					commonListener.no();
				}
			});
		}
		if (positive != null) {
			dialog.setPositiveButton(positive, new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					commonListener.yes(dialog.getEditTextContent());
				}
			});
		}
		// This overload is the only caller of DialogSelectListener.onDismiss in this class.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				commonListener.onDismiss();
			}
		});

		dialog.show();

		return dialog;

	}
	
	/**
	 * One-button alert whose button calls yes(). setCancelable is not called here.
	 */
	public static void alertIosDialogOnlyPositive(Activity context,
			 String title, String msg, final DialogAlertListener commonListener) {

		final IosAlertDialog dialog = new IosAlertDialog(context).builder();

		dialog.setTitle(title);
		dialog.setMsg(msg);

			dialog.setPositiveButton("确定", new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					commonListener.yes();
				}
			});

		dialog.show();

	
	}
	
	/**
	 * Plain alert with a single button and no click handler.
	 */
	public static void alertIosDialog(Activity context,
			 String title, String msg) {

		final IosAlertDialog dialog = new IosAlertDialog(context).builder();

		dialog.setTitle(title);
		dialog.setMsg(msg);

			dialog.setPositiveButton("确定", null);

		dialog.show();

	
	}
	public static void alertIosDialog(Activity context,
			 String title, String msg, final DialogAlertListener commonListener) {

		final IosAlertDialog dialog = new IosAlertDialog(context).builder();

		dialog.setTitle(title);
		dialog.setMsg(msg);

			dialog.setPositiveButton("确定", new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					commonListener.yes();
				}
			});
			// The cancel button's handler does nothing, so only the confirm button reaches the
			// listener.
			dialog.setNegativeButton("取消", new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
				}
			});

			// Showing a dialog on a finishing Activity can throw a window token error, so the
			// dialog is skipped in that case.
			if(context != null && !context.isFinishing()){
				dialog.show();
			}

	
	}
	/**
	 * Two-button confirm. A null positive or negative label falls back to the default label. There
	 * is no edit text here, so yes() receives null.
	 */
	public static void confirmIosDialog(Activity context,
			 String title, String msg, String positive ,String negative, final DialogSelectListener commonListener) {

		final IosAlertDialog dialog = new IosAlertDialog(context).builder();
		

		dialog.setTitle(title);
		dialog.setMsg(msg);
	
		dialog.setCancelable(true);
		
		dialog.setPositiveButton(positive==null?"确定":positive,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						commonListener.yes(null);
					}
				});
		dialog.setNegativeButton(negative==null?"取消":negative,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						commonListener.no();
					}
				});
		
		dialog.show();
	
	}
	
	/**
	 * Edit-text prompt prefilled with content, with the message hidden. The positive button passes
	 * the current text, which may differ from content after editing.
	 */
	public static IosAlertDialog promptIosDialog(Activity context,
			String title, String content, final DialogSelectListener commonListener) {

		final IosAlertDialog dialog = new IosAlertDialog(context).builder();
		
		dialog.setTitle(title);
		dialog.setEditTextContent(content);
		dialog.setCancelable(true);
		
		dialog.setIsShowEditText(true);
		dialog.setIsShowMsg(false);
		dialog.setPositiveButton("确定",
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						commonListener.yes(dialog.getEditTextContent());
					}
				});
		dialog.setNegativeButton("取消",
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						commonListener.no();
					}
				});
		
		dialog.show();

		return dialog;
	
	}
	
	
	/**
	 * yes() receives the edit text content (null when called from confirmIosDialog).
	 */
	public interface DialogSelectListener{

		public void yes(String dialog_et_content);
		public void no();
		public void onDismiss();
	}
	public interface DialogAlertListener{

		public void yes();
	}

}
