/*
 * Shows a teacher one student's growth records as a pull-to-refresh list, with links to add a
 * record and to view one. initUI reads the student_id extra, wires the header buttons, list clicks
 * and retry, then calls getGrowingLisit, which posts student_id and the stored userId with request
 * tag 1. onSuccess and onError stop the refresh spinner and set the status view. onActivityResult
 * reloads the list when the publish screen comes back with result 153.
 */
package com.velvazo.beileieducation.Teacher;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.Teacher.adapter.StudentGrowingAdapter;
import com.velvazo.beileieducation.base.BaseActivity;
import com.velvazo.beileieducation.bean.teacher.StudentGrowingListBean;
import com.velvazo.beileieducation.util.GsonUtil;
import com.velvazo.beileieducation.util.HttpUtilsInterface;
import com.velvazo.beileieducation.util.NetworkUtils;
import com.velvazo.beileieducation.util.RefreshUtil;
import com.velvazo.beileieducation.util.SPUtils;
import com.classic.common.MultipleStatusView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.HashMap;
import com.velvazo.beileieducation.systemconst.SystemConst;

/**
 * 类名：教师端-学生成长-表单
 */
public class TeacherStudentGrowingActivity extends BaseActivity implements HttpUtilsInterface {

    /**
     * These fields have no annotations. ButterKnife.bind(this) in initUI finds
     * TeacherStudentGrowingActivity_ViewBinding, which assigns them, so they are null until that
     * call.
     */
    TextView btnfunc;
    ImageView btnback;
    TextView txtHeadtext;
    ListView lvChildNotify;
    TwinklingRefreshLayout refreshLayout;
    MultipleStatusView multipleStatusView;
    LinearLayout headerView;
    /**
     * Read once from the launching intent in initUI and passed both to the list request and to the
     * publish screen. It is null if the extra is absent.
     */
    private String student_id;//学生ID
    private StudentGrowingAdapter childNotifyAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_student_growing;
    }

    @Override
    protected void initUI() {
        super.initUI();
        // Binding must run before any view field is used below; calling setText first would throw
        // a NullPointerException.
        ButterKnife.bind(this);
        txtHeadtext.setText("学生成长");
        btnback.setImageResource(R.mipmap.icon_back);
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        student_id = getIntent().getStringExtra("student_id");
        // The adapter holds the list rows, and item clicks read record IDs back from its
        // getListData, so list positions must match the adapter's data.
        childNotifyAdapter = new StudentGrowingAdapter(this);
        lvChildNotify.setAdapter(childNotifyAdapter);
        btnfunc.setVisibility(View.VISIBLE);
        btnfunc.setText("新增成绩");

        btnfunc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TeacherStudentGrowingActivity.this, TeacherStudentGrowingPublishActivity.class);
                intent.putExtra("student_id", student_id);
                // Request code 102 is matched in onActivityResult, together with result 153 that
                // the publish screen sets on success, to trigger a reload.
                startActivityForResult(intent, 102);
            }
        });
        initRefresh();
        lvChildNotify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(TeacherStudentGrowingActivity.this, TeacherStudentGrowingDetailActivity.class);
                // Only the record's ID is passed, under the key id; the detail screen fetches the
                // full record itself.
                intent.putExtra("id", childNotifyAdapter.getListData().get(i).getID());
                startActivity(intent);
            }
        });
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry reruns the same request as the first load, so a failed or offline load can
                // recover without leaving the screen.
                getGrowingLisit();
            }
        });
        getGrowingLisit();
    }

    private void initRefresh() {
        //初始化刷新
        RefreshUtil.initTwinklingRefreshLayout(refreshLayout);
        // The request sends no paging parameter, so each call reloads the whole list.
        refreshLayout.setEnableLoadmore(false);//不需要上拉加载
        //设置刷新时的监听
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                getGrowingLisit();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                getGrowingLisit();
            }
        });
    }

    /**
     * Posts student_id and userId to STUDENT_GROWING_LIST with tag 1. When the network is
     * unavailable it sends nothing and shows the no-network state instead.
     */
    private void getGrowingLisit() {
        if (NetworkUtils.isNetworkAvailable(this)){
            String userId = SPUtils.getInstance().getString("userId");
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("student_id", student_id);
            paramsMap.put("user_id", userId);
            PostHttpReq("正在加载", SystemConst.STUDENT_GROWING_LIST, paramsMap, 1, true);
        }else {
            multipleStatusView.showNoNetwork();
        }

    }


    @Override
    public void onSuccess(String jsonStr, int what) {
        // The spinner stops first so that it ends whatever the payload says, including failures
        // reported inside the JSON.
        refreshLayout.finishRefreshing();
        multipleStatusView.showContent();

        StudentGrowingListBean bean = GsonUtil.deser(jsonStr, StudentGrowingListBean.class);
        if (bean.isSuccess()) {
            if (bean.getData() != null && bean.getData().size() > 0) {
                // Clearing before adding makes a refresh replace the rows rather than append
                // duplicates.
                childNotifyAdapter.clearListData();
                childNotifyAdapter.addListData(bean.getData());
                childNotifyAdapter.notifyDataSetChanged();
                multipleStatusView.showContent();
            } else {
                // The adapter is not cleared in this branch, so it still holds rows from any
                // earlier load.
                multipleStatusView.showEmpty();
            }
        } else {
            // A false success flag only shows the server message; the content view shown above
            // stays up.
            ShowShortToast(bean.getMessage());
        }
    }

    @Override
    public void onFinish(int what) {

    }

    @Override
    public void onError(int what) {
        refreshLayout.finishRefreshing();
        // A failed request also stops the spinner and shows the error view, whose retry listener
        // set in initUI reloads.
        multipleStatusView.showError();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //发布成功返回后刷新列表
        if (requestCode == 102 && resultCode == 153) {
            getGrowingLisit();
        }
    }

}
