/*
 * Shows a paged list of achievement items and opens AchieveDetailActivity for a tapped row. The
 * "type" extra picks the mode: 1 shows a fixed title, any other value shows a search bar. Every
 * request goes through getAchieveList and reads the shared fields page_num, keyword and source.
 * Refresh, retry, the source popup and a search result reset page_num to 1, while load-more
 * increments it. onSuccess clears the adapter on page 1 and otherwise appends, and a failed reply
 * on a later page steps page_num back.
 */
package com.velvazo.beileieducation.Children;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvazo.beileieducation.Children.adapter.AchieveListAdapter;
import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.base.BaseActivity;
import com.velvazo.beileieducation.bean.AchieveListBean;
import com.velvazo.beileieducation.util.GsonUtil;
import com.velvazo.beileieducation.util.HttpUtilsInterface;
import com.velvazo.beileieducation.util.NetworkUtils;
import com.velvazo.beileieducation.util.RefreshUtil;
import com.velvazo.beileieducation.util.SPUtils;
import com.velvazo.beileieducation.util.URL;
import com.classic.common.MultipleStatusView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import com.velvazo.beileieducation.systemconst.SystemConst;

public class ShowActivity extends BaseActivity implements HttpUtilsInterface {

    ImageView btnback;
    TextView txtHeadtext;
    RelativeLayout shopTvSearch;
    TextView btnfunc;
    ListView lvShow;
    LinearLayout activityShow;
    TwinklingRefreshLayout refreshLayout;
    MultipleStatusView multipleStatusView;
    // 筛选弹出框
    private PopupWindow sourceSelectPopup;
    private ArrayAdapter<String> popAdapter;
    // 筛选Item
    private ListView mSourceLv;
    // ListView数据源
    private List<String> sourceData;

    private AchieveListAdapter achieveListAdapter;

