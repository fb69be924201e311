/*
 * Shows a child's monthly attendance calendar and lets the user rate a class session they
 * attended. initUI sets the request range from the first of the current month to today and calls
 * getsign. The reply arrives in onSuccess, which marks each day's card status on the calendar and
 * fills in the two session panels for the day held in time. Picking a month in the picker or
 * tapping a day changes time and the range, then reloads or redraws. Rating is two requests: code
 * 101 checks whether the session can be rated and, if so, opens the dialog; code 102 sends the
 * rating. onSuccess and onError tell these replies apart by request code.
 */
package com.velvazo.beileieducation.Children;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.base.BaseActivity;
import com.velvazo.beileieducation.bean.SignBean;
import com.velvazo.beileieducation.bean.SignDataNew;
import com.velvazo.beileieducation.system.widget.EvaluateDialog;
import com.velvazo.beileieducation.system.widget.SignCalendar;
import com.velvazo.beileieducation.util.GsonUtil;
import com.velvazo.beileieducation.util.HttpUtilsInterface;
import com.velvazo.beileieducation.util.NetworkUtils;
import com.velvazo.beileieducation.util.SPUtils;
import com.velvazo.beileieducation.util.URL;
import com.bigkoo.pickerview.TimePickerView;
import com.classic.common.MultipleStatusView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.velvazo.beileieducation.systemconst.SystemConst;

public class SignActivity extends BaseActivity implements HttpUtilsInterface, SignCalendar.OnCalendarClickListener
{

    private SignCalendar     calendar;
    /**
     * time is the selected day as yyyy-MM-dd and its day part picks the entry in sBean's data
     * list; startTime and endTime bound the last requested range.
     */
    private String           time, endTime, startTime;
    TextView                 txtSignNum;
    TextView                 txtSignTime;
    private TimePickerView   pvTime;
    LinearLayout llNoSign;
    LinearLayout llYesSign;
    TextView                 txtSignBeginTime;
    TextView                 txtSignEndTime;
    TextView                 txtSignBeginAdd;
    TextView                 txtSignEndAdd;
    TextView                 txtSignBeginTime2;
    TextView                 txtSignEndTime2;
    TextView                 txtSignBeginAdd2;
    TextView                 txtSignEndAdd2;
    MultipleStatusView       multipleStatusView;
    TextView                 txtSignName;
    TextView                 txtSignSchool;
    ImageView imgBegin;
    ImageView imgEnd;
    ImageView imgBegin2;
    ImageView imgEnd2;
    private SignBean     sBean;
    /**
     * Dates grouped by card status "1", "2" and "3", rebuilt on each sign reply and reused when a
     * tapped day redraws the marks.
     */
    private List<String> noList;
    private List<String> oneList;
    private List<String> yesList;
    private String       userId;
    TextView             txt_child_class;
    private TextView     eva01;
    private TextView     eva02;
    /**
     * Day entry whose course and card-log ids the rating buttons use; starts as an empty object so
     * a tap before any data loads still has something to read.
     */
    private SignDataNew signDataNew        = new SignDataNew();
    private String      courseId           = "";
    /**
     * Which session (1 or 2) the pending rating is for; set on button tap and read when the 101
     * reply arrives.
     */
    private int         typeSel            = 1;
    private EvaluateDialog evaluateDialog;
    private TextView       btnfunc;

    @Override protected int getLayoutId()
    {

        return R.layout.activity_sign_new;
    }

