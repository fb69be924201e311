/*
 * Builds the teacher home screen. onCreateView reads the cached school, grade, class, banner and
 * logo values from SPUtils and prepares two Glide option sets. It then binds views and tap targets
 * in initView, requests the notice list, and wires pull-to-refresh to repeat that request.
 * initView must run before getNoticeList and initRefresh, because both use mNotice and
 * refreshLayout, which only initView assigns. The notice callback stops the refresh animation and
 * shows the first notice's title, and tapping the title opens that notice. Each teacher tile opens
 * its own screen without extras.
 */
package com.velvazo.beileieducation.Teacher.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvazo.beileieducation.Children.AchieveDetailActivity;
import com.velvazo.beileieducation.Children.ChildrenNotifyActivity;
import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.Teacher.TeacherChildSignActivity;
import com.velvazo.beileieducation.Teacher.TeacherCourseListActivity;
import com.velvazo.beileieducation.Teacher.TeacherCourseListForSignActivity;
import com.velvazo.beileieducation.Teacher.TeacherReceiveActivity;
import com.velvazo.beileieducation.Teacher.TeacherShowActivity;
import com.velvazo.beileieducation.bean.NoticeListBean;
import com.velvazo.beileieducation.bean.NoticeListData;
import com.velvazo.beileieducation.util.GlideRoundTransform;
import com.velvazo.beileieducation.util.GsonUtil;
import com.velvazo.beileieducation.util.HttpUtilsInterface;
import com.velvazo.beileieducation.util.OkHttpUtils;
import com.velvazo.beileieducation.util.RefreshUtil;
import com.velvazo.beileieducation.util.SPUtils;
import com.velvazo.beileieducation.util.ToastUtil;
import com.velvazo.beileieducation.util.URL;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.velvazo.beileieducation.systemconst.SystemConst;

