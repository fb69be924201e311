/*
 * Shows the students of one course in a grid and lets a teacher record a class-start sign-in, a
 * class-end sign-in or an absence, either for one student or for a selected batch. The user id
 * comes from SPUtils, and the course id and place come from the launching intent; all three are
 * read in initUI before the first list request. Each server call goes through PostHttpReq with a
 * request code: 1 for the list, 2 for a single sign-in or absence, 3 for a batch sign-in. The
 * reply comes back in onSuccess, which branches on that code. resetSignAllFunction switches the
 * batch panel, the function button label and the adapter's selection mode together, and
 * isSignAllShow records which mode is active.
 */
package com.velvazo.beileieducation.Teacher;

import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.Teacher.adapter.TeacherSignForStudentAdapter;
import com.velvazo.beileieducation.base.BaseActivity;
import com.velvazo.beileieducation.bean.TeacherChildBean;
import com.velvazo.beileieducation.bean.basebean.BaseModel;
import com.velvazo.beileieducation.bean.teacher.StudentForTeacherSignBean;
import com.velvazo.beileieducation.bean.teacher.StudentForTeacherSingData;
import com.velvazo.beileieducation.system.widget.AbsenceDialog;
import com.velvazo.beileieducation.util.GsonUtil;
import com.velvazo.beileieducation.util.HttpUtilsInterface;
import com.velvazo.beileieducation.util.NetworkUtils;
import com.velvazo.beileieducation.util.PopupWindowUtil;
import com.velvazo.beileieducation.util.RefreshUtil;
import com.velvazo.beileieducation.util.SPUtils;
import com.velvazo.beileieducation.util.ToastUtil;
import com.classic.common.MultipleStatusView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.velvazo.beileieducation.systemconst.SystemConst;

public class TeacherSignStudentsListActivity extends BaseActivity implements HttpUtilsInterface {

