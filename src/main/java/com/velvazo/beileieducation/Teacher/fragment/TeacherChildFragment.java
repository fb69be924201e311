/*
 * Shows the teacher's students in a grid, with pull-to-refresh and a status view for empty, error
 * and no-network states. The list is fetched when the view is created, on each pull-down and from
 * the status view's retry button, all through getTeacherChild. On a successful response that
 * method replaces the adapter's rows with the server data and writes a participation count into
 * the header's function button.
 */
package com.velvazo.beileieducation.Teacher.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.Teacher.adapter.TeacherChildAdapter;
import com.velvazo.beileieducation.bean.TeacherChildBean;
import com.velvazo.beileieducation.util.GsonUtil;
import com.velvazo.beileieducation.util.HttpUtilsInterface;
import com.velvazo.beileieducation.util.NetworkUtils;
import com.velvazo.beileieducation.util.OkHttpUtils;
import com.velvazo.beileieducation.util.RefreshUtil;
import com.velvazo.beileieducation.util.SPUtils;
import com.velvazo.beileieducation.util.ToastUtil;
import com.velvazo.beileieducation.util.URL;
import com.classic.common.MultipleStatusView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.velvazo.beileieducation.systemconst.SystemConst;

public class TeacherChildFragment extends Fragment {
    private LinearLayout linearLayout;
    private MultipleStatusView multipleStatusView;
    private TwinklingRefreshLayout refreshLayout;
    private GridView gv_teacher_child;
    private TextView btnfunc;
    private TeacherChildAdapter teacherChildAdapter;
    private String userId;
    private List<TeacherChildBean> mList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        linearLayout = (LinearLayout) inflater.inflate(R.layout.fragment_teacher_child, container, false);
        initView(linearLayout);
        // Read after initView but before the first getTeacherChild call, which sends it as the
        // request parameter.
        userId = SPUtils.getInstance().getString("userId");
        initRefresh();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTeacherChild();
            }
        });
        getTeacherChild();
        return linearLayout;
    }

    private void initRefresh() {
        RefreshUtil.initTwinklingRefreshLayout(refreshLayout);
        // Load-more is turned off, so the empty onLoadMore below never has work to do.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                getTeacherChild();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

            }
        });
    }

    /**
     * With no network it stops the refresh spinner, shows the no-network state and sends no
     * request.
     */
    private void getTeacherChild() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            refreshLayout.finishRefreshing();
            multipleStatusView.showNoNetwork();
            return;
        } else {
            String url = SystemConst.TEACHER_STUDENT_URL;
            Map<String, String> params = URL.getReceiveConfirmParams(userId);
            OkHttpUtils.HttpReauest(0, getActivity(),
                    "正在加载", url, params, new HttpUtilsInterface() {
                        @Override
                        public void onSuccess(String result, int index) {
                            // The spinner is stopped first on every success, whatever the body
                            // contains.
                            refreshLayout.finishRefreshing();
                            TeacherChildBean teacherChildBean = GsonUtil.deser(result, TeacherChildBean.class);
                            if (teacherChildBean.isSuccess()) {
                                // Rows are cleared before the data check, so a successful response
                                // with no rows leaves the grid empty under the empty state.
                                teacherChildAdapter.clearListData();
                                teacherChildAdapter.notifyDataSetChanged();
                                if (teacherChildBean.getData() != null && teacherChildBean.getData().size() != 0) {
                                    // Writes participates over total, for example 12 and 30 give
                                    // "12/30". It is updated only when rows exist.
                                    btnfunc.setText(teacherChildBean.getObject().getParticipates() + "/" + teacherChildBean.getObject().getTotal());
                                    teacherChildAdapter.addListData(teacherChildBean.getData());
                                    teacherChildAdapter.notifyDataSetChanged();
                                    multipleStatusView.showContent();
                                } else {
                                    multipleStatusView.showEmpty();
                                }
                            } else {
                                // When success is false, the existing rows and status view stay as
                                // they were and only the message is toasted.
                                ToastUtil.showShortToast(getActivity(), teacherChildBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(int index) {
                            refreshLayout.finishRefreshing();
                            // A request failure stops the spinner and switches to the error state,
                            // whose retry button calls getTeacherChild again.
                            multipleStatusView.showError();

                        }

                        @Override
                        public void onFinish(int index) {

                        }
                    }, 1, true);
        }

    }

    private void initView(View view) {
        TextView txt_headtext = view.findViewById(R.id.txt_headtext);
        txt_headtext.setText("我的学生");
        // The back button in the shared header is hidden, and the function button is shown to hold
        // the participation count.
        view.findViewById(R.id.btnback).setVisibility(View.GONE);
        btnfunc = view.findViewById(R.id.btnfunc);
        btnfunc.setVisibility(View.VISIBLE);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        multipleStatusView = view.findViewById(R.id.multiple_status_view);
        gv_teacher_child = view.findViewById(R.id.gv_teacher_child);
        teacherChildAdapter = new TeacherChildAdapter(getActivity());
        gv_teacher_child.setAdapter(teacherChildAdapter);

    }

}