public class TeacherHomeFragment extends Fragment {
    /**
     * Root view inflated in onCreateView; it is the view returned to the fragment manager.
     */
    private LinearLayout linearLayout;
    private SPUtils instance;
    /**
     * The school, grade, class, banner and logo values are read once per onCreateView; a
     * pull-to-refresh reloads only the notice, so these stay as first read.
     */
    private String school;
    private String grade;
    private String classes;
    private String classes_preview;
    private String school_logo;
    private ImageView mSchool;
    /**
     * Logo options: cache at every disk level, no crossfade, icon_school shown while loading and
     * on failure, rounded by GlideRoundTransform with 5.
     */
    private RequestOptions options;
    private ImageView mBanner;
    /**
     * Banner options: same caching and no animation, with bg_home_top as placeholder and error
     * image but no rounding.
     */
    private RequestOptions bannerOption;
    private TextView mNotice;
    /**
     * Assigned in initView and used by initRefresh and by both request callbacks to stop the
     * spinner.
     */
    private TwinklingRefreshLayout refreshLayout;
    private TextView mMore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the container attaches
        // it itself.
        linearLayout = (LinearLayout) inflater.inflate(R.layout.fragment_teacher_home_new, container, false);
        // The SPUtils values must be read before initView, which puts school, grade, classes and
        // both image URLs on screen.
        instance = SPUtils.getInstance();
        school = instance.getString("school");
        grade =instance.getString("grade");
        classes = instance.getString("classes");
        classes_preview =instance.getString("classes_preview");
        school_logo = instance.getString("school_logo");
        options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().error(R.mipmap.icon_school).placeholder(R.mipmap.icon_school).transform(new GlideRoundTransform(getActivity(),5));
        bannerOption = new RequestOptions();
        bannerOption.diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().error(R.mipmap.bg_home_top).placeholder(R.mipmap.bg_home_top);
        // Order matters: getNoticeList's callbacks and initRefresh both dereference views that
        // initView assigns.
        initView(linearLayout);
        getNoticeList();
        initRefresh();
        return linearLayout;
    }

    /**
     * Fetches notices for the stored userId and fills mNotice; called once at creation and again
     * on every pull-down.
     */
    private void getNoticeList() {
        String userId = SPUtils.getInstance().getString("userId");
        // The trailing 1 and true and the leading 0 are passed through to OkHttpUtils unchanged;
        // the same task number comes back as task_num.
        OkHttpUtils.HttpReauest(0,getActivity(),"正在加载", SystemConst.NOTICE_LIST_URL, URL.getNoticeListParams(userId, "1", ""), new HttpUtilsInterface() {
            @Override
            public void onSuccess(String json, int task_num) {
                // Stops the refresh animation first, so the spinner ends whether the load came
                // from creation or a pull-down.
                refreshLayout.finishRefreshing();
                NoticeListBean listBean = GsonUtil.deser(json, NoticeListBean.class);
                if(listBean.isSuccess()){
                    // A null or empty list falls back to the no-notice text, and drops the click
                    // listener set by an earlier load.
                    if(listBean.getData()!=null&&listBean.getData().size()>0){
                        // Only the first notice is shown; any further entries in the list are
                        // ignored here.
                        mNotice.setText("学校公告:"+listBean.getData().get(0).getTitle());
                        // The listener captures this response's listBean, so a tap opens the first
                        // notice from the latest successful load.
                        mNotice.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), AchieveDetailActivity.class);
                                // Passes the first notice's id with type 4; the same id is read
                                // again at tap time from the captured list.
                                intent.putExtra("id",listBean.getData().get(0).getId());
                                intent.putExtra("type",4);
                                startActivity(intent);
                            }
                        });
                    }else {
                        mNotice.setText("学校公告:暂无通知公告");
                        mNotice.setOnClickListener(null);
                    }
                }else {
                    // A response flagged unsuccessful gets the same fallback text and cleared
                    // listener, plus a toast with the server's message.
                    mNotice.setText("学校公告:暂无通知公告");
                    mNotice.setOnClickListener(null);
                    ToastUtil.showShortToast(getActivity(),listBean.getMessage());
                }
            }

            @Override
            public void onError(int task_num) {
                // On a transport error the old notice text and listener are left as they were;
                // only the spinner stops and a toast appears.
                refreshLayout.finishRefreshing();
                ToastUtil.showShortToast(getActivity(),"服务器异常");
            }

            @Override
            public void onFinish(int task_num) {

            }
        },1,true);
    }

    /**
     * 初始化刷新
     */
    private void initRefresh() {
        RefreshUtil.initTwinklingRefreshLayout(refreshLayout);
        // Only pull-down is active; load-more is switched off, so onLoadMore below is left empty.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh repeats only the notice request; the names, logo and banner are not
                // reloaded.
                getNoticeList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            }
        });

    }

    /**
     * The parameter shadows the linearLayout field; both refer to the view inflated in
     * onCreateView.
     */
    private void initView(View linearLayout) {
        // Hides the shared header's back button and title, and shows the teacher info block in
        // their place.
        linearLayout.findViewById(R.id.btnback).setVisibility(View.GONE);
        linearLayout.findViewById(R.id.txt_headtext).setVisibility(View.GONE);
        linearLayout.findViewById(R.id.ll_teacher_info).setVisibility(View.VISIBLE);
        mSchool = (ImageView) linearLayout.findViewById(R.id.school);
        // "More" opens the notice list screen with type 1.
        mMore = (TextView) linearLayout.findViewById(R.id.txt_more);
        mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),ChildrenNotifyActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
            }
        });
        mSchool.setVisibility(View.VISIBLE);
        // Uses the logo options from onCreateView, so a failed load shows the rounded school icon.
        Glide.with(getActivity()).load(school_logo).apply(options).into(mSchool);
        mBanner = (ImageView) linearLayout.findViewById(R.id.banner);
        Glide.with(getActivity()).load(classes_preview).apply(bannerOption).into(mBanner);
        mNotice = (TextView) linearLayout.findViewById(R.id.txt_main_child_notice);
        // The two lines after this show the school name, and grade and classes joined with no
        // separator: grade "G3" and classes "C2" display as "G3C2".
        refreshLayout = (TwinklingRefreshLayout) linearLayout.findViewById(R.id.refreshLayout);
        ((TextView)linearLayout.findViewById(R.id.txt_teacher_school)).setText(school);
        ((TextView)linearLayout.findViewById(R.id.txt_teacher_class)).setText(grade+classes);
        // Class tile: opens the course list.
        linearLayout.findViewById(R.id.ll_teacher_class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TeacherCourseListActivity.class);
                startActivity(intent);
            }
        });

        // Receive tile: opens TeacherReceiveActivity.
        linearLayout.findViewById(R.id.ll_teacher_receive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TeacherReceiveActivity.class);
                startActivity(intent);
            }
        });

        // Show tile: opens TeacherShowActivity.
        linearLayout.findViewById(R.id.ll_teacher_show).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TeacherShowActivity.class);
                startActivity(intent);
            }
        });

        // Child-sign tile opens TeacherChildSignActivity, which is a different screen from the
        // student-sign course list bound below.
        linearLayout.findViewById(R.id.ll_teacher_sign).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TeacherChildSignActivity.class);
                startActivity(intent);
            }
        });
        // Student-sign tile: opens the course list used for signing.
        linearLayout.findViewById(R.id.ll_teacher_sign_for_student).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TeacherCourseListForSignActivity.class);
                startActivity(intent);
            }
        });

    }

}