    /**
     * A missing extra gives 0, which takes the search-bar mode.
     */
    private int type;
    /**
     * These three fields are the query state shared by refresh, load-more, retry, the popup and
     * onActivityResult. page_num is 1-based.
     */
    String keyword = "";
    String source = "";
    int page_num = 1;
    private LinearLayout mShow;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_show;
    }

    @Override
    protected void initUI() {
        super.initUI();
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type",0);
        // getStringExtra returns null when the extra is absent, and that null is then sent as the
        // keyword.
        keyword = getIntent().getStringExtra("keyWord");
        achieveListAdapter = new AchieveListAdapter(this);
        lvShow.setAdapter(achieveListAdapter);
        lvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ShowActivity.this,AchieveDetailActivity.class);
                // The list has no header view, so the click position indexes the adapter's data
                // directly.
                intent.putExtra("id",achieveListAdapter.getListData().get(position).getId());
                startActivity(intent);
            }
        });
        initRefresh();
        // Title mode hides the search bar and the source button and clears any source filter.
        if (type == 1) {
            shopTvSearch.setVisibility(View.GONE);
            txtHeadtext.setText("成果展示");
            btnfunc.setVisibility(View.GONE);
            page_num = 1;
            source = "";
        } else {
            shopTvSearch.setVisibility(View.VISIBLE);
            txtHeadtext.setVisibility(View.GONE);
            // In search mode the source button is also hidden, although its label is set to the
            // default text.
            btnfunc.setVisibility(View.GONE);
            btnfunc.setText("来源");
        }
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts from page 1 and keeps the current keyword and source.
                page_num = 1;
                getAchieveList(keyword,source);
            }
        });
        getAchieveList(keyword,source);
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
                                               @Override
                                               public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                                                   // A refresh in title mode keeps the keyword. In
                                                   // search mode it also clears the keyword, so pulling
                                                   // down drops the search filter.
                                                   if (type == 1) {
                                                       page_num = 1;
                                                       source = "";
                                                       getAchieveList(keyword,source);
                                                   } else {
                                                       page_num = 1;
                                                       keyword = "";
                                                       source = "";
                                                       getAchieveList(keyword,source);
                                                   }
                                               }

                                               @Override
                                               public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                                                   // The page is advanced before the request. onSuccess
                                                   // steps it back if the server reports failure.
                                                   page_num ++;
                                                   getAchieveList(keyword,source);
                                               }
                                           }
        );
        RefreshUtil.initTwinklingRefreshLayout(refreshLayout);
    }

    /**
     * The parameters shadow the fields of the same name, but the page number comes from the
     * page_num field.
     */
    private void getAchieveList(String keyword,String source) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            String user_id = SPUtils.getInstance().getString("userId");
            PostHttpReq("正在加载", SystemConst.ACHIEVE_LIST_URL, URL.getAchieveListParams(user_id, page_num+"",keyword,source), 1, true);
        } else {
            multipleStatusView.showNoNetwork();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnback:
                finish();
                break;
            case R.id.shop_tv_search:
                Intent intent = new Intent(this,CourseSearchActivity.class);
                intent.putExtra("type",2);
                startActivity(intent);
                break;
            // The popup is rebuilt on every click and then shown under the button unless it is
            // already visible.
            case R.id.btnfunc:
                initSourceSelectPopup();
                if(sourceSelectPopup != null && !sourceSelectPopup.isShowing()){
                    sourceSelectPopup.showAsDropDown(btnfunc,0,0);
                }
                break;
        }
    }

    private void initSourceSelectPopup(){
        mSourceLv = new ListView(this);
        mSourceLv.setDividerHeight(0);
        sourceData = new ArrayList<>();
        sourceData.add("全部");
        sourceData.add("学校");
        sourceData.add("班级");
        popAdapter = new ArrayAdapter<>(this, R.layout.popup_text_item, sourceData);
        mSourceLv.setAdapter(popAdapter);
        mSourceLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The choice's label is mapped to a source code: 学校 gives "1", 班级 gives "2", 全部
                // gives "0". Choosing any of them also clears the keyword and restarts from page
                // 1.
                String source_str = sourceData.get(position);
                btnfunc.setText(source_str);
                page_num = 1;
                keyword = "";
                if (source_str.equals("学校")) {
                    source = "1";
                } else if (source_str.equals("班级")) {
                    source = "2";
                } else if (source_str.equals("全部")) {
                    source = "0";
                }
                getAchieveList(keyword,source);
                sourceSelectPopup.dismiss();
            }
        });

        // Width follows the button's measured width plus 200 pixels; height wraps the three rows.
        sourceSelectPopup = new PopupWindow(mSourceLv,  btnfunc.getWidth()+200,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is set because, on older platform versions, a popup is dismissed by outside
        // touches only when it has one.
        Drawable drawable = ContextCompat.getDrawable(this,R.drawable.bg_corner);
        sourceSelectPopup.setBackgroundDrawable(drawable);
        sourceSelectPopup.setFocusable(true);
        sourceSelectPopup.setOutsideTouchable(true);
        sourceSelectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                sourceSelectPopup.dismiss();
            }
        });
    }

    @Override
    public void onFinish(int code) {

    }

    @Override
    public void onSuccess(String result, int code) {
        // Both spinners are stopped because the reply may answer either a refresh or a load-more.
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
        multipleStatusView.showContent();
        AchieveListBean achieveListBean = GsonUtil.deser(result,AchieveListBean.class);
        if (achieveListBean.isSuccess()) {
            // Only page 1 replaces the list. A later page with no rows leaves the existing rows in
            // place and does not show the empty view.
            if (page_num ==1 ) {
                achieveListAdapter.clearListData();
                achieveListAdapter.notifyDataSetChanged();
                if (achieveListBean.getData() == null|| achieveListBean.getData().size() == 0) {
                    multipleStatusView.showEmpty();
                }
            }

            if (achieveListBean.getData()!= null&&achieveListBean.getData().size()>0) {
                achieveListAdapter.addListData(achieveListBean.getData());
                achieveListAdapter.notifyDataSetChanged();
                multipleStatusView.showContent();
            }
        } else {
            // A failed page is asked for again by the next load-more.
            if (page_num > 1) {
                page_num--;
            }
            ShowShortToast(achieveListBean.getMessage());
        }
    }

    @Override
    public void onError(int code) {
        // Stops both spinners and shows the error view, whose retry restarts from page 1.
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
        multipleStatusView.showError();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 0 replaces the keyword, clears the source and reloads from
        // page 1.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    keyword = data.getStringExtra("keyWord");
                    page_num = 1;
                    source = "";
                    getAchieveList(keyword,source);
                    break;
            }
        }
    }
}
