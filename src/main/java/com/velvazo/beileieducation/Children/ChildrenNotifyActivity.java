/*
 * Shows a paged list of notices. initUI reads "type", then wires the list, pull-to-refresh and
 * retry, and loads page 1. Refresh and retry reset page_num to 1, and load-more increments it
 * before getNoticeList posts the request. onSuccess clears the adapter when the reply is for page
 * 1 and appends any rows, so pages build up in order. Tapping a row opens AchieveDetailActivity
 * with the notice id and a type that makes it fetch a notice.
 */
package com.velvazo.beileieducation.Children;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvazo.beileieducation.Children.adapter.ChildNotifyAdapter;
import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.base.BaseActivity;
import com.velvazo.beileieducation.bean.NoticeListBean;
import com.velvazo.beileieducation.bean.NoticeListData;
import com.velvazo.beileieducation.systemconst.SystemConst;
import com.velvazo.beileieducation.util.GsonUtil;
import com.velvazo.beileieducation.util.HttpUtilsInterface;
import com.velvazo.beileieducation.util.NetworkUtils;
import com.velvazo.beileieducation.util.RefreshUtil;
import com.velvazo.beileieducation.util.SPUtils;
import com.velvazo.beileieducation.util.URL;
import com.classic.common.MultipleStatusView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Paged notice list: the parent's "notify" tab, or a teacher's screen when "type" is 1.
 */
public class ChildrenNotifyActivity extends BaseActivity implements HttpUtilsInterface {

    private TwinklingRefreshLayout refreshLayout;
    private MultipleStatusView multipleStatusView;
    private ChildNotifyAdapter notifyAdapter;
    private String userId;
    /**
     * 1 for the teacher's entry; any other value (default 0) for the parent's tab.
     */
    private int type;
    /**
     * The page requested next. onSuccess reads it again to decide between replacing and appending
     * rows.
     */
    private int page_num = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_children_notify;
    }

    @Override
    protected void initUI() {
        super.initUI();
        type = getIntent().getIntExtra("type", 0);
        ((TextView) findViewById(R.id.txt_headtext)).setText("通知公告");
        View back = findViewById(R.id.btnback);
        // Only the teacher's screen gets a working back button; on the tab it is hidden.
        if (type == 1) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            back.setVisibility(View.GONE);
        }
        userId = SPUtils.getInstance().getString("userId");
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refreshLayout);
        multipleStatusView = (MultipleStatusView) findViewById(R.id.multiple_status_view);
        ListView lvNotify = (ListView) findViewById(R.id.lv_notify);
        notifyAdapter = new ChildNotifyAdapter(this);
        lvNotify.setAdapter(notifyAdapter);
        lvNotify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ChildrenNotifyActivity.this, AchieveDetailActivity.class);
                intent.putExtra("id", notifyAdapter.getListData().get(position).getId());
                // Both 4 and 2 make AchieveDetailActivity treat the id as a notice; the number
                // only differs by role.
                intent.putExtra("type", type == 1 ? 4 : 2);
                startActivity(intent);
            }
        });
        RefreshUtil.initTwinklingRefreshLayout(refreshLayout);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page_num = 1;
                getNoticeList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Example: with pages 1 and 2 shown, load-more requests page 3, and its rows are
                // appended.
                page_num++;
                getNoticeList();
            }
        });
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page_num = 1;
                getNoticeList();
            }
        });
        getNoticeList();
    }

    private void getNoticeList() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Request code 1, with the page number sent as a string.
            PostHttpReq("正在加载", SystemConst.NOTICE_LIST_URL, URL.getNoticeListParams(userId, page_num + "", ""), 1, true);
        } else {
            multipleStatusView.showNoNetwork();
        }
    }

    @Override
    public void onSuccess(String result, int code) {
        // Both indicators are stopped, whichever action started the request.
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
        multipleStatusView.showContent();
        NoticeListBean bean = GsonUtil.deser(result, NoticeListBean.class);
        if (bean.isSuccess()) {
            // Page 1 replaces the list, and an empty first page shows the empty view. An empty
            // later page leaves the rows already shown.
            if (page_num == 1) {
                notifyAdapter.clearListData();
                notifyAdapter.notifyDataSetChanged();
                if (bean.getData() == null || bean.getData().size() == 0) {
                    multipleStatusView.showEmpty();
                }
            }
            if (bean.getData() != null && bean.getData().size() > 0) {
                notifyAdapter.addListData(bean.getData());
                notifyAdapter.notifyDataSetChanged();
            }
        } else {
            ShowShortToast(bean.getMessage());
        }
    }

    @Override
    public void onError(int code) {
        // Stops both indicators and shows the error page, whose retry reloads from page 1.
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
        multipleStatusView.showError();
    }

    @Override
    public void onFinish(int code) {

    }
}
