/*
 * Shows a paged list of achievement entries loaded over HTTP, with pull-to-refresh and load-more,
 * and opens TeacherAchieveDetailActivity for a tapped entry. Requests are filtered by a keyword
 * and a source code. The "type" intent extra chooses keyword-results mode (1) or browse mode with
 * the search bar shown. Every request goes through getAchieveList with the current page_num, and
 * onSuccess or onError then adjust page_num and the list. The refresh, retry and popup handlers
 * therefore reset page_num, keyword and source before they call it.
 */
package com.velvazo.beileieducation.Teacher;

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

public class TeacherShowActivity extends BaseActivity implements HttpUtilsInterface {

    ImageView btnback;
    TextView btnfunc;
    ListView lvShow;
    LinearLayout activityShow;
    TwinklingRefreshLayout refreshLayout;
    private LinearLayout mShow;
    MultipleStatusView multipleStatusView;
    RelativeLayout shopTvSearch;
    TextView txtHeadtext;

    private AchieveListAdapter achieveListAdapter;
    private PopupWindow sourceSelectPopup;
    private ListView mSourceLv;
    private ArrayAdapter<String> popAdapter;
    private List<String> sourceData;

    String keyword = "";
    String source = "";
    /**
     * The next page to ask for; it starts at 1, load-more raises it before the request, and failed
     * or empty later pages lower it again.
     */
    int page_num = 1;
    private int type;
    @Override
    protected void initUI() {
        super.initUI();
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        // getStringExtra gives null when the extra is absent, and that null is passed on as the
        // title.
        keyword = getIntent().getStringExtra("keyWord");
        achieveListAdapter = new AchieveListAdapter(this);
        lvShow.setAdapter(achieveListAdapter);
        lvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(TeacherShowActivity.this, TeacherAchieveDetailActivity.class);
                // The tapped position indexes the adapter's data to get the entry id sent to the
                // detail screen as "id".
                intent.putExtra("id", achieveListAdapter.getListData().get(i).getId());
                startActivity(intent);
            }
        });
        initRefresh();
        // Keyword-results mode hides the search bar and shows a fixed header; any other type shows
        // the search bar and hides the header text.
        if (type == 1) {
            shopTvSearch.setVisibility(View.GONE);
            txtHeadtext.setText("成果展示");
            btnfunc.setVisibility(View.GONE);
            page_num = 1;
            source = "";
        } else {
            shopTvSearch.setVisibility(View.VISIBLE);
            txtHeadtext.setVisibility(View.GONE);
            btnfunc.setVisibility(View.GONE);
            btnfunc.setText("来源");
        }
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry restarts at page 1 but keeps the current keyword and source.
                page_num = 1;
                getAchieveList(keyword, source);
            }
        });
        getAchieveList(keyword, source);
    }

    private void initRefresh() {
        RefreshUtil.initTwinklingRefreshLayout(refreshLayout);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-to-refresh resets to page 1 with no source; in type 1 the keyword is kept,
                // otherwise it is cleared too.
                if (type == 1){
                    page_num = 1;
                    source = "";
                    getAchieveList(keyword, source);
                } else {
                    page_num = 1;
                    keyword = "";
                    source = "";
                    getAchieveList(keyword, source);
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Example: page_num 2 becomes 3 and page 3 is requested; if it comes back empty or
                // fails, page_num returns to 2, so the next load-more asks for page 3 again.
                page_num++;
                getAchieveList(keyword, source);
            }
        });
    }
    private void getAchieveList(String title,String level) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The request carries the stored user id, page_num as text, the title and the level;
            // the result arrives in onSuccess or onError.
            PostHttpReq("正在加载", SystemConst.ACHIEVE_LIST_URL, URL.getAchieveListParams(SPUtils.getInstance().getString("userId"),page_num+"",title, level), 1, true);
        } else {
            // With no network, no request is made and the no-network view is shown.
            multipleStatusView.showNoNetwork();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_show;
    }

    public void onClick(View view) {
        // Clicks are dispatched by view id: back closes the screen, the function text opens the
        // source popup, and the search bar opens TeacherSearchActivity.
        switch (view.getId()) {
            case R.id.btnback:
                finish();
                break;
            case R.id.btnfunc:
                initSourceSelectPopup();
                if (sourceSelectPopup != null && !sourceSelectPopup.isShowing()) {
                    sourceSelectPopup.showAsDropDown(btnfunc, 0, 0);
                }
                break;
            case R.id.shop_tv_search:
                Intent intent =  new Intent(TeacherShowActivity.this,TeacherSearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds a new list, adapter and popup each time it is called, so each tap on the function
     * text gets a fresh popup.
     */
    private void initSourceSelectPopup(){
        mSourceLv = new ListView(this);
        mSourceLv.setDividerHeight(0);
        sourceData = new ArrayList<>();
        sourceData.add("学校");
        sourceData.add("班级");
        popAdapter = new ArrayAdapter<>(this, R.layout.popup_text_item, sourceData);
        mSourceLv.setAdapter(popAdapter);
        mSourceLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String source_selsct_item = sourceData.get(i);
                btnfunc.setText(source_selsct_item);
                page_num = 1;
                keyword = "";
                // A pick clears the keyword, restarts at page 1 and maps the two items to source
                // "1" or "2" before loading.
                if (source_selsct_item.equals("学校")) {
                    source = "1";
                } else if (source_selsct_item.equals("班级")) {
                    source = "2";
                }
                getAchieveList(keyword, source);
                sourceSelectPopup.dismiss();
            }
        });
        // The popup is the button's width plus 200 pixels wide and as tall as its content, and it
        // is focusable so touches outside can dismiss it.
        sourceSelectPopup = new PopupWindow(mSourceLv, btnfunc.getWidth() + 200, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.bg_corner);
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
    public void onSuccess(String data, int flag) {
        // Both indicators are finished whichever one started the request, before the response is
        // parsed.
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
        multipleStatusView.showContent();
        AchieveListBean achieveListBean = GsonUtil.deser(data, AchieveListBean.class);
        // Page 1 replaces the list; a page 1 with no data shows the empty view, while an empty
        // or failed later page leaves the list as it is and is asked for again next time.
        if (achieveListBean.isSuccess()) {
            if (page_num == 1) {
                achieveListAdapter.clearListData();
                achieveListAdapter.notifyDataSetChanged();
                if (achieveListBean.getData() == null || achieveListBean.getData().size() == 0) {
                    multipleStatusView.showEmpty();
                }
            }
            if (achieveListBean.getData() != null && achieveListBean.getData().size() > 0) {
                achieveListAdapter.addListData(achieveListBean.getData());
                achieveListAdapter.notifyDataSetChanged();
                multipleStatusView.showContent();
            } else if (page_num > 1) page_num--;
        } else {
            if (page_num > 1) page_num--;
            ShowShortToast(achieveListBean.getMessage());
        }
    }

    @Override
    public void onError(int flag) {
        // A failed load-more is rolled back so the same page is asked for next time; the error
        // view replaces the list even if earlier pages were shown.
        if (page_num > 1) page_num--;
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
        multipleStatusView.showError();
    }

    @Override
    public void onFinish(int flag) {

    }
}
