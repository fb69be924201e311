/*
 * Shows a child's course schedule for a chosen school calendar, sending every request through the
 * base class's PostHttpReq and handling each reply in onSuccess by its request type. initUI binds
 * the views, builds the list header and adapter, and asks for the calendar list. That reply fills
 * the spinner, and selecting a spinner entry requests the schedule for that calendar. Tapping a
 * row runs an evaluation check that may open an evaluation dialog, and the adapter's callback
 * cancels a course and then reloads the schedule. The fields calendarId and courseId carry the
 * current selections between these requests and their replies.
 */
package com.velvazo.beileieducation.Children;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvazo.beileieducation.Children.adapter.ChildCurriculumAdapter;
import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.base.BaseActivity;
import com.velvazo.beileieducation.bean.CourseScheduleBean;
import com.velvazo.beileieducation.bean.CourseScheduleData;
import com.velvazo.beileieducation.system.widget.EvaluateDialog;
import com.velvazo.beileieducation.util.GsonUtil;
import com.velvazo.beileieducation.util.HttpUtilsInterface;
import com.velvazo.beileieducation.util.NetworkUtils;
import com.velvazo.beileieducation.util.RefreshUtil;
import com.velvazo.beileieducation.util.SPUtils;
import com.velvazo.beileieducation.util.StringUtils;
import com.velvazo.beileieducation.util.URL;
import com.classic.common.MultipleStatusView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.velvazo.beileieducation.systemconst.SystemConst;

/**
 * The int passed as the request type to PostHttpReq selects the branch taken in onSuccess and
 * onError: 1 is the schedule, 2 the evaluation check, 3 the evaluation submit, 4 the calendar list
 * and 5 a course cancel.
 */
public class ChildrenCurriculumActivity extends BaseActivity implements HttpUtilsInterface {
    /**
     * Backs the spinner's adapter, so a spinner position indexes this list directly to find the
     * calendar id.
     */
    ArrayList<SpiOption> calendarOptions = new ArrayList<>();
    @BindView(R.id.spinner_parent_type)
    Spinner spinnerParentType;
    @BindView(R.id.btnback)
    ImageView btnback;
    @BindView(R.id.txt_headtext)
    TextView txtHeadtext;
    @BindView(R.id.btnfunc)
    TextView btnfunc;
    @BindView(R.id.lv_child_curriculum)
    ListView lvChildCurriculum;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    private String userId;
    private ChildCurriculumAdapter childCurriculumAdapter;
    private EvaluateDialog evaluateDialog;
    /**
     * Set when a row is tapped and read later by showEvaluateDialog and courseEvaluate, so an
     * evaluation always applies to the last tapped row.
     */
    private String courseId;
    private View header;
    private TextView txt_classes;

