package com.velvazo.beileieducation.Children;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvazo.beileieducation.Children.adapter.HomeAchieveListAdapter;
import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.base.BaseActivity;
import com.velvazo.beileieducation.bean.AchieveListBean;
import com.velvazo.beileieducation.bean.AchieveListData;
import com.velvazo.beileieducation.bean.NoticeListBean;
import com.velvazo.beileieducation.bean.StudentCenterObject;
import com.velvazo.beileieducation.message.MessageListActivity;
import com.velvazo.beileieducation.util.GsonUtil;
import com.velvazo.beileieducation.util.HttpUtilsInterface;
import com.velvazo.beileieducation.util.RefreshUtil;
import com.velvazo.beileieducation.util.SPUtils;
import com.velvazo.beileieducation.util.URL;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.classic.common.MultipleStatusView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.velvazo.beileieducation.systemconst.SystemConst;

/****
 * 首页
 */
public class ChildrenMainActivity extends BaseActivity implements HttpUtilsInterface {


    private SPUtils instance;
    ListView lvChildMain;
    TwinklingRefreshLayout refreshLayout;
    MultipleStatusView multipleStatusView;
    private ImageView img_child_main;
    private TextView txt_child_name;//名字
    private TextView txt_child_sex;//性别
    private TextView txt_child_age;//年龄
    private TextView txt_child_parent;//家长
    private TextView txt_child_school;//学校
    private TextView txt_child_class;//班级
    private LinearLayout mShow, mChoice, mSign, mFeesBack;
    private RelativeLayout rl_main_title;
    private TextView mNotice;
    private RequestOptions options;
    private View header;
    private NoticeListBean listBean;
    private StudentCenterObject studentCenter;
    private HomeAchieveListAdapter achieveListAdapter;
    private List<AchieveListData> mList;
    private TextView mMore;
    private String userId;
    private TextView txtMessageNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_children_main;
    }

    @Override
    protected void initUI() {
        super.initUI();
        ButterKnife.bind(this);
        instance = SPUtils.getInstance();
        options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .placeholder(R.mipmap.icon_head_portrait)
                .error(R.mipmap.icon_head_portrait);
        userId = SPUtils.getInstance().getString("userId");

        header = LayoutInflater.from(this).inflate(R.layout.header_lv_child_main_new, null);
        // 拦截头部点击，避免触发列表项点击
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mShow = (LinearLayout) header.findViewById(R.id.ll_child_main_show);
        mChoice = (LinearLayout) header.findViewById(R.id.ll_child_main_enter);
        mSign = (LinearLayout) header.findViewById(R.id.ll_child_main_sign);
        mFeesBack = (LinearLayout) header.findViewById(R.id.ll_child_main_feesback);
        rl_main_title = (RelativeLayout) header.findViewById(R.id.rl_main_title);
        mNotice = (TextView) header.findViewById(R.id.txt_main_child_notice);
        txt_child_name = (TextView) header.findViewById(R.id.txt_child_name);
        txt_child_sex = (TextView) header.findViewById(R.id.txt_child_sex);
        txt_child_age = (TextView) header.findViewById(R.id.txt_child_age);
        txt_child_parent = (TextView) header.findViewById(R.id.txt_child_parent);
        txt_child_school = (TextView) header.findViewById(R.id.txt_child_school);
        txt_child_class = (TextView) header.findViewById(R.id.txt_child_class);
        img_child_main = (ImageView) header.findViewById(R.id.img_child_main);
        mMore = (TextView) header.findViewById(R.id.txt_more);
        mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(ChildrenMainActivity.this, ShowActivity.class);
                startActivity(mIntent);
            }
        });
        //消息点击跳转
        header.findViewById(R.id.rl_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(ChildrenMainActivity.this, MessageListActivity.class);
                startActivity(mIntent);
            }
        });
        txtMessageNum = (TextView) header.findViewById(R.id.txt_message_num);
        achieveListAdapter = new HomeAchieveListAdapter(this);
        lvChildMain.addHeaderView(header);
        lvChildMain.setAdapter(achieveListAdapter);
        mShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(ChildrenMainActivity.this, ShowActivity.class);
                startActivity(mIntent);
            }
        });
        mChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(ChildrenMainActivity.this, ChoiceActivity.class);
                startActivity(mIntent);
            }
        });
        //点击 签到
        mSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(ChildrenMainActivity.this, SignActivity.class);
                startActivity(mIntent);
            }
        });
        //点击 学费
        mFeesBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChildrenMainActivity.this, ReceiveConfirmActivity.class);
                startActivity(intent);
            }
        });

        //点击学生详情
        rl_main_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(ChildrenMainActivity.this, ChildCenterActivity.class);
                mIntent.putExtra("studentCenter", studentCenter);
                startActivity(mIntent);
            }
        });
        lvChildMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AchieveListData listData = (AchieveListData) (parent.getAdapter().getItem(position));
                if (listData != null) {
                    Intent intent = new Intent(ChildrenMainActivity.this, AchieveDetailActivity.class);
                    intent.putExtra("id", listData.getId());
                    startActivity(intent);
                }

            }
        });
        RefreshUtil.initTwinklingRefreshLayout(refreshLayout);
        getNoticeList();

        getAchieveList();
        initRefresh();

    }

    @Override
    protected void onResume() {
        super.onResume();
        getStudentDetail();
        getMessageNum();
    }

    //获取消息数量
    private void getMessageNum() {
        PostHttpReq("正在加载", SystemConst.MESSAGE_UNREAD_URL, URL.getReceiveConfirmParams(userId), 4, false);
    }

    private void initRefresh() {
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                getStudentDetail();
                getNoticeList();
                getAchieveList();
                getMessageNum();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

            }
        });
    }

    private void getStudentDetail() {
        PostHttpReq("正在加载", SystemConst.STUDENT_DETAIL_URL, URL.getReceiveConfirmParams(userId), 1, false);
    }

    private void getAchieveList() {
        String userId = SPUtils.getInstance().getString("userId");
        System.out.println("userId---" + userId);
        PostHttpReq("正在加载", SystemConst.ACHIEVE_LIST_URL, URL.getAchieveListParams(userId, "1", "", "2"), 2, true);
    }

    private void getNoticeList() {//获取通知列表
        String userId = SPUtils.getInstance().getString("userId");
        PostHttpReq("正在加载", SystemConst.NOTICE_LIST_URL, URL.getNoticeListParams(userId, "1", ""), 3, false);
    }

    @Override
    public void onSuccess(String result, int type) {
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
        if (type == 1) {
            try {
                JSONObject jsonObj = new JSONObject(result);
                if (jsonObj.getBoolean("success")) {
                    JSONObject object = jsonObj.getJSONObject("object");
                    studentCenter = GsonUtil.deser(object.toString(), StudentCenterObject.class);
                    Glide.with(this).load(studentCenter.getPhoto()).apply(options).into(img_child_main);
                    txt_child_name.setText(studentCenter.getName());
                    txt_child_sex.setText(studentCenter.getGender());
                    txt_child_age.setText(studentCenter.getAge() + "岁");
                    if (studentCenter.getParents() != null && studentCenter.getParents().size() > 0) {
                        txt_child_parent.setText("家长 " + studentCenter.getParents().get(0).getName());
                    } else {
                        txt_child_parent.setVisibility(View.GONE);
                    }
                    txt_child_school.setText(studentCenter.getSchool());
                    txt_child_class.setText(studentCenter.getGrade() + studentCenter.getClasses());
                } else {
                    ShowShortToast(jsonObj.getString("message"));
                }
            }catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (type == 2) {
            AchieveListBean achieveListBean = GsonUtil.deser(result, AchieveListBean.class);
            if (achieveListBean.isSuccess()) {
                achieveListAdapter.clearListData();
                if(achieveListBean.getData()!=null&&achieveListBean.getData().size()>0){
                    if(achieveListBean.getData().size()<=5){
                        achieveListAdapter.addListData(achieveListBean.getData());
                    }else{
                        mList = new ArrayList<AchieveListData>();
                        for(int i = 0;i<5;i++){
                            mList.add(achieveListBean.getData().get(i));
                        }
                        achieveListAdapter.addListData(mList);
                    }
                }
                achieveListAdapter.notifyDataSetChanged();
            } else {
                ShowShortToast(achieveListBean.getMessage());
            }
        } else if (type == 3) {//获取通知列表
            listBean = GsonUtil.deser(result, NoticeListBean.class);
            mNotice.setOnClickListener(null);
            if (listBean.isSuccess()) {
                if (listBean.getData() != null && listBean.getData().size() > 0) {
                    mNotice.setText("公告" + ":" + listBean.getData().get(0).getTitle());
                    mNotice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ChildrenMainActivity.this, AchieveDetailActivity.class);
                            intent.putExtra("id", listBean.getData().get(0).getId());
                            intent.putExtra("type", 2);//通知
                            startActivity(intent);
                        }
                    });
                } else {
                    mNotice.setText("公告" + ":" + "暂无通知公告");
                }
            } else {
                mNotice.setText("公告" + ":" + "暂无通知公告");
                ShowShortToast(listBean.getMessage());
            }
        } else if (type == 4) {
            try {
                JSONObject jsonObj = new JSONObject(result);
                if (jsonObj.getBoolean("success")) {
                    JSONObject object = jsonObj.getJSONObject("object");
                    int count = object.getInt("count");
                    if (count > 0) {
                        txtMessageNum.setVisibility(View.VISIBLE);
                        if (count < 99) {
                            txtMessageNum.setText(count + "");
                        } else {
                            txtMessageNum.setText(99 + "");
                        }
                    } else {
                        txtMessageNum.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ShowShortToast(jsonObj.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFinish(int type) {

    }

    @Override
    public void onError(int type) {
        refreshLayout.finishRefreshing();
    }
}