    private TextView checkbox_select_all;
    private TextView checkbox_select_reverse;
    private TextView btn_sign_all;
    private LinearLayout linearLayout;
    private View layout_sign_all;
    private TextView btnfunc;
    private MultipleStatusView multipleStatusView;
    private TwinklingRefreshLayout refreshLayout;
    private TeacherSignForStudentAdapter teacherChildAdapter;
    private List<TeacherChildBean> mList = new ArrayList<>();
    private GridView gv_teacher_child;
    /**
     * Set in initUI; getStringExtra gives null when an extra is missing, and the null value is
     * then sent as a request parameter.
     */
    private String userId,course_id,place;
    /**
     * Replaced on every student tap; the option listeners dismiss the popup through this field.
     */
    private PopupWindow mPopupWindow;
    private boolean isSignAllShow = false;//批量签到界面的状态
    /**
     * Holds the most recently created dialog so that its own button listeners can dismiss it; each
     * show method reassigns it.
     */
    private AbsenceDialog absenceDialog;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_teacher_sign_students_list;
    }

    @Override
    protected void initUI() {
        super.initUI();

        // Must come first, because initRefresh and the retry listener below use refreshLayout and
        // multipleStatusView, which initView looks up.
        initView();
        userId = SPUtils.getInstance().getString("userId");
        course_id = getIntent().getStringExtra("course_id");
        place = getIntent().getStringExtra("place");
        initRefresh();

        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryStudentList();
            }
        });
        // First load of the list; pull-to-refresh and the retry button repeat this same request.
        queryStudentList();
    }

    /**
     * Called by the view binding's back-button listener and closes the screen.
     */
    public void onClick() {
        finish();
    }

    private void initView() {
        layout_sign_all = findViewById(R.id.layout_sign_all);
        checkbox_select_all = (TextView) findViewById(R.id.checkbox_select_all);
        checkbox_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection changes made here are what getSelectedStudents returns when a batch
                // dialog is opened.
                teacherChildAdapter.selectAll();
            }
        });
        checkbox_select_reverse = (TextView) findViewById(R.id.checkbox_select_reverse);
        checkbox_select_reverse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                teacherChildAdapter.selectReverse();
            }
        });
        btn_sign_all = (TextView) findViewById(R.id.btn_sign_all_in);
        btn_sign_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "1" marks a class-start sign-in and "0" a class-end one, the same status codes
                // used for single sign-ins.
                showSignAllJCDialog("1");
            }
        });
        findViewById(R.id.btn_sign_all_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSignAllJCDialog("0");
            }
        });

        ((TextView) findViewById(R.id.txt_headtext)).setText("学生列表");
        findViewById(R.id.btnback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnfunc = (TextView) findViewById(R.id.btnfunc);
        // Shown here because this screen uses the function button to toggle batch mode.
        btnfunc.setVisibility(View.VISIBLE);

        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refreshLayout);
        multipleStatusView = (MultipleStatusView) findViewById(R.id.multiple_status_view);
        gv_teacher_child = (GridView) findViewById(R.id.gv_teacher_child);
        // Created before any request is sent, so onSuccess always has an adapter to fill.
        teacherChildAdapter = new TeacherSignForStudentAdapter(this);
        teacherChildAdapter.setOnSingleClickListener(new TeacherSignForStudentAdapter.OnSingleClickListener() {
            @Override
            public void onClick(int pos, StudentForTeacherSingData student, View view) {
                showSignPopupWindow(pos, student, view);
            }
        });
        gv_teacher_child.setAdapter(teacherChildAdapter);

        btnfunc.setText("批量签到");
        btnfunc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSignAllFunction();
            }
        });
        // Hidden at start to match isSignAllShow being false; the first tap on btnfunc shows the
        // panel.
        layout_sign_all.setVisibility(View.GONE);
    }

    /**
     * 初始化刷新
     */
    private void initRefresh() {
        RefreshUtil.initTwinklingRefreshLayout(refreshLayout);
        // The whole list arrives in one request, so only pull-down refresh is enabled.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                queryStudentList();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
            }
        });
    }

    /**
     * 从服务器获取学生列表
     */
    private void queryStudentList(){
        // With no connection, no request is sent, a pull-to-refresh is finished and the status view
        // shows its no-network state.
        if (NetworkUtils.isNetworkAvailable(this)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", userId);
            params.put("course_id", course_id);
            // Request code 1 sends the reply to the list branch of onSuccess.
            PostHttpReq("正在加载", SystemConst.QUICKER_SIGN_COURSE_STUDENT_LIST, params, 1, true);
        } else {
            refreshLayout.finishRefreshing();
            multipleStatusView.showNoNetwork();
        }
    }
    /**
     * 单个学生点击后出现的PopupWindow
     *
     * @param pos index
     * @param student 学生数据
     * @param view 学生对应的view
     */
    private void showSignPopupWindow(final int pos, final StudentForTeacherSingData student, View view) {
        // The popup content is built in code on every tap: three stacked options, each as wide as
        // the tapped cell.
        LinearLayout linearLayout = new LinearLayout(getApplicationContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            linearLayout.setElevation(4);
        }
        TextView signTvOn = new TextView(getApplicationContext());
        signTvOn.setText("上课签到");
        signTvOn.setWidth(view.getWidth());
        signTvOn.setGravity(Gravity.CENTER);
        signTvOn.setTextColor(getResources().getColor(R.color.text_title));
        signTvOn.setPadding(0, 32, 0, 16);
        signTvOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showJCDialog(student, "1");
                // The dialog opens before the popup is dismissed; the two windows are independent,
                // so closing the popup leaves the dialog showing.
                mPopupWindow.dismiss();
            }
        });

        TextView signTvOff = new TextView(getApplicationContext());
        signTvOff.setText("下课签到");
        signTvOff.setWidth(view.getWidth());
        signTvOff.setGravity(Gravity.CENTER);
        signTvOff.setTextColor(getResources().getColor(R.color.text_title));
        signTvOff.setPadding(0, 32, 0, 16);
        signTvOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showJCDialog(student, "0");
                mPopupWindow.dismiss();
            }
        });

        TextView nonTv = new TextView(getApplicationContext());
        nonTv.setText("缺        席");
        nonTv.setWidth(view.getWidth());
        nonTv.setGravity(Gravity.CENTER);
        nonTv.setTextColor(getResources().getColor(R.color.text_title));
        nonTv.setPadding(0, 16, 0, 32);
        nonTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAbsenceReason(student);
                mPopupWindow.dismiss();
            }
        });

        linearLayout.addView(signTvOn);
        linearLayout.addView(signTvOff);
        linearLayout.addView(nonTv);

        // 初始化一个自定义的布局，作为显示的内容
        mPopupWindow = new PopupWindow(linearLayout, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches close the popup; the background drawable is set alongside.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_corner));
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            // calculatePopWindowPos returns a two-element array, used as the x and y offsets from
            // the window's top-start corner.
            int xPos[] = PopupWindowUtil.calculatePopWindowPos(view, linearLayout);
            mPopupWindow.showAtLocation(view, Gravity.TOP | Gravity.START, xPos[0], xPos[1]);
        }
    }

    /**
     * 显示上下课对话框
     * @param student 学生信息
     * @param state 签到状态
     */
    private void showJCDialog(final StudentForTeacherSingData student, final String state){

        absenceDialog=AbsenceDialog.createJCDialog(this, new AbsenceDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick(String period, String reason) {
                // Only the exact strings "1" or "2" are accepted as the period; for example "3" or
                // " 1" shows a toast and the dialog stays open, because dismiss is skipped.
                if (TextUtils.isEmpty(period)) {
                    ShowShortToast("请输入节次");
                } else if (!"1".equals(period) && !"2".equals(period)) {
                    ShowShortToast("节次只能输入1或2");
                }else {
                    // The reason argument is ignored here; only the absence dialog uses it.
                    requestSingleSign(student, state, period);
                    absenceDialog.dismiss();
                }
            }

            @Override
            public void onNegtiveClick() {
                absenceDialog.dismiss();
            }
        });

        absenceDialog.show();
    }

    /**
     * 显示批量上下课对话框
     * @param state 签到状态
     */
    private void showSignAllJCDialog(final String state){
        // Stops early with a toast when nothing is selected, which guarantees that requestSignAll
        // receives at least one student.
        if (teacherChildAdapter.getSelectedStudents() == null || teacherChildAdapter.getSelectedStudents().size() == 0) {
            ToastUtil.showShortToast(getApplicationContext(), "您尚未选择任何学生");
            return;
        }
        absenceDialog=AbsenceDialog.createJCDialog(this, new AbsenceDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick(String period, String reason) {
                if (TextUtils.isEmpty(period)) {
                    ShowShortToast("请输入节次");
                } else if (!"1".equals(period) && !"2".equals(period)) {
                    ShowShortToast("节次只能输入1或2");
                }else {
                    // Unlike a single sign-in, this takes its ids from the adapter's current
                    // selection rather than from one student.
                    requestSignAll(state, period);
                    absenceDialog.dismiss();
                }
            }

            @Override
            public void onNegtiveClick() {
                absenceDialog.dismiss();
            }
        });

        absenceDialog.show();
    }


    /**
     * 显示缺勤原因及节次输入对话框
     * @param student 需要操作的学生
     */
    private void showAbsenceReason(final StudentForTeacherSingData student){
        absenceDialog=AbsenceDialog.createAbsenceDialog(this, new AbsenceDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick(String period,String reason) {
                if (TextUtils.isEmpty(period)) {
                    ShowShortToast("请输入节次");
                } else if (!"1".equals(period) && !"2".equals(period)) {
                    ShowShortToast("节次只能输入1或2");
                }else if (TextUtils.isEmpty(reason)) {
                    ShowShortToast("请输入缺席原因");
                }  else {
                    requestSingleAbsence(student, period, reason);
                    absenceDialog.dismiss();
                }
            }

            @Override
            public void onNegtiveClick() {
                absenceDialog.dismiss();
            }
        });

        absenceDialog.show();
    }

    /**
     * 单个学生上下课
     * @param student 学生信息
     * @param state 签到状态
     * @param jcState 节次
     */
    private void requestSingleSign(final StudentForTeacherSingData student, final String state, final String jcState) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("course_id", course_id);
        params.put("status", state);
        // A single sign-in sends the student's own place as js, while a batch sign-in sends the
        // place passed in through the intent.
        params.put("js", student.getPLACE());
        params.put("jc", jcState);//节次
        params.put("id", student.getID());
        params.put("isabsent", "0");//是否为缺席状态，0为否
        PostHttpReq("正在加载", SystemConst.QUICKER_SIGN_SINGLE_SIGN_IN, params, 2, true);
    }

    /**
     * 单个学生缺席
     * @param student 学生信息
     * @param jcState 节次
     * @param reason 缺席原因
     */
    private void requestSingleAbsence(final StudentForTeacherSingData student,final String jcState, String reason) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("course_id", course_id);
        params.put("js", student.getPLACE());
        params.put("jc", jcState);//节次
        params.put("id", student.getID());
        // An absence is recorded as a class-start entry with isabsent set to "1", on the same
        // endpoint as a normal sign-in.
        params.put("status", "1");//为默认的上课签到
        params.put("isabsent", "1");//是否为缺席状态
        params.put("absentReasons", reason);//缺席原因
        // Uses request code 2 like requestSingleSign, so both replies are handled by the same
        // branch of onSuccess.
        PostHttpReq("正在加载", SystemConst.QUICKER_SIGN_SINGLE_SIGN_IN, params, 2, true);
    }

    /**
     * 批量签到
     * @param state 状态 1：上课，0：下课
     * @param jcState 节次
     */
    private void requestSignAll(final String state,final String jcState){


        // Joins ids with a trailing comma and then drops the last character: ids 12 and 15 give
        // "12,15," and are sent as "12,15". An empty selection would make substring(0, -1) throw,
        // which is why showSignAllJCDialog returns early when nothing is selected.
        StringBuffer sb = new StringBuffer();
        for (StudentForTeacherSingData studentForTeacherSingData : teacherChildAdapter.getSelectedStudents()) {
            sb.append(studentForTeacherSingData.getID()+",");
        }
        String ids = sb.toString();
        Log.d("SelectStudents",ids.substring(0,ids.length()-1));
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("course_id", course_id);
        params.put("status", state);
        params.put("js", place);
        params.put("jc", jcState);//节次
        params.put("ids", ids.substring(0,ids.length()-1));//签到学生id
        // Request code 3 sends the reply to the batch branch of onSuccess.
        PostHttpReq("正在加载",SystemConst.QUICKER_SIGN_BATCH_SIGN_IN,params,3,true);

    }

    /**
     * 控制批量签到界面的显示与隐藏
     */
    private void resetSignAllFunction() {
        // A plain toggle: each call flips the panel, the button label and the flag together.
        if (isSignAllShow) {
            btnfunc.setText("批量签到");
            layout_sign_all.setVisibility(View.GONE);
            isSignAllShow = false;
        } else {
            btnfunc.setText("取  消");
            layout_sign_all.setVisibility(View.VISIBLE);
            isSignAllShow = true;
        }
        // Runs after the flag is flipped, so the adapter receives the new mode.
        teacherChildAdapter.resetItemSelectStatus(isSignAllShow);
    }

    @Override
    public void onSuccess(String json, int requestCode) {
        if (requestCode == 1){
            // The refresh indicator is stopped on every list reply, before the result is checked.
            refreshLayout.finishRefreshing();
            StudentForTeacherSignBean studentForTeacherSignBean = GsonUtil.deser(json, StudentForTeacherSignBean.class);
            if (studentForTeacherSignBean.isSuccess()) {
                // The old rows are cleared before the new data is checked, so an empty reply shows
                // the empty state with no stale students.
                teacherChildAdapter.clearListData();
                teacherChildAdapter.notifyDataSetChanged();
                if (studentForTeacherSignBean.getData() != null && studentForTeacherSignBean.getData().size() != 0) {
                    teacherChildAdapter.addListData(studentForTeacherSignBean.getData());
                    teacherChildAdapter.notifyDataSetChanged();
                    multipleStatusView.showContent();
                } else {
                    multipleStatusView.showEmpty();
                }
            } else {
                // On a failed result only a toast appears; since the clear above ran only on
                // success, the previous rows stay on screen.
                ToastUtil.showShortToast(getApplicationContext(), studentForTeacherSignBean.getMessage());
            }
        }else if (requestCode==2){
            // A single sign-in or absence only shows the server message; the list is not requested
            // again.
            BaseModel baseModel =GsonUtil.deser(json,BaseModel.class);
            ToastUtil.showShortToast(getApplicationContext(),baseModel.getMessage());
        }else if (requestCode==3){
            BaseModel baseModel =GsonUtil.deser(json,BaseModel.class);
            ToastUtil.showShortToast(getApplicationContext(),baseModel.getMessage());
            // Batch buttons are reachable only while the panel is open, so this toggle closes the
            // panel and resets the selection mode after a successful batch.
            if (baseModel.isSuccess()){
                resetSignAllFunction();
            }
        }
    }


    @Override
    public void onError(int requestCode) {
        // Runs for every request code, so a failed sign-in also switches the status view to its
        // error state.
        refreshLayout.finishRefreshing();
        multipleStatusView.showError();
    }

    @Override
    public void onFinish(int requestCode) {

    }
}
