/*
 * Shows the signed-in user's messages as a paged list with pull-to-refresh and load-more, and
 * opens a matching screen when a message is tapped. initUI binds the views, reads the user id
 * once, attaches the adapter and refresh listeners, then requests page 1. The page_num field is
 * shared state: refresh and retry reset it to 1, load-more increments it, and onSuccess reads it
 * to decide whether the response replaces the list or is appended to it. Tapping a row first sends
 * a separate mark-as-read request with its own callback, so that request's result never reaches
 * this activity's onSuccess.
 */
package com.velvazo.beileieducation.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvazo.beileieducation.Children.AchieveDetailActivity;
import com.velvazo.beileieducation.Children.CourseDetailActivity;
import com.velvazo.beileieducation.Children.ReceiveListActivity;
import com.velvazo.beileieducation.Children.SignActivity;
import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.base.BaseActivity;
import com.velvazo.beileieducation.bean.MessageBean;
import com.velvazo.beileieducation.bean.MessageData;
import com.velvazo.beileieducation.message.fragment.MessageListAdapter;
import com.velvazo.beileieducation.util.GsonUtil;
import com.velvazo.beileieducation.util.HttpUtilsInterface;
import com.velvazo.beileieducation.util.NetworkUtils;
import com.velvazo.beileieducation.util.OkHttpUtils;
import com.velvazo.beileieducation.util.RefreshUtil;
import com.velvazo.beileieducation.util.SPUtils;
import com.velvazo.beileieducation.util.URL;
import com.classic.common.MultipleStatusView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.velvazo.beileieducation.systemconst.SystemConst;

public class MessageListActivity extends BaseActivity implements HttpUtilsInterface {

    @BindView(R.id.btnback)
    ImageView btnback;
    @BindView(R.id.txt_headtext)
    TextView txtHeadtext;
    @BindView(R.id.lv_message)
    ListView lvMessage;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    private MessageListAdapter messageListAdapter;


    private String userId;
    private int page_num = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void initUI() {
        super.initUI();
        // Binding must happen before any of the annotated view fields are used below, or they are
        // still null.
        ButterKnife.bind(this);
        txtHeadtext.setText("消息中心");
        // This id is reused unchanged by both the list request and the mark-as-read request.
        userId = SPUtils.getInstance().getString("userId");
        messageListAdapter = new MessageListAdapter(this);
        lvMessage.setAdapter(messageListAdapter);
        initRefresh();
        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row object is taken from the list's own adapter, so it is the same
                // MessageData that the adapter renders at that position.
                MessageData messageData = (MessageData) parent.getAdapter().getItem(position);
                if (messageData != null) {
                    // mark the message as read, then open the screen matching its type
                    postUnread(messageData);
                    // Types 1 to 5 each open a screen; any other type is only marked as read.
                    // Types 3 and 4 both open SignActivity, and type 1 also passes a fixed "type"
                    // extra of 2.
                    if (messageData.getType() == 1) {
                        Intent intent = new Intent(MessageListActivity.this, AchieveDetailActivity.class);
                        intent.putExtra("id", messageData.getObjectId());
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    } else if (messageData.getType() == 2) {
                        Intent intent = new Intent(MessageListActivity.this, CourseDetailActivity.class);
                        intent.putExtra("id", messageData.getObjectId());
                        startActivity(intent);
                    } else if (messageData.getType() == 3) {
                        Intent intent = new Intent(MessageListActivity.this, SignActivity.class);
                        startActivity(intent);
                    }else if (messageData.getType() == 4) {
                        Intent intent = new Intent(MessageListActivity.this, SignActivity.class);
                        startActivity(intent);
                    }else if (messageData.getType() == 5) {
                        Intent intent = new Intent(MessageListActivity.this, ReceiveListActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting to page 1 makes the next successful response clear the list instead of
                // appending to it.
                page_num = 1;
                getMessageList();
            }
        });
        getMessageList();
    }

    private void postUnread(MessageData messageData) {
        // Its callback ignores the response and shows a short toast only on error. The flag 1 here
        // does not collide with the list flag, because this anonymous callback receives it and not
        // the activity.
        OkHttpUtils.PostHttpReauest(this, SystemConst.MESSAGE_UPDATE_URL,
                URL.getAchieveDetailParams(userId, messageData.getId()), new HttpUtilsInterface() {
            @Override
            public void onSuccess(String res, int flag) {

            }

            @Override
            public void onError(int flag) {
                ShowShortToast("服务器异常");
            }

            @Override
            public void onFinish(int flag) {

            }
        }, 1, false);

    }

    private void getMessageList() {
        // With no network no request is sent, so onSuccess and onError never run and an active
        // refresh or load-more indicator is finished here.
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The page number is sent as a string, and flag 1 is the value onSuccess checks before
            // it handles the response.
            PostHttpReq("正在加载", SystemConst.MESSAGE_LIST_URL,
                    URL.getNoticeListParams(userId, page_num + "", ""), 1, true);
        }else{
            refreshLayout.finishRefreshing();
            refreshLayout.finishLoadmore();
            multipleStatusView.showNoNetwork();
        }

    }

    private void initRefresh() {
        RefreshUtil.initTwinklingRefreshLayout(refreshLayout);

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh always restarts from page 1, so the list is rebuilt from the server's
                // first page.
                page_num = 1;
                getMessageList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page is advanced before the request, so the call asks for the next page. For
                // example, after page 2 has loaded, load-more requests page 3.
                page_num++;
                getMessageList();
            }

        });
    }

    @OnClick(R.id.btnback)
    public void onClick() {
        // The back arrow only closes this screen.
        finish();
    }

    @Override
    public void onSuccess(String res, int flag) {

        if (flag == 1) {
            // Both indicators are finished whichever one started the request, because this
            // callback cannot tell a refresh from a load-more.
            refreshLayout.finishRefreshing();
            refreshLayout.finishLoadmore();
            multipleStatusView.showContent();
            MessageBean messageBean = GsonUtil.deser(res, MessageBean.class);
            if (messageBean.isSuccess()) {
                // Only a first-page response replaces the list. If page 1 comes back empty, the
                // old rows are cleared and the empty view is shown. If a later page comes back
                // empty, the rows already loaded stay and the content view stays.
                if (page_num == 1){
                    messageListAdapter.clearListData();
                    messageListAdapter.notifyDataSetChanged();
                    if (messageBean.getData() == null || messageBean.getData().size() == 0) {
                        multipleStatusView.showEmpty();
                    }
                }
                // Rows are appended on every page, and the content view is shown again, which
                // undoes the empty view when page 1 has data.
                if (messageBean.getData() != null && messageBean.getData().size() > 0) {
                    messageListAdapter.addListData(messageBean.getData());
                    messageListAdapter.notifyDataSetChanged();
                    multipleStatusView.showContent();
                }
            }else{
                // On a failed result the server's message is shown and the list keeps its current
                // rows.
                ShowShortToast(messageBean.getMessage());
            }
        }
    }

    @Override
    public void onError(int flag) {
        // The error view's retry listener, set in initUI, reloads from page 1.
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
        multipleStatusView.showError();
    }

    @Override
    public void onFinish(int flag) {

    }
}
