/*
 * Shows one month of feedback records for the signed-in child in a ListView, under a header that
 * displays today's date. Setup, pull-to-refresh and the status view's retry button all call
 * getReceiveList. That method builds the first and last day of the current month and posts the
 * request. The reply arrives through onSuccess or onError, which stop the refresh spinner and
 * switch the status view. Load-more is off, so each successful reply replaces the whole list.
 */
package com.velvazo.beileieducation.Children;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvazo.beileieducation.Children.adapter.ReceiveListAdapter;
import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.base.BaseActivity;
import com.velvazo.beileieducation.bean.ReceiveListBean;
import com.velvazo.beileieducation.util.GsonUtil;
import com.velvazo.beileieducation.util.HttpUtilsInterface;
import com.velvazo.beileieducation.util.NetworkUtils;
import com.velvazo.beileieducation.util.RefreshUtil;
import com.velvazo.beileieducation.util.SPUtils;
import com.velvazo.beileieducation.util.URL;
import com.classic.common.MultipleStatusView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.Calendar;
import java.util.Date;
import com.velvazo.beileieducation.systemconst.SystemConst;

public class ReceiveListActivity extends BaseActivity implements HttpUtilsInterface {

    private ReceiveListAdapter receiveListAdapter;
    private TextView text_content;
    private View header;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receive_list;
    }

    @Override
    protected void initUI() {
        super.initUI();
        ButterKnife.bind(this);
        txtHeadtext.setText("反馈记录");
        // The whole month arrives in one request, and onLoadMore below is empty, so paging is
        // switched off.
        refreshLayout.setEnableLoadmore(false);
        // Inflated with a null parent, so the header root gets no layout params from a parent.
        header = LayoutInflater.from(this).inflate(R.layout.receive_list_header_new,null);
        text_content = (TextView) header.findViewById(R.id.text_content);
        // The deprecated Date getters return the year minus 1900, a month from 0 to 11 and a day
        // of month from 1 to 31. That is why 1900 and 1 are added below.
        Date date = new Date();
        int year = date.getYear();
        int month = date.getMonth();
        int day = date.getDate();
        String month_str;
        // Zero-based months 0 to 8 become 1 to 9 and need a leading zero: month 8 gives "-09",
        // month 9 gives "-10".
        if (month < 9) {
            month_str = "-0"+(month+1);
        } else {
            month_str = "-"+(month+1);
        }
        String day_str;
        // Days are already 1-based, so only 1 to 9 are padded: 7 gives "-07".
        if (day < 10) {
            day_str = "-0"+day;
        } else {
            day_str = "-"+day;
        }
        text_content.setText((year+1900)+month_str+day_str);
        receiveListAdapter = new ReceiveListAdapter(this);
        // The header goes in before setAdapter because older platform versions reject
        // addHeaderView after an adapter is set.
        lvReceiveList.addHeaderView(header);
        lvReceiveList.setAdapter(receiveListAdapter);
        initRefresh();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getReceiveList();
            }
        });
        getReceiveList();
    }

    @Override
    public void onFinish(int code) {

    }

    @Override
    public void onSuccess(String result, int code) {
        // The spinner is stopped first so it ends whether the reply reports success or not.
        refreshLayout.finishRefreshing();
        multipleStatusView.showContent();
        ReceiveListBean receiveListBean = GsonUtil.deser(result,ReceiveListBean.class);
        if (receiveListBean.isSuccess()) {
            // Each reply holds the full month, so old rows are dropped before the new ones are
            // added, never appended.
            receiveListAdapter.clearListData();
            receiveListAdapter.notifyDataSetChanged();
            // An empty or null data list turns the content view shown above into the empty view.
            if (receiveListBean.getData() == null|| receiveListBean.getData().size() == 0) {
                multipleStatusView.showEmpty();
            }
            if (receiveListBean.getData()!= null&&receiveListBean.getData().size()>0) {
                receiveListAdapter.addListData(receiveListBean.getData());
                receiveListAdapter.notifyDataSetChanged();
                multipleStatusView.showContent();
            }
        } else {
            // On a failed reply the list keeps its previous rows and only the server message is
            // shown.
            ShowShortToast(receiveListBean.getMessage());
        }
    }

    @Override
    public void onError(int code) {
        // The list is left as it was, and the error view's retry calls getReceiveList again.
        refreshLayout.finishRefreshing();
        multipleStatusView.showError();
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
                                               @Override
                                               public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                                                   getReceiveList();
                                               }

                                               @Override
                                               public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {

                                               }
                                           }
        );
        RefreshUtil.initTwinklingRefreshLayout(refreshLayout);
    }

    /**
     * Returns the number of days in the month, using the same offsets as Date: the year minus 1900
     * and a 0-based month. getActualMaximum accounts for leap years, so month 1 gives 29 or 28.
     */
    private int getDateNum(int year,int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current date and time fields, so only the year and month set below
        // decide the result.
        calendar.clear();
        calendar.set(Calendar.YEAR,year+1900);
        calendar.set(Calendar.MONTH,month);
        return calendar.getActualMaximum(Calendar.DATE);
    }

    private void getReceiveList() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The child id is whatever was stored under "userId" in shared preferences.
            String child_id = SPUtils.getInstance().getString("userId");
            Date date = new Date();
            int year = date.getYear();
            int month = date.getMonth();
            String month_str;
            if (month < 9) {
                month_str = "-0"+(month+1);
            } else {
                month_str = "-"+(month+1);
            }
            // Range spans the whole current month, e.g. month 3 gives "-04-01" to "-04-30". The
            // last day is always 28 or more, so it needs no padding.
            String start_date = (year+1900)+month_str+"-01";
            String end_date = (year+1900)+month_str+"-"+getDateNum(year,month);
            // Request code 1 is passed back to the callbacks, which here ignore it.
            PostHttpReq("正在加载", SystemConst.RECEIVE_LIST_URL, URL.getReceiveListParams(child_id,start_date,end_date), 1, true);
        } else {
            multipleStatusView.showNoNetwork();
        }
    }

    /**
     * These view fields are package-private so ReceiveListActivity_ViewBinding can assign and
     * later clear them.
     */
    ImageView btnback;
    TextView txtHeadtext;
    ListView lvReceiveList;
    TwinklingRefreshLayout refreshLayout;
    MultipleStatusView multipleStatusView;


    /**
     * Bound to the back button by the binding class; closes the screen.
     */
    public void onClick() {
        finish();
    }
}
