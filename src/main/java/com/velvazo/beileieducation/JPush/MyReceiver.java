/*
 * Receives JPush broadcasts, logs each action with all its extras, and then branches on the
 * action. Only a tapped notification leads to navigation: its JSON extra supplies source_id and
 * source_type, which choose the screen. If the app process is alive but has no activities, or is
 * not running, the app starts through its splash or launch screen with a "bundle" of those values.
 * If activities are open, the matching screen opens directly. Any exception in the handler is
 * caught and printed.
 */
package com.velvazo.beileieducation.JPush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.velvazo.beileieducation.Children.AchieveDetailActivity;
import com.velvazo.beileieducation.Children.CourseDetailActivity;
import com.velvazo.beileieducation.Children.ReceiveListActivity;
import com.velvazo.beileieducation.Children.SignActivity;
import com.velvazo.beileieducation.FirstScreen.FirstScreenActivity;
import com.velvazo.beileieducation.application.MyApplication;
import com.velvazo.beileieducation.util.SystemUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";
	/**
	 * Filled from the last tapped notification. If its JSON lacks source_id, parsing stops and
	 * both fields keep their earlier values, which are null and 0 on a fresh receiver.
	 */
	private String source_id;
	private int source_type;//消息类型
	@Override
	public void onReceive(final Context context, Intent intent) {
		// Covers every branch, so a runtime error, such as one from a missing extras bundle
		// reaching printBundle, is printed instead of thrown.
		try{
		Bundle bundle = intent.getExtras();
		Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
			        
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			processCustomMessage(context, bundle);
			
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
	        int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
	        
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");
			String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
			// A notification with an empty extra opens nothing.
			if(!TextUtils.isEmpty(extra)){
				try {
					JSONObject jsonObject = new JSONObject(extra);
					source_id = jsonObject.getString("source_id");
					source_type = jsonObject.getInt("source_type");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(SystemUtils.isAppAlive(context, "com.velvazo.beileieducation")){
					// With no activity on the stack, the app starts at the splash so it logs in
					// first, and the target travels in "bundle". For example, source_type 1 with
					// source_id "7" gives {id "7", source_type 1, type 2}, the same id and type
					// that the direct path gives AchieveDetailActivity.
					if(MyApplication.getActivitySize()==0){
						Bundle pushBundle = new Bundle();
						pushBundle.putString("id", source_id);
						pushBundle.putInt("source_type", source_type);
						switch (source_type){
							case 1:
								pushBundle.putInt("type",2);
								break;
						}
						Intent mIntent = new Intent(context,FirstScreenActivity.class);
						mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
						mIntent.putExtra("bundle", pushBundle);
						context.startActivity(mIntent);
					}else{
						// With activities open, type 1 opens the achievement detail with id and
						// type 2 and type 2 the course detail with id. Types 3 and 4 both open
						// SignActivity with no extras, and type 5 opens the receive list; any
						// other value opens nothing.
						switch (source_type){
							case 1:
								Intent achieveIntent = new Intent(context,AchieveDetailActivity.class);
								achieveIntent.putExtra("id",source_id);
								achieveIntent.putExtra("type",2);
								achieveIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
								context.startActivity(achieveIntent);
								break;
							case 2:
								Intent courseIntent = new Intent(context,CourseDetailActivity.class);
								courseIntent.putExtra("id",source_id);
								courseIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
								context.startActivity(courseIntent);
								break;
							case 3:
								Intent signInIntent = new Intent(context, SignActivity.class);
								signInIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
								context.startActivity(signInIntent);
								break;
							case 4:
								Intent signOutIntent = new Intent(context, SignActivity.class);
								signOutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
								context.startActivity(signOutIntent);
								break;
							case 5:
								Intent receiveIntent = new Intent(context, ReceiveListActivity.class);
								receiveIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
								context.startActivity(receiveIntent);
								break;
						}
					}
				}else{
					// When the process is not running, the package's launch intent starts the app
					// in a new task, with the same push bundle as the branch above.
					PackageManager packageManager = context.getPackageManager();
					Intent launchIntent = packageManager.getLaunchIntentForPackage("com.velvazo.beileieducation");
					launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK  | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
					Bundle pushBundle = new Bundle();
					pushBundle.putString("id", source_id);
					pushBundle.putInt("source_type", source_type);
					switch (source_type){
						case 1:
							pushBundle.putInt("type",2);
							break;
					}
					launchIntent.putExtra("bundle",pushBundle);
			        context.startActivity(launchIntent);
				}
			}
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Logger.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
		} else {
			Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		// Builds a readable dump of the extras. The notification id is read as an int and the
		// connection flag as a boolean, the JSON extra is expanded to one line per inner key, and
		// every other key is read as a string.
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)){
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			}else if(key.equals(JPushInterface.EXTRA_EXTRA)){
				// An empty extra adds a log note and no line to the dump.
				if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
					Logger.i(TAG, "This message has no Extra data");
					continue;
				}
				
				try {
					JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
					Iterator<String> it =  json.keys();
					
					while (it.hasNext()) {
						String myKey = it.next();
						sb.append("\nkey:" + key + ", value: [" +
								myKey + " - " +json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					// If the extra is malformed JSON, an error is logged and the lines already
					// appended stay in the result.
					Logger.e(TAG, "Get message extra JSON error!");
				}
				
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
	
	private void processCustomMessage(Context context, Bundle bundle) {
	}
}
