/*
 * Shows a child's monthly sign-in calendar to a teacher and lets the teacher open and submit a
 * lesson evaluation for each half-day. Requests go out through PostHttpReq with a request code,
 * and onSuccess branches on that code: 2 loads the teacher's children, 1 loads a month of sign
 * records, 101 checks an evaluation and 102 submits one. The child whose records are loaded is the
 * userId field, set from the intent or, when none is given, from the first child in the request 2
 * reply. The month range lives in startTime and endTime, and the day detail follows the date in
 * txtSignTime, which the time picker and calendar taps update. initCalendar stores the chosen
 * day's record in signDataNew, and the two evaluate buttons read their course and card log ids
 * from it.
 */
package com.velvazo.beileieducation.Teacher;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.base.BaseActivity;
import com.velvazo.beileieducation.bean.SignBean;
import com.velvazo.beileieducation.bean.SignDataNew;
import com.velvazo.beileieducation.bean.TeacherChildBean;
import com.velvazo.beileieducation.bean.TeacherChildData;
import com.velvazo.beileieducation.system.widget.EvaluateDialog;
import com.velvazo.beileieducation.system.widget.SignCalendar;
import com.velvazo.beileieducation.util.GsonUtil;
import com.velvazo.beileieducation.util.HttpUtilsInterface;
import com.velvazo.beileieducation.util.NetworkUtils;
import com.velvazo.beileieducation.util.SPUtils;
import com.velvazo.beileieducation.util.StringUtils;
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

/**
 * Receives network replies through the HttpUtilsInterface callbacks and day taps through the
 * SignCalendar click listener; both paths fill the same detail views from the cached sBean.
 */
public class TeacherChildSignActivity extends BaseActivity implements HttpUtilsInterface, SignCalendar.OnCalendarClickListener {

    @BindView(R.id.txt_sign_name)
    TextView txtSignName;//孩子姓名
    @BindView(R.id.txt_sign_school)
    TextView txtSignSchool;//学校
    @BindView(R.id.txt_child_class)
    TextView txt_child_class;//班级
    @BindView(R.id.multipleStatusView_new)
    MultipleStatusView multipleStatusView;//加载状态视图

    //日历控件
    @BindView(R.id.txt_sign_num)
    TextView txtSignNum;//签到总数
    @BindView(R.id.txt_sign_time)//签到日期
            TextView txtSignTime;
    @BindView(R.id.img_begin)//上半天签到图片1
            ImageView imgBegin;
    @BindView(R.id.txt_sign_begin_time)//上半天签到时间
            TextView txtSignBeginTime;
    @BindView(R.id.txt_sign_begin_add)//上半天签到地址
            TextView txtSignBeginAdd;
    @BindView(R.id.img_end)//最近一次上半天签退图片1
            ImageView imgEnd;
    @BindView(R.id.txt_sign_end_time)
    TextView txtSignEndTime;
    @BindView(R.id.txt_sign_end_add)
    TextView txtSignEndAdd;

    @BindView(R.id.img_begin2)//下半天签到图片2
            ImageView imgBegin2;
    @BindView(R.id.txt_sign_begin_time2)//下半天签到时间2
            TextView txtSignBeginTime2;
    @BindView(R.id.txt_sign_begin_add2)//下半天签到地址2
            TextView txtSignBeginAdd2;
    @BindView(R.id.img_end2)//最近一次下半天签退图片2
            ImageView imgEnd2;
    @BindView(R.id.txt_sign_end_time2)
    TextView txtSignEndTime2;
    @BindView(R.id.txt_sign_end_add2)
    TextView txtSignEndAdd2;

    @BindView(R.id.ll_no_sign)
    LinearLayout llNoSign;//未签到区域
    @BindView(R.id.ll_yes_sign)
    LinearLayout llYesSign;//已签到区域

    /**
     * Id of the child whose records are requested; getsign, hasEvaluated and courseEvaluate all
     * send it, so it must be set before any of them runs.
     */
    private String userId;

    /**
     * First and last day of the queried month as yyyy-MM-dd; start-up sets them to the 1st and
     * today, and the time picker sets them to the 1st and the month's last day.
     */
    private String startTime, endTime;
    // 日历控件
    private SignCalendar calendar;
    /**
     * Latest request 1 reply; calendar taps read day records from it without sending a new
     * request.
     */
    private SignBean sBean;


