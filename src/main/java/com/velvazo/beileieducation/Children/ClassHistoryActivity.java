/*
 * Shows the signed-in student's class history in a pull-to-refresh list, with a status view for
 * the loading, empty, error and no-network states. initUI binds the views, attaches the adapter
 * and starts the first fetch. The first call, a pull and a retry tap all go through getHistory,
 * which posts one request with code 1. The reply lands in onSuccess, which replaces the adapter's
 * contents, or in onError, and either one stops the refresh spinner.
 */
package com.velvazo.beileieducation.Children;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvazo.beileieducation.Children.adapter.ClassHistoryAdapter;
import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.base.BaseActivity;
import com.velvazo.beileieducation.bean.HistoryClassBean;
import com.velvazo.beileieducation.util.GsonUtil;
import com.velvazo.beileieducation.util.HttpUtilsInterface;
import com.velvazo.beileieducation.util.NetworkUtils;
import com.velvazo.beileieducation.util.RefreshUtil;
import com.velvazo.beileieducation.util.SPUtils;
import com.velvazo.beileieducation.util.URL;
import com.classic.common.MultipleStatusView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.velvazo.beileieducation.systemconst.SystemConst;

public class ClassHistoryActivity extends BaseActivity implements HttpUtilsInterface {

    ImageView btnback;
    TextView txtHeadtext;
    ListView lvHistoryList;
    TwinklingRefreshLayout refreshLayout;
    MultipleStatusView multipleStatusView;
    /**
     * Owns the rows; onSuccess clears and refills it on each successful reply instead of
     * appending.
     */
    private ClassHistoryAdapter classHistoryAdapter;
    private View header;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_history;
    }

    @Override
    protected void initUI() {

        super.initUI();
        ButterKnife.bind(this);
        txtHeadtext.setText("班级历史");

        refreshLayout.setEnableLoadmore(false);
        header = LayoutInflater.from(this).inflate(R.layout.class_history_item, null);
        classHistoryAdapter = new ClassHistoryAdapter(this);

        // The header goes in before setAdapter, since older platform versions refuse a header
        // added after an adapter is set.
        lvHistoryList.addHeaderView(header);
        lvHistoryList.setAdapter(classHistoryAdapter);
        initRefresh();
        refreshLayout.setEnableLoadmore(false);

        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHistory();
            }
        });
        getHistory();
    }

    /**
     * Connectivity is checked first, so an offline user gets the no-network view instead of a
     * failed request; the user id comes from stored preferences.
     */
    private void getHistory() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            PostHttpReq("正在加载", SystemConst.STUDENT_CLASS_HISTORY_URL, URL.getReceiveConfirmParams(SPUtils.getInstance().getString("userId")), 1, true);
        } else {
            multipleStatusView.showNoNetwork();
        }
    }


    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                getHistory();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

            }
        });
        RefreshUtil.initTwinklingRefreshLayout(refreshLayout);
    }

    /**
     * Bound to the back button click.
     */
    public void onClick() {
        finish();
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Stops the pull spinner before the reply is even parsed, so it stops whatever the reply
        // holds.
        refreshLayout.finishRefreshing();
        multipleStatusView.showContent();
        HistoryClassBean historyClassBean = GsonUtil.deser(result, HistoryClassBean.class);
        if (historyClassBean.isSuccess()) {
            // Old rows are cleared before the empty check, so a successful reply with no data
            // leaves an empty list under the empty view rather than stale rows.
            classHistoryAdapter.clearListData();
            classHistoryAdapter.notifyDataSetChanged();
            if (historyClassBean.getData() == null || historyClassBean.getData().size() == 0) {
                multipleStatusView.showEmpty();
            }
            if (historyClassBean.getData() != null && historyClassBean.getData().size() > 0) {
                classHistoryAdapter.addListData(historyClassBean.getData());
                classHistoryAdapter.notifyDataSetChanged();
                multipleStatusView.showContent();
            }
        } else {
            // A failed reply keeps the previous rows and, having already switched to content, only
            // shows the message as a toast.
            ShowShortToast(historyClassBean.getMessage());
        }
    }

    @Override
    public void onFinish(int requestCode) {

    }

    @Override
    public void onError(int requestCode) {
        // The error view's retry button calls getHistory again.
        refreshLayout.finishRefreshing();
        multipleStatusView.showError();
    }
}
