/*
 * Shows a teacher's feedback records for one date in a grid, starting with today. The chosen date
 * lives in the function button's text. initUI loads today, the date picker writes a new date to
 * the button and reloads, and pull-to-refresh and retry read the button text back so they reload
 * the same date. Every load uses request code 1, and a successful reply replaces the grid
 * contents.
 */
package com.velvazo.beileieducation.Teacher;

import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.Teacher.adapter.TeacherReceiveAdapter;
import com.velvazo.beileieducation.base.BaseActivity;
import com.velvazo.beileieducation.bean.TeacherReceiveBean;
import com.velvazo.beileieducation.util.GsonUtil;
import com.velvazo.beileieducation.util.HttpUtilsInterface;
import com.velvazo.beileieducation.util.NetworkUtils;
import com.velvazo.beileieducation.util.RefreshUtil;
import com.velvazo.beileieducation.util.SPUtils;
import com.velvazo.beileieducation.util.URL;
import com.bigkoo.pickerview.TimePickerView;
import com.classic.common.MultipleStatusView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import com.velvazo.beileieducation.systemconst.SystemConst;

public class TeacherReceiveActivity extends BaseActivity implements HttpUtilsInterface {
    ImageView btnback;
    TextView btnfunc;
    ImageView school;
    GridView gvTeacherReceive;
    TwinklingRefreshLayout refreshLayout;
    MultipleStatusView multipleStatusView;
    private TeacherReceiveAdapter teacherReceiveAdapter;
    /**
     * Built in initUI and null before that, which onClick checks for.
     */
    private TimePickerView pvTime;
    private String userId;
    /**
     * This field is set only by the picker. initUI uses its own final local value for the first
     * load.
     */
    private String time;
    TextView txtHeadtext;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_receive;
    }

    @Override
    protected void initUI() {
        super.initUI();
        ButterKnife.bind(this);
        txtHeadtext.setText("接学反馈");

        // The function button serves as both the date display and the picker trigger.
        btnfunc.setVisibility(View.VISIBLE);
        userId = SPUtils.getInstance().getString("userId");

        refreshLayout.setEnableLoadmore(false);
        initRefresh();
        teacherReceiveAdapter = new TeacherReceiveAdapter(this);
        gvTeacherReceive.setAdapter(teacherReceiveAdapter);
        // This local shadows the field and seeds both the button text and the first request.
        final String time = getTime(new Date(System.currentTimeMillis()));
        btnfunc.setText(time);

        initTimePicker();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry reads the button text, like refresh, so it reloads the chosen date.
                getTeacherReceive(btnfunc.getText().toString());
            }
        });
        // The first load runs after the picker and the retry listener are set up.
        getTeacherReceive(time);


    }

    /**
     * 初始化下拉刷新
     */

    private void initRefresh() {
        RefreshUtil.initTwinklingRefreshLayout(refreshLayout);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                getTeacherReceive(btnfunc.getText().toString());
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

            }
        });
    }

    private void getTeacherReceive(String time) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Request code 1 is the only code this screen sends, so onSuccess does not check it.
            PostHttpReq("正在加载", SystemConst.TEACHER_RECEIVE_URL, URL.getTeacherReceiveParams(userId, time), 1, true);
        } else {
            multipleStatusView.showNoNetwork();
        }

    }

    public void onClick(View view) {
        // Clicks are routed by view id; ids other than back and the function button are ignored.
        switch (view.getId()) {
            //返回
            case R.id.btnback:
                finish();
                break;
            //时间选择
            case R.id.btnfunc:
                if (pvTime != null) {
                    pvTime.show();
                }
                break;
        }
    }

    /**
     * 初始化时间控件
     */
    private void initTimePicker() {
        Calendar startCal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();
        // Calendar months start at 0, so (1900, 0, 1) is the first day of that year. With endCal
        // at today, days after today cannot be picked.
        startCal.set(1900, 0, 1);
        // Only year, month and day are set, so the time of day stays that of the current moment.
        endCal.set(endCal.get(Calendar.YEAR), endCal.get(Calendar.MONTH), endCal.get(Calendar.DAY_OF_MONTH));
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Stores the date in both the field and the button, so later refreshes and retries
                // reuse it.
                time = getTime(date);
                btnfunc.setText(time);
                getTeacherReceive(time);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(selectedDate)
                .setRangDate(startCal, endCal)
                .setDecorView(null)
                .build();


    }

    private String getTime(Date date) {
        // The yyyy-MM-dd pattern gives a four-digit year and zero-padded month and day; this
        // string is what the request sends as time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);

    }

    @Override
    public void onSuccess(String json, int requestCode) {
        refreshLayout.finishRefreshing();
        multipleStatusView.showContent();
        TeacherReceiveBean teacherReceiveBean = GsonUtil.deser(json, TeacherReceiveBean.class);
        if (teacherReceiveBean.isSuccess()) {
            // The grid is cleared before the size check, so a successful reply with no rows leaves
            // it empty and shows the empty view. A failed reply keeps the old rows and shows the
            // server message.
            teacherReceiveAdapter.clearListData();
            teacherReceiveAdapter.notifyDataSetChanged();
            if (teacherReceiveBean.getData() != null && teacherReceiveBean.getData().size() != 0) {
                teacherReceiveAdapter.addListData(teacherReceiveBean.getData());
                teacherReceiveAdapter.notifyDataSetChanged();
                multipleStatusView.showContent();
            } else {
                multipleStatusView.showEmpty();
            }
        } else {
            ShowShortToast(teacherReceiveBean.getMessage());
        }


    }

    @Override
    public void onError(int requestCode) {
        // Load-more is disabled here, so only the refresh needs finishing.
        refreshLayout.finishRefreshing();
        multipleStatusView.showError();

    }

    @Override
    public void onFinish(int requestCode) {

    }
}
