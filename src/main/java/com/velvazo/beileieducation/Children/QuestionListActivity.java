/*
 * Shows a paged list of questionnaires for the stored user. initUI binds the views, reads userId,
 * and sets up the adapter, the refresh layout and the retry button. Every load goes through
 * getQuestionList, which posts request code 1 with the current page_num; the reply arrives in
 * onSuccess or onError. page_num is the shared page cursor. It is reset to 1 on resume, on
 * pull-to-refresh and on retry, raised by load-more, and lowered again when the server reports
 * failure. A page 1 reply replaces the adapter's contents, while later pages append to them.
 */
package com.velvazo.beileieducation.Children;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvazo.beileieducation.Children.adapter.QuestionListAdapter;
import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.base.BaseActivity;
import com.velvazo.beileieducation.bean.QuestionListBean;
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

public class QuestionListActivity extends BaseActivity implements HttpUtilsInterface {

    ImageView btnback;
    TextView txtHeadtext;
    ListView lvQuestion;
    TwinklingRefreshLayout refreshLayout;
    MultipleStatusView multipleStatusView;
    private String userId;
    /**
     * One-based page index sent with each list request.
     */
    private int page_num = 1;
    private QuestionListAdapter questionListAdapter;

    @Override
    protected void initUI() {
        super.initUI();
        ButterKnife.bind(this);
        txtHeadtext.setText("调查问卷");
        userId = SPUtils.getInstance().getString("userId");
        questionListAdapter = new QuestionListAdapter(this);
        lvQuestion.setAdapter(questionListAdapter);
        initRefresh();
        //重试按钮监听
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page_num = 1;
                getQuestionList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen comes to the front, so the first load happens
        // here rather than in initUI.
        page_num = 1;
        getQuestionList();
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page_num = 1;
                getQuestionList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // page_num is incremented before the request; a failed reply rolls it back, while
                // an error shows the error view, whose retry starts again at page 1.
                page_num++;
                getQuestionList();
            }
        });
        RefreshUtil.initTwinklingRefreshLayout(refreshLayout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_list;
    }

    private void getQuestionList(){
        if(NetworkUtils.isNetworkAvailable(this)){
            // page_num is sent as text, for example 2 becomes "2", and the third parameter is left
            // empty; request code 1 is the code onSuccess checks for.
            PostHttpReq("正在加载", SystemConst.QUESTION_LIST_URL , URL.getNoticeListParams(userId,page_num+"","") , 1, true);
        }else{
            // With no network, no request is sent, so no callback runs: an active refresh or
            // load-more spinner is finished here.
            refreshLayout.finishRefreshing();
            refreshLayout.finishLoadmore();
            multipleStatusView.showNoNetwork();
        }
    }

    public void onClick() {
        this.finish();
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        if (requestCode == 1) {
            // Both spinners are finished on every reply, whichever of refresh or load-more started
            // the request.
            refreshLayout.finishRefreshing();
            refreshLayout.finishLoadmore();
            multipleStatusView.showContent();
            QuestionListBean questionListBean = GsonUtil.deser(result,QuestionListBean.class);
            if(questionListBean.isSuccess()){
                // Clearing before adding makes a refresh replace the list instead of appending to
                // it. An empty page 1 shows the empty view, which the block below never overrides,
                // because that block runs only when data is present.
                if(page_num==1){
                    questionListAdapter.clearListData();
                    questionListAdapter.notifyDataSetChanged();
                    if(questionListBean.getData()==null||questionListBean.getData().size()==0){
                        multipleStatusView.showEmpty();
                    }
                }
                // Later pages append, for example ten items from page 2 go after the page 1 items
                // already in the adapter.
                if(questionListBean.getData()!=null&&questionListBean.getData().size()>0){
                    questionListAdapter.addListData(questionListBean.getData());
                    questionListAdapter.notifyDataSetChanged();
                    multipleStatusView.showContent();
                }
            }else{
                // A failed page is asked for again by the next load-more.
                if(page_num>1){
                    page_num--;
                }
                ShowShortToast(questionListBean.getMessage());
            }
        }
    }

    @Override
    public void onError(int requestCode) {
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
        multipleStatusView.showError();
    }

    @Override
    public void onFinish(int requestCode) {
    }
}