    private TimePickerView pvTime;
    /**
     * Date text in yyyy-MM-dd form, set from the picker or from a calendar tap.
     */
    private String time;
    /**
     * Dates grouped by cardstatus "1", "2" and "3"; rebuilt with each request 1 reply and replayed
     * by onCalendarClick after it redraws the calendar.
     */
    private List<String> noList, oneList, yesList;

    private TextView eva01;// 评价1
    private TextView eva02;// 评价2

    private TextView btnfunc;

    private PopupWindow studentSelectPopup;
    private ArrayAdapter<String> popAdapter;
    private ListView mStudentLv;
    /**
     * Children from the request 2 reply, in the same order as the popup rows, so a row position
     * indexes straight into it.
     */
    private List<TeacherChildData> data;
    private EvaluateDialog evaluateDialog;//评价弹窗
    /**
     * Set before hasEvaluated is sent and read when the 101 reply arrives, so it tells the dialog
     * which half-day's ids to submit.
     */
    private int typeSel = 1;//点击了上半天或下半天评价按钮
    /**
     * Starts as a new instance rather than null, so the evaluate buttons can read ids before any
     * day has been loaded.
     */
    private SignDataNew signDataNew = new SignDataNew();//勾选的日期数据
    private String courseId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_sign_new;
    }

    @Override
    protected void initUI() {
        super.initUI();
        ButterKnife.bind(this);

        Calendar today = Calendar.getInstance();
        // Date takes years since 1900, hence the subtraction; the result is the 1st of the current
        // month.
        startTime = getTime(new Date(today.get(Calendar.YEAR) - 1900, today.get(Calendar.MONTH), 1));
        endTime = getTime(new Date(today.get(Calendar.YEAR) - 1900, today.get(Calendar.MONTH), today.get(Calendar.DATE)));

        /**
         * 页面传值,切换用户
         */
        userId = getIntent().getStringExtra("userId");

        // The picker is built before the date button's listener is set, and that listener still
        // checks pvTime for null before showing it.
        initTimePicker();

        //标题与返回
        ((TextView) findViewById(R.id.txt_headtext)).setText("签到月历");
        ((ImageView) findViewById(R.id.btnback)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        /**
         * 上下半天课节评价
         */
        eva01 = (TextView) findViewById(R.id.eva01);
        eva01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // typeSel must be set before the request, because the 101 reply opens the dialog
                // for whichever half-day typeSel names.
                typeSel = 1;
                String courseId = signDataNew.getCourse_id1();//课节ID
                String cardLoginId = signDataNew.getCard_log_id1();//上课后打卡记录ID
                hasEvaluated(courseId, cardLoginId);
            }
        });
        eva02 = (TextView) findViewById(R.id.eva02);
        eva02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeSel = 2;
                String courseId = signDataNew.getCourse_id2();//课节ID2
                String cardLoginId = signDataNew.getCard_log_id2();//上课后打卡记录ID
                hasEvaluated(courseId, cardLoginId);
            }
        });

        //日历选择月按钮
        btnfunc = (TextView) findViewById(R.id.btnfunc);
        btnfunc.setVisibility(View.VISIBLE);
        btnfunc.setText("年月");
        btnfunc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pvTime != null) {
                    pvTime.show(v);//弹出时间选择器
                }
            }
        });

        // 签到日历
        calendar = (SignCalendar) findViewById(R.id.sc_main);
        // Day taps arrive in onCalendarClick, which reads the cached sBean instead of requesting
        // again.
        calendar.setOnCalendarClickListener(this);//设置监听

        // 设置当前时间
        time = getTime(new Date());
        // The detail panel reads its day from this text, so it must hold today before the first
        // request 1 reply arrives.
        txtSignTime.setText(time);

        /**
         * 出错后点击刷新请求
         */
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the start-up branch: with no child chosen yet it reloads the children
                // list, otherwise it reloads the sign records for the current range.
                if (StringUtils.isEmpty(userId)) {
                    getStudents();
                    txtSignName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initStudentSelectPopup();
                            if (studentSelectPopup != null && !studentSelectPopup.isShowing()) {
                                studentSelectPopup.showAsDropDown(txtSignName, -25, 20);
                            }

                        }
                    });
                } else {
                    getsign(startTime, endTime);
                }
            }
        });

        /**
         * 未传入userId时获取学生列表，点击姓名可切换学生
         */
        if (StringUtils.isEmpty(userId)) {
            // Without a child from the intent, the children list is loaded first; its reply picks
            // a child and then requests the sign records.
            getStudents();
            txtSignName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initStudentSelectPopup();
                    if (studentSelectPopup != null && !studentSelectPopup.isShowing()) {
                        studentSelectPopup.showAsDropDown(txtSignName, -25, 20);
                    }

                }
            });
        } else {
            getsign(startTime, endTime);
        }

    }

    //选择当前查询的是哪个孩子
    private void initStudentSelectPopup() {
        // A new list and popup are built on each name tap, so the rows follow the latest data.
        mStudentLv = new ListView(this);
        mStudentLv.setDividerHeight(0);
        List<String> mList = new ArrayList<String>();
        // data is set only in the request 2 reply; a name tap before that shows no popup.
        if (data == null) return;
        for (int i = 0; i < data.size(); i++) {
            mList.add(data.get(i).getName());
        }
        popAdapter = new ArrayAdapter<String>(this, R.layout.popup_text_item, mList);
        mStudentLv.setAdapter(popAdapter);
        mStudentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Switching child only changes userId and reloads the same month range; the shown
                // day stays as it is.
                txtSignName.setText(mList.get(position));
                userId = data.get(position).getId();
                getsign(startTime, endTime);
                studentSelectPopup.dismiss();
            }
        });
        // The popup is 50 pixels wider than the name label and as tall as its rows; the true
        // argument makes it focusable.
        studentSelectPopup = new PopupWindow(mStudentLv, txtSignName.getWidth() + 50, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        Drawable d = ContextCompat.getDrawable(this, R.drawable.bg_corner);
        studentSelectPopup.setBackgroundDrawable(d);

        studentSelectPopup.setFocusable(true);
        studentSelectPopup.setOutsideTouchable(true);
        studentSelectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                studentSelectPopup.dismiss();
            }
        });
    }

    //查询出勤课节评价
    private void hasEvaluated(String course_id, String card_log_id) {
        // Sent as request 101; its reply decides whether the evaluation dialog opens.
        PostHttpReq("正在加载", SystemConst.COURSE_HAS_EVALUATED_URL,
                URL.getCourseHasEvaluatedParams(userId, course_id, card_log_id), 101, false);
    }

    /**
     * 获取孩子姓名
     */
    private void getStudents() {
        // Reads the logged-in id from shared preferences rather than the userId field, which holds
        // the child's id.
        String userID = SPUtils.getInstance().getString("userId");
        PostHttpReq("正在加载", SystemConst.TEACHER_STUDENT_URL,
                URL.getReceiveConfirmParams(userID), 2, false);
    }

    /**
     * 签到
     */
    private void getsign(String beginTime, String endTime) {
        // Without a network, the no-network view is shown and no request is sent, so the calendar
        // keeps its earlier marks.
        if (NetworkUtils.isNetworkAvailable(this)) {
            PostHttpReq("正在加载", SystemConst.SIGN_URL,
                    URL.getSignParams(userId, beginTime, endTime), 1, true);
        } else multipleStatusView.showNoNetwork();
    }

    private void initTimePicker() {//初始化时间选择器
        //控制时间范围
        Calendar startDate = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        // The picker range runs from the start of 1900 to today, so future dates cannot be chosen.
        startDate.set(1900, 0, 1);
        now.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        Calendar currTime = Calendar.getInstance();
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                time = getTime(date);
                txtSignTime.setText(time);
                //改为查询当月中哪一天
                int dateInt = date.getDate();
                int year = date.getYear();
                int month = date.getMonth();
                startTime = getTime(new Date(year, month, 1));
                // getDateNum gives the month's day count here, so endTime becomes the month's last
                // day.
                endTime = getTime(new Date(year, month, calendar.getDateNum(year, month)));

                // showCalendar receives the 1-based month, so month 2 becomes 3; the year stays
                // offset by 1900, which onCalendarClick matches.
                calendar.showCalendar(year, month + 1, dateInt);//最后一个值参数是要显示的日期类的值
                getsign(startTime, endTime);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(currTime)
                .setRangDate(startDate, now)
                .setDecorView(null)
                .build();
    }

    // 转化日期
    private String getTime(Date date) {
        // Produces the yyyy-MM-dd strings that the reply and tap handlers split on "-" to get
        // year, month and day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 孩子上课评论
     */
    private void courseEvaluate(int score1, int score2, String content, String courseId, String cardLogId) {
        // Sent as request 102; the scores are turned into strings by concatenation, so a score of
        // 4 is sent as "4".
        PostHttpReq("正在提交", SystemConst.COURSE_EVALUATED_URL,
                URL.getCourseEvaluatedParams2(userId, courseId, cardLogId, score1 + "", score2 + "", content), 102, false);
    }

    //弹出评价框
    private void showEvaluateDialog(final int type) {
        // A second tap while the dialog is open does nothing, so only one dialog is shown at a
        // time.
        if (evaluateDialog != null && evaluateDialog.isShowing()) {
            return;
        }
        evaluateDialog = new EvaluateDialog(TeacherChildSignActivity.this, courseId);
        evaluateDialog.setOnClickBottomListener(new EvaluateDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick(int score1, int score2, String content) {
                // An empty text shows a toast and keeps the dialog open; nothing is sent.
                if (content.isEmpty()) {
                    ShowShortToast("请填写评价内容");
                } else {
                    String courseId;
                    String cardLogId;
                    // type is the typeSel captured when the dialog opened: 1 takes the first
                    // half-day's ids, and any other value takes the second half-day's.
                    if (type == 1) {
                        courseId = signDataNew.getCourse_id1();//课节ID
                        cardLogId = signDataNew.getCard_log_id1();//上课后打卡记录ID
                    } else {
                        courseId = signDataNew.getCourse_id2();//课节ID2
                        cardLogId = signDataNew.getCard_log_id2();//上课后打卡记录ID2
                    }
                    courseEvaluate(score1, score2, content, courseId, cardLogId);
                }
            }

            @Override
            public void onNegtiveClick() {
                evaluateDialog.dismiss();
            }
        });
        evaluateDialog.show();
    }

    /**
     * 网路请求成功后处理
     */
    @Override

    public void onSuccess(String result, int requestCode) {
        if (requestCode == 1) {
            sBean = GsonUtil.deser(result, SignBean.class);
            // Content is shown before success is checked, so a failed reply leaves the content
            // view up with a toast.
            multipleStatusView.showContent();
            if (sBean.isSuccess()) {
                if (sBean.getObject() != null) {
                    multipleStatusView.showContent();
                    txtSignName.setText(sBean.getObject().getName());
                    txtSignSchool.setText(sBean.getObject().getSchool_name());
                    txt_child_class.setText(sBean.getObject().getGrade_name() + sBean.getObject().getClasses_name());
                    // The list is indexed by day of month: entry 0 is the 1st, so day 15 reads
                    // index 14. The day is the one whose details are shown, which the range
                    // from startTime, always the 1st of the month, covers.
                    int day = Integer.parseInt(txtSignTime.getText().toString().split("-")[2]);
                    // Any exception from the lookup, such as a day past the list end, is dropped,
                    // and the evaluate buttons keep their last state.
                    try {
                        initCalendar(sBean.getData().get(day - 1));
                    } catch (Exception e) {
                    }
                    // Old marks are cleared first, so a month change does not keep marks from the
                    // previous reply.
                    calendar.removeAllMarks();//清除日历标记
                    //设置标记,三组不同颜色标记
                    noList = new ArrayList<>();
                    oneList = new ArrayList<>();
                    yesList = new ArrayList<>();
                    //具体到天的全天签到情况
                    for (int i = 0; i < sBean.getData().size(); i++) {
                        if ("1".equals(sBean.getData().get(i).getCardstatus())) {
                            noList.add(sBean.getData().get(i).getDate());
                        } else if ("2".equals(sBean.getData().get(i).getCardstatus())) {
                            oneList.add(sBean.getData().get(i).getDate());
                        } else if ("3".equals(sBean.getData().get(i).getCardstatus())) {
                            yesList.add(sBean.getData().get(i).getDate());
                        }
                    }
                    calendar.addMarks(noList, R.drawable.sign_no);//noList是日期
                    calendar.addMarks(oneList, R.drawable.sign_one);//oneList是日期
                    calendar.addMarks(yesList, R.drawable.sign_yes);//yesList是日期

                    // When the first half-day is flagged absent, the photos are hidden and the
                    // begin address line shows the reason after "缺：" instead.
                    if ("1".equals(sBean.getData().get(day - 1).getAbsent1())) {
                        imgBegin.setVisibility(View.GONE);//签到这张照片不放
                        imgEnd.setVisibility(View.GONE);//签退照片不放
                        txtSignBeginTime.setText(sBean.getData().get(day - 1).getBegin_time1());
                        txtSignEndTime.setText(sBean.getData().get(day - 1).getEnd_time1());
                        txtSignBeginAdd.setText("缺：" + sBean.getData().get(day - 1).getReason1());
                        txtSignEndAdd.setText(sBean.getData().get(day - 1).getEnd_address1());
                    } else {
                        imgBegin.setVisibility(View.VISIBLE);//签到这张照片放出
                        imgEnd.setVisibility(View.VISIBLE);//签退照片放出
                        txtSignBeginTime.setText(sBean.getData().get(day - 1).getBegin_time1());
                        txtSignEndTime.setText(sBean.getData().get(day - 1).getEnd_time1());
                        txtSignBeginAdd.setText(sBean.getData().get(day - 1).getBegin_address1());
                        txtSignEndAdd.setText(sBean.getData().get(day - 1).getEnd_address1());
                    }
                    // The second half-day follows the same rule with its own fields.
                    if ("1".equals(sBean.getData().get(day - 1).getAbsent2())) {
                        imgBegin2.setVisibility(View.GONE);//签到2这张照片不放
                        imgEnd2.setVisibility(View.GONE);//签退2照片不放
                        txtSignBeginTime2.setText(sBean.getData().get(day - 1).getBegin_time2());
                        txtSignEndTime2.setText(sBean.getData().get(day - 1).getEnd_time2());
                        txtSignBeginAdd2.setText("缺：" + sBean.getData().get(day - 1).getReason2());
                        txtSignEndAdd2.setText(sBean.getData().get(day - 1).getEnd_address2());
                    } else {
                        imgBegin2.setVisibility(View.VISIBLE);//签到2这张照片放出
                        imgEnd2.setVisibility(View.VISIBLE);//签退2照片放出
                        txtSignBeginTime2.setText(sBean.getData().get(day - 1).getBegin_time2());
                        txtSignEndTime2.setText(sBean.getData().get(day - 1).getEnd_time2());//下半天的数据，多一个2
                        txtSignBeginAdd2.setText(sBean.getData().get(day - 1).getBegin_address2());
                        txtSignEndAdd2.setText(sBean.getData().get(day - 1).getEnd_address2());
                    }
                } else multipleStatusView.showEmpty();
            } else {
                ShowShortToast(sBean.getMessage());
            }
        } else if (requestCode == 2) {
            TeacherChildBean bean = GsonUtil.deser(result, TeacherChildBean.class);
            if (bean.isSuccess()) {
                // An empty list shows the empty view and sends no sign request, so userId stays
                // unset.
                if (bean.getData() == null || bean.getData().size() == 0) multipleStatusView.showEmpty();
                else {
                    // The first child is picked by default; userId is set before getsign because
                    // the request reads that field.
                    this.txtSignName.setText(bean.getData().get(0).getName());
                    this.userId = bean.getData().get(0).getId();
                    getsign(startTime, endTime);
                    // data is filled only here, so the name popup shows nothing until this reply
                    // has arrived.
                    data = new ArrayList<>();
                    data.addAll(bean.getData());
                    multipleStatusView.showContent();
                }
            } else {
                ShowShortToast(bean.getMessage());
            }
        } else if (101 == requestCode) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // A true success flag shows only the server message; a false flag opens the dialog
                // for the half-day chosen in typeSel.
                if (jsonObject.getBoolean("success")) {
                    ShowShortToast(jsonObject.getString("message"));
                } else showEvaluateDialog(typeSel);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (102 == requestCode) {//提交课节评价
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Only a successful reply closes the dialog; on failure it stays open with its
                // text, so the user can send again.
                if (jsonObject.getBoolean("success")) {
                    evaluateDialog.dismiss();
                    ShowShortToast(jsonObject.getString("message"));
                } else {
                    ShowShortToast(jsonObject.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * No work is done when a request ends; the status view is changed in onSuccess and onError.
     */
    @Override
    public void onFinish(int requestCode) {
    }

    @Override
    public void onError(int requestCode) {
        // Every request code lands here, so a failed evaluation check or submit also replaces the
        // page with the error view.
        multipleStatusView.showError();
    }

    /**
     * Hides an evaluate button when its half-day is marked absent or has no card log id, and
     * stores the record so the buttons and the dialog read its course and card log ids.
     */
    private void initCalendar(SignDataNew signDataNew) {
        String absent1 = signDataNew.getAbsent1();
        String absent2 = signDataNew.getAbsent2();
        String cardLogId1 = signDataNew.getCard_log_id1();
        String cardLogId2 = signDataNew.getCard_log_id2();
        if ("1".equals(absent1) || TextUtils.isEmpty(cardLogId1)) {
            eva01.setVisibility(View.GONE);
        } else eva01.setVisibility(View.VISIBLE);
        if ("1".equals(absent2) || TextUtils.isEmpty(cardLogId2)) {
            eva02.setVisibility(View.GONE);
        } else eva02.setVisibility(View.VISIBLE);
        // A null record throws at the first getter, so the field keeps its old value; both callers
        // wrap this call in a try.
        this.signDataNew = signDataNew;
    }

    @Override
    public void onCalendarClick(int row, int col, String dateFormat) {
        // dateFormat is split on "-", so it must be in year-month-day order like getTime's output.
        this.time = dateFormat;//点击时日期
        String[] date = this.time.split("-");//时间日期组成的数组
        int day = Integer.parseInt(date[2]);//日
        // Runs before the null check below; the try drops the exception when sBean has no data
        // yet.
        try {
            initCalendar(sBean.getData().get(day - 1));
        } catch (Exception e) {
        }
        int month = Integer.parseInt(date[1]);
        int year = Integer.parseInt(date[0]);
        int currentMonth = calendar.getCalendarMonth();//当前月
        if (sBean == null || sBean.getData() == null)
            return;
        // Only days in the month the calendar is showing are handled, and day must fit in the
        // list: with 30 entries, a tap on 31 changes nothing.
        if (month == currentMonth) {
            if (day <= sBean.getData().size()) {
                //末尾这个值参数是要显示的日期类的值，day是点击的当前日期
                calendar.showCalendar(year - 1900, month, day);
                calendar.removeAllMarks();//清除日历标记
                calendar.addMarks(noList, R.drawable.sign_no);//noList是日期
                calendar.addMarks(oneList, R.drawable.sign_one);//oneList是日期
                calendar.addMarks(yesList, R.drawable.sign_yes);//yesList是日期
                txtSignTime.setText(time);
                // The no-sign area is hidden and the detail area shown, because the tapped day has
                // a record.
                llNoSign.setVisibility(View.GONE);
                llYesSign.setVisibility(View.VISIBLE);
                // Same absent and present handling as the request 1 reply, applied to the tapped
                // day.
                if ("1".equals(sBean.getData().get(day - 1).getAbsent1())) {
                    imgBegin.setVisibility(View.GONE);//签到这张照片不放
                    imgEnd.setVisibility(View.GONE);//签退照片不放
                    txtSignBeginTime.setText(sBean.getData().get(day - 1).getBegin_time1());
                    txtSignEndTime.setText(sBean.getData().get(day - 1).getEnd_time1());
                    txtSignBeginAdd.setText("缺：" + sBean.getData().get(day - 1).getReason1());
                    txtSignEndAdd.setText(sBean.getData().get(day - 1).getEnd_address1());
                } else {
                    imgBegin.setVisibility(View.VISIBLE);//签到这张照片放出
                    imgEnd.setVisibility(View.VISIBLE);//签退照片放出
                    txtSignBeginTime.setText(sBean.getData().get(day - 1).getBegin_time1());
                    txtSignEndTime.setText(sBean.getData().get(day - 1).getEnd_time1());
                    txtSignBeginAdd.setText(sBean.getData().get(day - 1).getBegin_address1());
                    txtSignEndAdd.setText(sBean.getData().get(day - 1).getEnd_address1());
                }
                if ("1".equals(sBean.getData().get(day - 1).getAbsent2())) {
                    imgBegin2.setVisibility(View.GONE);//签到2这张照片不放
                    imgEnd2.setVisibility(View.GONE);//签退2照片不放
                    txtSignBeginTime2.setText(sBean.getData().get(day - 1).getBegin_time2());
                    txtSignEndTime2.setText(sBean.getData().get(day - 1).getEnd_time2());
                    txtSignBeginAdd2.setText("缺：" + sBean.getData().get(day - 1).getReason2());
                    txtSignEndAdd2.setText(sBean.getData().get(day - 1).getEnd_address2());
                } else {
                    imgBegin2.setVisibility(View.VISIBLE);//签到2这张照片放出
                    imgEnd2.setVisibility(View.VISIBLE);//签退2照片放出
                    txtSignBeginTime2.setText(sBean.getData().get(day - 1).getBegin_time2());
                    txtSignEndTime2.setText(sBean.getData().get(day - 1).getEnd_time2());//下半天的数据，多一个2
                    txtSignBeginAdd2.setText(sBean.getData().get(day - 1).getBegin_address2());
                    txtSignEndAdd2.setText(sBean.getData().get(day - 1).getEnd_address2());
                }
            }
        }
    }
}