    @Override protected void initUI()
    {
        super.initUI();
        // Binding runs before any view field is read below, for example txtSignTime and
        // multipleStatusView.
        ButterKnife.bind(this);


        userId = SPUtils.getInstance().getString("userId");
        Calendar calen = Calendar.getInstance();
        // The Date constructor takes the year minus 1900 and a zero-based month, so this is the
        // first day of the current month and the next line is today.
        startTime = getTime(new Date(calen.get(Calendar.YEAR) - 1900, calen.get(Calendar.MONTH), 1));
        endTime = getTime(new Date(calen.get(Calendar.YEAR) - 1900, calen.get(Calendar.MONTH), calen.get(Calendar.DAY_OF_MONTH)));
        initTimePicker();
        ((TextView) findViewById(R.id.txt_headtext)).setText("上课月历");
        ((ImageView) findViewById(R.id.btnback)).setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View view)
            {
                finish();
            }
        });
        btnfunc = (TextView) findViewById(R.id.btnfunc);
        eva01 = (TextView) findViewById(R.id.eva01);
        eva01.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View view)
            {
                // typeSel must be set before the request, because the dialog opens later from
                // onSuccess and uses it to pick session 1 or session 2.
                typeSel = 1;
                String course_id1 = signDataNew.getCourse_id1();
                String card_log_id1 = signDataNew.getCard_log_id1();
                hasEvaluated(course_id1, card_log_id1);
            }
        });
        eva02 = (TextView) findViewById(R.id.eva02);
        eva02.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View view)
            {
                typeSel = 2;
                String course_id2 = signDataNew.getCourse_id2();
                String card_log_id2 = signDataNew.getCard_log_id2();
                hasEvaluated(course_id2, card_log_id2);
            }
        });
        btnfunc.setVisibility(View.VISIBLE);
        btnfunc.setText("年月");
        btnfunc.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View view)
            {
                // Null check because pvTime is built in initTimePicker; it has been built by the
                // time this runs.
                if (pvTime != null)
                    pvTime.show(view);
            }
        });
        calendar = (SignCalendar) findViewById(R.id.sc_main);
        calendar.setOnCalendarClickListener(this);
        time = getTime(new Date());
        txtSignTime.setText(time);
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View view)
            {
                getsign(startTime, endTime);
            }
        });
        // Initial load covers the current month up to today; the retry button repeats the same
        // range.
        getsign(startTime, endTime);
    }

    /**
     * Offline, the status view shows the no-network state instead of sending; request code 1 falls
     * through to the sign branch of onSuccess and onError.
     */
    private void getsign(String startDate, String endDate)
    {
        if (NetworkUtils.isNetworkAvailable(this))
            PostHttpReq("正在加载", SystemConst.SIGN_URL, URL.getSignParams(userId,
                    startDate,
                    endDate),
                    1,
                    true);
        else
            multipleStatusView.showNoNetwork();
    }

    /**
     * Code 101 asks whether this session can be rated; onSuccess opens the dialog only when
     * success is false.
     */
    private void hasEvaluated(String courseId, String cardLogId)
    {
        PostHttpReq("正在加载", SystemConst.COURSE_HAS_EVALUATED_URL, URL.getCourseHasEvaluatedParams(
                userId,
                courseId,
                cardLogId),
                101,
                false);
    }

    /**
     * Returns early if a dialog is already showing, so repeated 101 replies cannot stack dialogs.
     */
    private void showEvaluateDialog(final int type)
    {
        if (evaluateDialog != null && evaluateDialog.isShowing())
        {
            return;
        }
        evaluateDialog = new EvaluateDialog(this, courseId);
        evaluateDialog.setOnClickBottomListener(new EvaluateDialog.OnClickBottomListener()
        {
            @Override public void onPositiveClick(int professionstar,
                    int stimulatestar,
                    String startContent)
            {
                if (startContent.isEmpty())
                {
                    ShowShortToast("请填写评价内容");
                } else
                {
                    // The ids are read from signDataNew when the user confirms, so they come from
                    // whatever day is selected at that moment.
                    String courseId = type == 1 ? signDataNew.getCourse_id1() : signDataNew
                            .getCourse_id2();
                    String cardLogId = type == 1 ? signDataNew.getCard_log_id1() : signDataNew
                            .getCard_log_id2();
                    courseEvaluate(professionstar, stimulatestar, startContent, courseId, cardLogId);
                }
            }

            @Override public void onNegtiveClick()
            {
                evaluateDialog.dismiss();
            }
        });
        evaluateDialog.show();
    }

    /**
     * The two star ratings are sent as decimal strings, so 4 becomes "4"; code 102 is handled in
     * onSuccess.
     */
    private void courseEvaluate(int isSatisfied,
            int teacherIsSatisfied,
            String content,
            String courseId,
            String cardLogId)
    {

        PostHttpReq("正在提交",
                SystemConst.COURSE_EVALUATED_URL,
                URL.getCourseEvaluatedParams2(
                        userId,
                        courseId,
                        cardLogId,
                        "" + isSatisfied,
                        ""+teacherIsSatisfied,
                        content),
                102,
                false);
    }

    private void initTimePicker()
    {
        //设置可选择时间范围
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        // The upper bound is today, so the picker cannot move past the current day.
        endDate.set(endDate.get(Calendar.YEAR), (endDate.get(Calendar.MONTH)), endDate.get(Calendar.DAY_OF_MONTH));
        //选择器默认当前时间
        Calendar selectedDate = Calendar.getInstance();

        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener()
        {
            @Override public void onTimeSelect(Date date, View v)
            { //选中事件回调
                time = getTime(date);
                txtSignTime.setText(time);
                // Date.getYear gives the year minus 1900, which fits the Date constructor below;
                // month stays zero-based.
                int day = date.getDate();
                int year = date.getYear();
                int month = date.getMonth();
                startTime = getTime(new Date(year, month, 1));
                // The last day comes from getDateNum, so the range covers the whole picked month.
                endTime = getTime(new Date(year, month, calendar.getDateNum(year, month)));
                // showCalendar gets a one-based month here, while the Date constructor above gets
                // a zero-based one.
                calendar.showCalendar(year, month + 1, day);
                getsign(startTime, endTime);
            }
        }).setType(new boolean[] { true, true, true, false, false, false })//年月日时分秒 的显示与否
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)//是否只显示中间选中项的label文字
                .setDividerColor(Color.DKGRAY).setContentSize(21).setDate(selectedDate).setRangDate(startDate, endDate).setDecorView(null)
                .build();
    }

    private String getTime(Date date)
    {
        // Format matches what the split on "-" elsewhere expects: index 0 is the year, 1 the
        // month, 2 the day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        return format.format(date);
    }


    @Override public void onSuccess(String response, int requestcode)
    {
        if (101 == requestcode)
        {
            try
            {
                JSONObject jsonObject = new JSONObject(response);
                boolean success = jsonObject.getBoolean("success");
                if (success)
                {
                    // A true success flag means the session is not opened for rating; only the
                    // server message is shown.
                    ShowShortToast(jsonObject.getString("message"));
                } else
                {
                    showEvaluateDialog(typeSel);
                }
            } catch (JSONException e)
            {
                e.printStackTrace();
            }

        } else if (102 == requestcode)
        {
            try
            {
                JSONObject jsonObject = new JSONObject(response);
                boolean success = jsonObject.getBoolean("success");
                if (success)
                {
                    // The dialog closes only on a successful submit, so after a failure the user
                    // can edit and resend.
                    evaluateDialog.dismiss();
                    ShowShortToast(jsonObject.getString("message"));
                } else
                {
                    ShowShortToast(jsonObject.getString("message"));
                }
            } catch (JSONException e)
            {
                e.printStackTrace();
            }

        } else
        {
            // Any other code is the sign reply; the content view is shown before the success
            // check, so a failure still leaves the content view visible behind the toast.
            sBean = GsonUtil.deser(response, SignBean.class);
            multipleStatusView.showContent();
            if (sBean.isSuccess())
            {
                if (sBean.getObject() != null)
                {
                    txtSignName.setText(sBean.getObject().getName());
                    txtSignSchool.setText(sBean.getObject().getSchool_name());
                    txt_child_class.setText(sBean.getObject().getGrade_name() + sBean.getObject()
                            .getClasses_name());
                    // The data list is indexed by day of month minus one, so a time ending in -15
                    // reads entry 14.
                    int day = Integer.parseInt(time.split("-")[2]);
                    try
                    {
                        // The try swallows a failed lookup, so an out-of-range day just leaves the
                        // rating buttons unchanged.
                        initCalendar(sBean.getData().get(day - 1));
                    } catch (Exception e)
                    {
                    }

                    noList = new ArrayList<>();
                    oneList = new ArrayList<>();
                    yesList = new ArrayList<>();
                    for (int i = 0; i < sBean.getData().size(); i++)
                    {
                        // Status strings other than "1", "2" or "3" get no mark.
                        if ("1".equals(sBean.getData().get(i).getCardstatus()))
                        {
                            noList.add(sBean.getData().get(i).getDate());
                        } else if ("2".equals(sBean.getData().get(i).getCardstatus()))
                        {
                            oneList.add(sBean.getData().get(i).getDate());
                        } else if ("3".equals(sBean.getData().get(i).getCardstatus()))
                        {
                            yesList.add(sBean.getData().get(i).getDate());
                        }
                    }
                    // Old marks are removed first, so marks from the previous month do not remain.
                    calendar.removeAllMarks();
                    calendar.addMarks(noList, R.drawable.sign_no);
                    calendar.addMarks(oneList, R.drawable.sign_one);
                    calendar.addMarks(yesList, R.drawable.sign_yes);
                    // Absent1 "1" means the session was missed: the begin and end icons are hidden
                    // and the begin-address line shows the reason after a "缺：" prefix.
                    if ("1".equals(sBean.getData().get(day - 1).getAbsent1()))
                    {
                        imgBegin.setVisibility(View.GONE);
                        imgEnd.setVisibility(View.GONE);
                        txtSignBeginTime.setText(sBean.getData().get(day - 1).getBegin_time1());
                        txtSignEndTime.setText(sBean.getData().get(day - 1).getEnd_time1());
                        txtSignBeginAdd.setText("缺：" + sBean.getData().get(day - 1).getReason1());
                        txtSignEndAdd.setText(sBean.getData().get(day - 1).getEnd_address1());
                    } else
                    {
                        imgBegin.setVisibility(View.VISIBLE);
                        imgEnd.setVisibility(View.VISIBLE);
                        txtSignBeginTime.setText(sBean.getData().get(day - 1).getBegin_time1());
                        txtSignEndTime.setText(sBean.getData().get(day - 1).getEnd_time1());
                        txtSignBeginAdd.setText(sBean.getData().get(day - 1).getBegin_address1());
                        txtSignEndAdd.setText(sBean.getData().get(day - 1).getEnd_address1());
                    }

                    // The second session panel follows the same rule using the fields that end in
                    // 2.
                    if ("1".equals(sBean.getData().get(day - 1).getAbsent2()))
                    {
                        imgBegin2.setVisibility(View.GONE);
                        imgEnd2.setVisibility(View.GONE);
                        txtSignBeginTime2.setText(sBean.getData().get(day - 1).getBegin_time2());
                        txtSignEndTime2.setText(sBean.getData().get(day - 1).getEnd_time2());
                        txtSignBeginAdd2.setText("缺：" + sBean.getData().get(day - 1).getReason2());
                        txtSignEndAdd2.setText(sBean.getData().get(day - 1).getEnd_address2());
                    } else
                    {
                        imgBegin2.setVisibility(View.VISIBLE);
                        imgEnd2.setVisibility(View.VISIBLE);
                        txtSignBeginTime2.setText(sBean.getData().get(day - 1).getBegin_time2());
                        txtSignEndTime2.setText(sBean.getData().get(day - 1).getEnd_time2());
                        txtSignBeginAdd2.setText(sBean.getData().get(day - 1).getBegin_address2());
                        txtSignEndAdd2.setText(sBean.getData().get(day - 1).getEnd_address2());
                    }
                }
            } else
            {
                ShowShortToast(sBean.getMessage());
            }
        }

    }

    @Override public void onError(int requestindex)
    {
        // Rating requests only show a toast; a sign load failure switches the whole view to its
        // error state.
        if (101 == requestindex || 102 == requestindex)
            ShowShortToast("服务器异常");
        else
            multipleStatusView.showError();
    }

    @Override public void onFinish(int requestcode)
    {

    }

    /**
     * Updates the rating buttons and stores the entry that later rating clicks and dialog submits
     * read their ids from.
     */
    private void initCalendar(SignDataNew signDataNew)
    {
        String absent1 = signDataNew.getAbsent1();
        String absent2 = signDataNew.getAbsent2();
        String cardLogId1 = signDataNew.getCard_log_id1();
        String cardLogId2 = signDataNew.getCard_log_id2();
        // 如果缺课或没有打卡记录  隐藏评价按钮
        if (!"1".equals(absent1) && !TextUtils.isEmpty(cardLogId1))
        {
            eva01.setVisibility(View.VISIBLE);
        } else
        {
            eva01.setVisibility(View.GONE);
        }
        if (!"1".equals(absent2) && !TextUtils.isEmpty(cardLogId2))
        {
            eva02.setVisibility(View.VISIBLE);
        } else
        {
            eva02.setVisibility(View.GONE);
        }
        this.signDataNew = signDataNew;
    }

    @Override public void onCalendarClick(int row, int col, String calendarTime)
    {
        System.out.println("row---" + row + "colcol-----" + col);
        // time is updated even when the day is not redrawn, so a later sign reply uses this day.
        time = calendarTime;
        String[] split = calendarTime.split("-");
        int day = Integer.parseInt(split[2]);
        // When sBean is still null this lookup fails too and the catch absorbs it; the null check
        // below then returns.
        try
        {
            initCalendar(sBean.getData().get(day - 1));
        } catch (Exception e)
        {
        }
        int clickedMonth = Integer.parseInt(split[1]);
        int clickedYear = Integer.parseInt(split[0]);
        int month = calendar.getCalendarMonth();
        if (sBean == null || sBean.getData() == null)
            return;
        // Only a day in the month shown and within the loaded data is redrawn; a tap on a day from
        // another month changes nothing else.
        if (clickedMonth == month && day <= sBean.getData().size())
        {
            // Year goes back to the minus-1900 form and month stays one-based, matching the call
            // in the time picker.
            calendar.showCalendar(clickedYear - 1900, clickedMonth, day);
            calendar.removeAllMarks();
            // Marks come from the lists built in the last sign reply, not from a new request.
            calendar.addMarks(noList, R.drawable.sign_no);
            calendar.addMarks(oneList, R.drawable.sign_one);
            calendar.addMarks(yesList, R.drawable.sign_yes);
            txtSignTime.setText(time);
            // Switches from the no-sign panel to the two-session panel for the tapped day.
            llNoSign.setVisibility(View.GONE);
            llYesSign.setVisibility(View.VISIBLE);
            // Same absent handling as in onSuccess: a "1" hides the icons and shows the reason in
            // place of the begin address.
            if ("1".equals(sBean.getData().get(day - 1).getAbsent1()))
            {
                imgBegin.setVisibility(View.GONE);
                imgEnd.setVisibility(View.GONE);
                txtSignBeginTime.setText(sBean.getData().get(day - 1).getBegin_time1());
                txtSignEndTime.setText(sBean.getData().get(day - 1).getEnd_time1());
                txtSignBeginAdd.setText("缺：" + sBean.getData().get(day - 1).getReason1());
                txtSignEndAdd.setText(sBean.getData().get(day - 1).getEnd_address1());
            } else
            {
                imgBegin.setVisibility(View.VISIBLE);
                imgEnd.setVisibility(View.VISIBLE);
                txtSignBeginTime.setText(sBean.getData().get(day - 1).getBegin_time1());
                txtSignEndTime.setText(sBean.getData().get(day - 1).getEnd_time1());
                txtSignBeginAdd.setText(sBean.getData().get(day - 1).getBegin_address1());
                txtSignEndAdd.setText(sBean.getData().get(day - 1).getEnd_address1());
            }
            // Second session, same rule, using the fields that end in 2.
            if ("1".equals(sBean.getData().get(day - 1).getAbsent2()))
            {
                imgBegin2.setVisibility(View.GONE);
                imgEnd2.setVisibility(View.GONE);
                txtSignBeginTime2.setText(sBean.getData().get(day - 1).getBegin_time2());
                txtSignEndTime2.setText(sBean.getData().get(day - 1).getEnd_time2());
                txtSignBeginAdd2.setText("缺：" + sBean.getData().get(day - 1).getReason2());
                txtSignEndAdd2.setText(sBean.getData().get(day - 1).getEnd_address2());
            } else
            {
                imgBegin2.setVisibility(View.VISIBLE);
                imgEnd2.setVisibility(View.VISIBLE);
                txtSignBeginTime2.setText(sBean.getData().get(day - 1).getBegin_time2());
                txtSignEndTime2.setText(sBean.getData().get(day - 1).getEnd_time2());
                txtSignBeginAdd2.setText(sBean.getData().get(day - 1).getBegin_address2());
                txtSignEndAdd2.setText(sBean.getData().get(day - 1).getEnd_address2());
            }
        }

    }
}
