/*
 * Lists courses a parent can choose, in pages, and opens the course detail on tap. With type 1 it
 * shows the search result for the "keyWord" extra and hides the search box and category spinner;
 * otherwise it fills the spinner with categories and filters courses by the selected one. load
 * sends the category request (code 1, skipped for type 1) and then the course request (code 2).
 * onSuccess branches on the code: code 1 refills the spinner, and code 2 replaces or appends
 * course rows depending on page_num.
 */
package com.velvazo.beileieducation.Children;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.velvazo.beileieducation.Children.adapter.CourseListAdapter;
import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.base.BaseActivity;
import com.velvazo.beileieducation.bean.CourseCategoryBean;
import com.velvazo.beileieducation.bean.CourseCategoryData;
import com.velvazo.beileieducation.bean.CourseListBean;
import com.velvazo.beileieducation.bean.CourseListData;
import com.velvazo.beileieducation.systemconst.SystemConst;
import com.velvazo.beileieducation.util.GsonUtil;
import com.velvazo.beileieducation.util.HttpUtilsInterface;
import com.velvazo.beileieducation.util.NetworkUtils;
import com.velvazo.beileieducation.util.RefreshUtil;
import com.velvazo.beileieducation.util.SPUtils;
import com.classic.common.MultipleStatusView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Paged course list to register from: by category, or (type 1) the search result for "keyWord".
 * Code 1 loads the categories, code 2 the courses.
 */
public class ChoiceActivity extends BaseActivity implements HttpUtilsInterface {

    private TwinklingRefreshLayout refreshLayout;
    private MultipleStatusView multipleStatusView;
    private CourseListAdapter courseListAdapter;
    /**
     * Created only when type is not 1; code 1 replies, which update it, are only requested in that
     * case.
     */
    private ArrayAdapter<SpiOption> categoryAdapter;
    /**
     * Backing list of categoryAdapter; once loaded, its first entry is the "all" option with an
     * empty value.
     */
    private ArrayList<SpiOption> categories = new ArrayList<>();
    private String userId, keyword;
    /**
     * Id of the category filter; the empty string means no filter and matches the "all" option.
     */
    private String category = "";
    private int type;
    /**
     * Page requested next; onSuccess reads it to choose between replacing and appending rows.
     */
    private int page_num = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choice;
    }

    @Override
    protected void initUI() {
        super.initUI();
        type = getIntent().getIntExtra("type", 0);
        keyword = getIntent().getStringExtra("keyWord");
        userId = SPUtils.getInstance().getString("userId");
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refreshLayout);
        multipleStatusView = (MultipleStatusView) findViewById(R.id.multiple_status_view);
        findViewById(R.id.btnback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View search = findViewById(R.id.shop_tv_search);
        Spinner spinner = (Spinner) findViewById(R.id.spinner_course_category);
        if (type == 1) {
            search.setVisibility(View.GONE);
            spinner.setVisibility(View.GONE);
        } else {
            search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(ChoiceActivity.this, CourseSearchActivity.class).putExtra("type", 1));
                }
            });
            categoryAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, categories);
            categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(categoryAdapter);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Selecting the entry already in effect does nothing. Example: when categories
                    // first load, the spinner selects position 0, whose value "" equals the
                    // initial category, so no second course request goes out; picking a category
                    // with id "7" sets category to "7" and reloads from page 1.
                    if (!categories.get(position).getValue().equals(category)) {
                        category = categories.get(position).getValue();
                        page_num = 1;
                        getCourseList();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
        ListView lvCourse = (ListView) findViewById(R.id.lv_course);
        courseListAdapter = new CourseListAdapter(this);
        lvCourse.setAdapter(courseListAdapter);
        lvCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes the adapter's list directly.
                CourseListData data = courseListAdapter.getListData().get(position);
                Intent intent = new Intent(ChoiceActivity.this, CourseDetailActivity.class);
                intent.putExtra("id", data.getId());
                // The grade is passed to the detail screen together with the id.
                intent.putExtra("applicable_grade", data.getApplicable_grade());
                startActivity(intent);
            }
        });
        RefreshUtil.initTwinklingRefreshLayout(refreshLayout);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page_num = 1;
                getCourseList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page_num++;
                getCourseList();
            }
        });
        // Retry reloads the categories as well as the first course page.
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page_num = 1;
                load();
            }
        });
        load();
    }

    /**
     * The category request passes false as its last argument where the course request passes true,
     * and it is sent without the network check that getCourseList makes.
     */
    private void load() {
        if (type != 1) {
            PostHttpReq("正在加载", SystemConst.COURSE_CATEGORY_URL, null, 1, false);
        }
        getCourseList();
    }

    private void getCourseList() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            Map<String, String> params = new HashMap<>();
            params.put("user_id", userId);
            params.put("page_num", page_num + "");
            // Type 1 sends "keyword" to the search endpoint; other types send "category" (empty
            // for all) to the list endpoint. Both send the user id and page.
            if (type == 1) {
                params.put("keyword", keyword);
                PostHttpReq("正在加载", SystemConst.COURSE_SEARCH_URL, params, 2, true);
            } else {
                params.put("category", category);
                PostHttpReq("正在加载", SystemConst.COURSE_CLIST_URL, params, 2, true);
            }
        } else {
            multipleStatusView.showNoNetwork();
        }
    }

    @Override
    public void onSuccess(String result, int code) {
        // Code 1 replies leave the refresh indicators and status view alone and return early.
        if (code == 1) {
            CourseCategoryBean bean = GsonUtil.deser(result, CourseCategoryBean.class);
            if (bean.isSuccess()) {
                // The list is rebuilt with the "all" option first, so reloading categories on
                // retry does not duplicate entries.
                categories.clear();
                categories.add(new SpiOption("", "全部"));
                if (bean.getData() != null) {
                    for (CourseCategoryData data : bean.getData()) {
                        categories.add(new SpiOption(data.getId(), data.getName()));
                    }
                }
                categoryAdapter.notifyDataSetChanged();
            } else {
                ShowShortToast(bean.getMessage());
            }
            return;
        }
        // Code 2 path: page 1 replaces the rows and later pages append; an empty page 1 shows the
        // empty view.
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
        multipleStatusView.showContent();
        CourseListBean bean = GsonUtil.deser(result, CourseListBean.class);
        if (bean.isSuccess()) {
            if (page_num == 1) {
                courseListAdapter.clearListData();
                courseListAdapter.notifyDataSetChanged();
                if (bean.getData() == null || bean.getData().size() == 0) {
                    multipleStatusView.showEmpty();
                }
            }
            if (bean.getData() != null && bean.getData().size() > 0) {
                courseListAdapter.addListData(bean.getData());
                courseListAdapter.notifyDataSetChanged();
            }
        } else {
            ShowShortToast(bean.getMessage());
        }
    }

    @Override
    public void onError(int code) {
        // Failures of either request code end here.
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
        multipleStatusView.showError();
    }

    @Override
    public void onFinish(int code) {

    }
}
