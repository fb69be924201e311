/*
 * Lists the teacher's courses for a chosen course calendar, with paging and pull-to-refresh, and
 * opens TeacherCourseActivity for a tapped row. initUI first requests the calendars as type 4, and
 * that reply fills the spinner. The spinner's selection listener then stores calendarId, resets
 * page_num to 1 and requests the list as type 1. Refresh, retry and spinner changes all reset to
 * page 1, while load-more moves forward a page, and onSuccess replaces or appends rows depending
 * on page_num. page_num and calendarId are shared state that every list request reads, so they
 * must be set before getCourseList runs.
 */
package com.velvazo.beileieducation.Teacher;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvazo.beileieducation.Children.adapter.CourseListAdapter;
import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.base.BaseActivity;
import com.velvazo.beileieducation.bean.CourseListBean;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.velvazo.beileieducation.systemconst.SystemConst;

public class TeacherCourseListActivity extends BaseActivity implements HttpUtilsInterface {
    @BindView(R.id.spinner_parent_type)
    Spinner spinnerParentType;
    @BindView(R.id.btnback)
    ImageView btnback;
    @BindView(R.id.txt_headtext)
    TextView txtHeadtext;
    @BindView(R.id.lv_teacher_course)
    ListView lvTeacherCourse;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    private String userId;

    /**
     * One-based page index sent with each list request. When it equals 1, onSuccess clears the
     * adapter before adding the reply's rows.
     */
    private int page_num = 1;
    private CourseListAdapter courseListAdapter;
    /**
     * Calendar options in spinner order, so a spinner position indexes straight into this list.
     */
    ArrayList<SpinOption> arrayList = new ArrayList<>();
    /**
     * Empty until a calendar is selected; retry, refresh and load-more reuse the id chosen last.
     */
    private String calendarId="";
    @Override
    protected void initUI() {
        super.initUI();
        ButterKnife.bind(this);
        txtHeadtext.setText("课程列表");
        courseListAdapter = new CourseListAdapter(this);
        lvTeacherCourse.setAdapter(courseListAdapter);

        userId = SPUtils.getInstance().getString("userId");

        // Passes the tapped row's id and applicable grade as the extras that TeacherCourseActivity
        // reads; the position indexes the adapter's current list data.
        lvTeacherCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(TeacherCourseListActivity.this, TeacherCourseActivity.class);
                intent.putExtra("id", courseListAdapter.getListData().get(position).getId());
                intent.putExtra("applicable_grade",courseListAdapter.getListData().get(position).getApplicable_grade());
                startActivity(intent);
            }
        });

        // The course list is not requested here; it starts only when the calendar reply fills the
        // spinner and the selection listener fires.
        getCourseCalendar();
        initRefresh();

        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page_num = 1;
                getCourseList(calendarId);
            }
        });

        spinnerParentType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // arrayList and the spinner adapter share one order, so the position maps directly
                // to a calendar option.
                SpinOption spinOption = arrayList.get(position);

                calendarId=spinOption.getValue();
                page_num = 1;
                getCourseList(calendarId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    private void getCourseCalendar() {
        if (NetworkUtils.isNetworkAvailable(this)) {

            PostHttpReq("正在加载", SystemConst.COURSE_CALENDAR_URL, URL.getCourseCalendarParams(userId), 4, true);

        } else {
            multipleStatusView.showNoNetwork();
        }
    }

    /**
     * The parameter shadows the field, and each caller passes the field itself.
     */
    private void getCourseList(String calendarId) {
        if (NetworkUtils.isNetworkAvailable(this)) {

            // Request type 1 marks list replies in onSuccess; page_num is sent as a string.
            PostHttpReq("正在加载", SystemConst.TEACHER_COURSE_LIST_URL, URL.getNoticeListParams(userId, page_num + "",calendarId), 1, true);

        } else {
            multipleStatusView.showNoNetwork();
        }
    }

    private void initRefresh() {
        RefreshUtil.initTwinklingRefreshLayout(refreshLayout);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page_num = 1;
                getCourseList(calendarId);

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // page_num is incremented before the request and rolled back if the request fails.
                page_num++;
                getCourseList(calendarId);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_course_list;
    }

    @Override
    public void onSuccess(String result, int requestType) {
        if (requestType == 1) {
            // Both the refresh and load-more indicators are stopped on any list reply, since
            // either gesture may have started the request.
            refreshLayout.finishRefreshing();
            refreshLayout.finishLoadmore();
            multipleStatusView.showContent();

            CourseListBean bean = GsonUtil.deser(result, CourseListBean.class);
            if (bean.isSuccess()) {
                // On page 1 the old rows are cleared first, so refresh and calendar changes
                // replace the list instead of extending it; an empty first page shows the empty
                // state.
                if (page_num == 1) {
                    courseListAdapter.clearListData();
                    courseListAdapter.notifyDataSetChanged();

                    if (bean.getData() == null || bean.getData().size() == 0) {
                        multipleStatusView.showEmpty();
                    }

                }

                // Later pages only append rows; an empty later page leaves the current rows and
                // status view as they are.
                if (bean.getData()!=null&&bean.getData().size() > 0) {
                    courseListAdapter.addListData(bean.getData());
                    courseListAdapter.notifyDataSetChanged();
                    multipleStatusView.showContent();
                }
            } else {
                // A rejected reply steps the page back so that the next load-more asks for the
                // same page again; for example, a rejected page 3 returns page_num to 2.
                if (page_num > 1) page_num--;
                ShowShortToast(bean.getMessage());
            }
        } else if (requestType == 4) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Each calendar becomes a SpinOption holding its id and calendarName, and the
                // spinner's adapter wraps arrayList.
                if (jsonObject.getBoolean("success")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                        SpinOption spinOption = new SpinOption(jsonObject2.getString("id"), jsonObject2.getString("calendarName"));
                        arrayList.add(spinOption);

                        ArrayAdapter<SpinOption> arrayAdapter = new ArrayAdapter<SpinOption>(this, android.R.layout.simple_spinner_item, arrayList);
                        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerParentType.setAdapter(arrayAdapter);
                        spinnerParentType.setSelection(0);
                    }
                }
            } catch (JSONException e) {
                // A malformed calendar reply is only logged; no error state or toast is shown.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFinish(int requestType) {

    }

    @Override
    public void onError(int requestType) {
        // Runs for either request type and stops both refresh indicators; the page step back here
        // mirrors the one in onSuccess for rejected replies.
        if (page_num > 1) page_num--;
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
        multipleStatusView.showError();
    }

    @OnClick(R.id.btnback)
    public void onClick() {
        // Closes the screen; the back button reaches this method through the view binding class.
        finish();
    }
}
