/*
 * Lets a teacher pick a course calendar from a spinner, see the courses under it, and open a
 * course to sign students in. On start it asks the server for the calendar list with request code
 * 4. The reply fills the spinner, and each spinner selection stores its value in calendarId and
 * requests that calendar's courses with request code 1. Pull-to-refresh and the error view's retry
 * both re-request courses for the stored calendarId. Both replies come back through this
 * activity's onSuccess, which tells them apart by request code, while onError handles every
 * failure the same way.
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

import butterknife.ButterKnife;

import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.Teacher.adapter.TeacherCourseForSignListAdapter;
import com.velvazo.beileieducation.base.BaseActivity;
import com.velvazo.beileieducation.bean.teacher.TeacherCourseForSignBean;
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
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.velvazo.beileieducation.systemconst.SystemConst;

/**
 * 签到用课程列表
 */
public class TeacherCourseListForSignActivity extends BaseActivity implements HttpUtilsInterface {

    /**
     * These view fields are filled by the generated binding when ButterKnife.bind runs in initUI,
     * so they must not be used before that call.
     */
    Spinner spinnerParentType;
    ImageView btnback;
    TextView txtHeadtext;
    ListView lvTeacherCourse;
    TwinklingRefreshLayout refreshLayout;
    MultipleStatusView multipleStatusView;
    /**
     * Holds the value of the spinner entry last selected and keeps its initial value until the
     * first selection. Retry and refresh send whatever it holds.
     */
    private String calendarId = "";
    private TeacherCourseForSignListAdapter courseListAdapter;
    private String userId;
    /**
     * Holds the spinner entries in server order, so spinner position i maps to arrayList.get(i).
     * Only the calendar reply appends to it, and initUI requests that reply once.
     */
    ArrayList<SpinsOption> arrayList = new ArrayList<SpinsOption>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_course_list;
    }

    @Override
    protected void initUI() {
        super.initUI();
        // Binding must come before the lines below, since each of them reads a bound view.
        ButterKnife.bind(this);

        txtHeadtext.setText("课程列表");
        courseListAdapter = new TeacherCourseForSignListAdapter(this);
        lvTeacherCourse.setAdapter(courseListAdapter);
        // Read before any request is made, because both the calendar request and the course
        // request send it.
        userId = SPUtils.getInstance().getString("userId");
        lvTeacherCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TeacherCourseListForSignActivity.this, TeacherSignStudentsListActivity.class);
                // The tapped row's id and place are read from the adapter at the clicked position
                // and passed to the sign-in screen as the course_id and place extras.
                intent.putExtra("course_id", courseListAdapter.getItem(position).getID());
                intent.putExtra("place", courseListAdapter.getItem(position).getPLACE());//地点
                startActivity(intent);
            }
        });
        // Only the calendar list is requested here. Courses load once a spinner entry is selected,
        // because the course request needs a calendar id.
        getCourseCalendar();
        initRefresh();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getCourseList(calendarId);
            }
        });

        spinnerParentType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes arrayList directly, which holds because the spinner's adapter
                // is built over that same list.
                SpinsOption spinsOption = arrayList.get(position);
                calendarId = spinsOption.getValue();
                getCourseList(calendarId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    private void getCourseCalendar() {
        // Without a network the status view shows its no-network state and no request is sent; the
        // same check guards getCourseList.
        if (NetworkUtils.isNetworkAvailable(this)) {
            PostHttpReq("正在加载", SystemConst.COURSE_CALENDAR_URL, URL.getCourseCalendarParams(userId), 4, true);
        } else {
            multipleStatusView.showNoNetwork();
        }
    }

    private void getCourseList(String calendarId) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", userId);
            params.put("calendar_id", calendarId);
            // Request code 1 routes the reply to the course branch of onSuccess.
            PostHttpReq("正在加载", SystemConst.QUICKER_SIGN_COURSELIST, params, 1, true);
        } else {
            multipleStatusView.showNoNetwork();
        }

    }

    private void initRefresh() {
        RefreshUtil.initTwinklingRefreshLayout(refreshLayout);
        // Only pull-down refresh is used; load-more is off, and the course request carries no
        // paging parameters.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                getCourseList(calendarId);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

            }
        });
    }

    /**
     * Called by the binding's debounced click listener on the back button; it closes the screen.
     */
    public void onClick() {
        finish();
    }

    @Override
    public void onSuccess(String json, int requestCode) {
        if (requestCode == 1) {
            // The refresh indicator and status view are settled first, so they reset even when the
            // reply reports failure.
            refreshLayout.finishRefreshing();
            multipleStatusView.showContent();
            TeacherCourseForSignBean courseListBean = GsonUtil.deser(json, TeacherCourseForSignBean.class);
            if (courseListBean.isSuccess()) {
                // Rows are replaced only for a non-empty list. For a null or empty list the
                // adapter keeps its previous rows and the empty view is shown. A failed reply
                // shows the server message as a toast.
                if (courseListBean.getData() != null && courseListBean.getData().size() > 0) {
                    courseListAdapter.clearListData();
                    courseListAdapter.addListData(courseListBean.getData());
                    courseListAdapter.notifyDataSetChanged();
                    multipleStatusView.showContent();
                } else multipleStatusView.showEmpty();
            } else {
                ShowShortToast(courseListBean.getMessage());
            }
        } else if (requestCode == 4) {
            JSONObject responseObject = null;
            try {
                responseObject = new JSONObject(json);
                // Expects a boolean success and a data array whose objects each carry id and
                // calendarName. getBoolean, getJSONArray and getString throw JSONException when a
                // key is missing; the catch below then leaves the spinner with only the entries
                // added before the throw.
                boolean isSuccess = responseObject.getBoolean("success");
                if (isSuccess) {
                    JSONArray jsonArray = responseObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        SpinsOption spinsOption = new SpinsOption(jsonObject.getString("id"), jsonObject.getString("calendarName"));
                        arrayList.add(spinsOption);
                        // The adapter is rebuilt and reset to position 0 on each pass, so after
                        // the loop the spinner shows the full list with the first calendar
                        // selected.
                        ArrayAdapter<SpinsOption> adapter = new ArrayAdapter<SpinsOption>(this, android.R.layout.simple_spinner_item, arrayList);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerParentType.setAdapter(adapter);
                        spinnerParentType.setSelection(0);
                    }
                }
            } catch (JSONException e) {
                // A parse failure is only logged, and the status view is left as it was.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(int requestCode) {
        // Failures for both request codes land here. A calendar failure also shows the error view,
        // and its retry asks for courses, not calendars.
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
        multipleStatusView.showError();
    }

    @Override
    public void onFinish(int requestCode) {

    }
}