    /**
     * Starts empty, so a pull-to-refresh or retry before any spinner selection requests the
     * schedule with an empty calendar id.
     */
    private String calendarId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_children_curriculum;
    }

    @Override
    protected void initUI() {
        super.initUI();
        ButterKnife.bind(this);
        btnback.setVisibility(View.GONE);
        txtHeadtext.setText("课程表");
        btnfunc.setVisibility(View.GONE);
        header = LayoutInflater.from(ChildrenCurriculumActivity.this).inflate(R.layout.header_lv_child_curriculum_new, null);
        txt_classes = (TextView) header.findViewById(R.id.txt_classes);

        childCurriculumAdapter = new ChildCurriculumAdapter(ChildrenCurriculumActivity.this, new ChildCurriculumAdapter.CallBack() {
            @Override
            public void onClick(String id) {
                System.out.println("11111" + id);
                cancleCourse(id);
            }
        });
        // The header is added before setAdapter, and it occupies list position 0, which shifts
        // every row's position by one.
        lvChildCurriculum.addHeaderView(header);
        lvChildCurriculum.setAdapter(childCurriculumAdapter);
        // Read once here and sent with every request this screen makes.
        userId = SPUtils.getInstance().getString("userId");


        lvChildCurriculum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // parent.getAdapter() is the list's wrapping adapter, which counts the header, so
                // tapping the header yields a null item that the check below skips.
                CourseScheduleData item = (CourseScheduleData) parent.getAdapter().getItem(position);
                if (item != null) {
                    courseId = item.getId();
                    //查询是否评价
                    hasEvaluated(courseId);
                }
            }
        });

        Calendar c = Calendar.getInstance();
        int month = c.get(Calendar.MONTH) + 1;
        String term = "";
        // Months run 1 to 12 after adding one to Calendar.MONTH; September through February show
        // the first-term label, March through August the second, e.g. month 10 gives "一学期".
        if (month >= 9 || month < 3) {
            term = "一学期";
        } else {
            term = "二学期";
        }
        txt_classes.setText(SPUtils.getInstance().getString("grade") + "  " + term);
        refreshLayout.setEnableLoadmore(false);

        // Retry only reloads the schedule for the current calendarId; it does not repeat the
        // calendar-list request.
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCourseSchedule(calendarId);
            }
        });

        // The schedule is not requested here directly; the calendar reply fills the spinner, and
        // the spinner's selection listener below sends the first schedule request.
        getCourseCalendar();
        initRefresh();
        spinnerParentType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // With calendars "A" and "B" loaded, position 1 reads the id of "B" from
                // calendarOptions and requests that calendar's schedule.
                calendarId = calendarOptions.get(position).getValue();
                getCourseSchedule(calendarId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Pull-to-refresh reloads the schedule for the current calendarId; onLoadMore is empty because
     * load-more is turned off in initUI.
     */
    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                getCourseSchedule(calendarId);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

            }
        });

        RefreshUtil.initTwinklingRefreshLayout(refreshLayout);

    }

    /**
     * Sends request type 2 without a network check, unlike the other loaders, with an empty third
     * argument.
     */
    private void hasEvaluated(String courseId) {
        PostHttpReq("正在加载", SystemConst.COURSE_HAS_EVALUATED_URL, URL.getCourseHasEvaluatedParams(userId, courseId, ""), 2, false);
    }

    /**
     * When offline, the no-network view is shown and no request is sent; the same pattern repeats
     * in the calendar and cancel loaders.
     */
    private void getCourseSchedule(String calendarId) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            PostHttpReq("正在加载", SystemConst.COURSE_SCHEDULE_URL, URL.getCourseScheduleParams(userId, "", "", calendarId), 1, true);
        } else {
            multipleStatusView.showNoNetwork();
        }
    }

    private void getCourseCalendar() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            PostHttpReq("正在加载", SystemConst.COURSE_CALENDAR_URL, URL.getCourseCalendarParams(userId), 4, true);
        } else {
            multipleStatusView.showNoNetwork();
        }
    }

    /**
     * Receives the id from the adapter's CallBack; its reply (type 5) reloads the schedule on
     * success.
     */
    private void cancleCourse(String follow_course_id) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            PostHttpReq("正在加载", SystemConst.CANCLECOURSE, URL.getCancleCourseParams(userId, follow_course_id), 5, true);
        } else {
            multipleStatusView.showNoNetwork();
        }
    }

    @Override
    public void onSuccess(String json, int requestType) {
        // Content is shown and the refresh is ended before parsing, so even an unsuccessful reply
        // clears the loading state.
        if (requestType == 1) {
            multipleStatusView.showContent();
            refreshLayout.finishRefreshing();
            CourseScheduleBean courseScheduleBean = GsonUtil.deser(json, CourseScheduleBean.class);
            if (courseScheduleBean.isSuccess()) {
                // The list is cleared first so that a reload replaces the rows; when the reply has
                // null or no data, the list stays empty and the empty view is shown.
                childCurriculumAdapter.clearListData();
                childCurriculumAdapter.notifyDataSetChanged();
                if (courseScheduleBean.getData() == null || courseScheduleBean.getData().size() == 0) {
                    multipleStatusView.showEmpty();
                }

                if (courseScheduleBean.getData() != null && courseScheduleBean.getData().size() > 0) {
                    childCurriculumAdapter.addListData(courseScheduleBean.getData());
                    childCurriculumAdapter.notifyDataSetChanged();
                    multipleStatusView.showContent();
                }
            } else {
                ShowShortToast(courseScheduleBean.getMessage());
            }
        } else if (requestType == 2) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // A true "success" only shows the server's message; false opens the evaluation
                // dialog for the tapped course.
                if (jsonObject.getBoolean("success")) {
                    ShowShortToast(jsonObject.getString("message"));
                } else {
                    showEvaluateDialog();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestType == 3) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.getBoolean("success")) {
                    // The dialog is dismissed only on success, so after a failed submit it stays
                    // open and can be resubmitted.
                    evaluateDialog.dismiss();
                    ShowShortToast(jsonObject.getString("message"));
                } else {
                    ShowShortToast(jsonObject.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestType == 4) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.getBoolean("success")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // Each pass appends to calendarOptions and sets a fresh adapter at selection 0. An
                    // empty "data" array leaves the spinner without entries, so no schedule is
                    // requested. Options are appended, not replaced, so a second calendar response
                    // would add them to the existing ones.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        SpiOption option = new SpiOption(object.getString("id"), object.getString("calendarName"));
                        calendarOptions.add(option);
                        ArrayAdapter<SpiOption> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, calendarOptions);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerParentType.setAdapter(adapter);
                        spinnerParentType.setSelection(0);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestType == 5) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.getBoolean("success")) {
                    // A successful cancel reloads the schedule for the same calendar; a blank
                    // server message is replaced by the default text before the toast.
                    getCourseSchedule(calendarId);
                    String message = jsonObject.getString("message");
                    if (StringUtils.isEmpty(message)) {
                        message = "提交成功";
                    }
                    ShowShortToast(message);
                } else {
                    // Any unsuccessful cancel shows one fixed failure text and ignores the
                    // server's message.
                    ShowShortToast("提交失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * A new dialog is built on every call; its positive button refuses an empty opinion and
     * otherwise submits the rating and opinion as request type 3.
     */
    private void showEvaluateDialog() {
        evaluateDialog = new EvaluateDialog(this, courseId).setOnClickBottomListener(new EvaluateDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick(int is_satisfied, int teacherIsSatisfied, String opinion) {
                if (opinion.isEmpty()) {
                    ShowShortToast("请填写评价内容");
                } else {
                    courseEvaluate(is_satisfied, opinion);
                }
            }

            @Override
            public void onNegtiveClick() {
                evaluateDialog.dismiss();
            }
        });
        evaluateDialog.show();
    }

    /**
     * The rating is sent as a string, for example 1 becomes "1", together with the courseId of the
     * tapped row.
     */
    private void courseEvaluate(int evaluate, String evaluateContent) {
        PostHttpReq("正在提交", SystemConst.COURSE_EVALUATED_URL, URL.getCourseEvaluatedParams(userId, courseId, evaluate + "", evaluateContent), 3, false);
    }

    /**
     * The refresh animation is ended for every request type, but only a failed schedule load (type
     * 1) switches to the error view.
     */
    @Override
    public void onError(int requestType) {
        refreshLayout.finishRefreshing();
        if (requestType == 1) {
            multipleStatusView.showError();
        }
    }

    @Override
    public void onFinish(int requestType) {

    }
}
