/*
 * Loads one achievement or notice record by id and shows its title, publisher, time, body and
 * preview images. initUI reads the id and a type flag from the intent, picks the header title,
 * reads the stored userId and sends the detail request. The status view's retry button repeats
 * that request. onSuccess adds one ResizableImageView per preview entry to the ll_img container
 * and fills the text views, and onError switches the status view to its error state. With no
 * network the request is not sent, and the no-network state is shown instead.
 */
package com.velvazo.beileieducation.Teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.base.BaseActivity;
import com.velvazo.beileieducation.bean.AchieveDetailBean;
import com.velvazo.beileieducation.bean.AchieveDetailObject;
import com.velvazo.beileieducation.system.widget.ResizableImageView;
import com.velvazo.beileieducation.util.GsonUtil;
import com.velvazo.beileieducation.util.HttpUtilsInterface;
import com.velvazo.beileieducation.util.NetworkUtils;
import com.velvazo.beileieducation.util.SPUtils;
import com.velvazo.beileieducation.util.URL;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.classic.common.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;
import com.velvazo.beileieducation.systemconst.SystemConst;

public class TeacherAchieveDetailActivity extends BaseActivity implements HttpUtilsInterface {


    @BindView(R.id.btnback)
    ImageView btnback;
    @BindView(R.id.txt_headtext)
    TextView txtHeadtext;
    @BindView(R.id.txt_achieve_title)
    TextView txtAchieveTitle;
    @BindView(R.id.txt_achieve_publisher)
    TextView txtAchievePublisher;
    @BindView(R.id.txt_achieve_time)
    TextView txtAchieveTime;
    @BindView(R.id.txt_achieve_content)
    TextView txtAchieveContent;
    @BindView(R.id.ll_img)
    LinearLayout mImgs;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    private String id;
    private String userId;
    private RequestOptions options;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_achieve_detail_new;
    }

    List<Integer> imageUrls = new ArrayList<>();

    @Override
    protected void initUI() {
        super.initUI();
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        options = new RequestOptions();
        // Every preview image uses these options: full disk caching, no animation, and the
        // launcher icon both while loading and when a load fails.
        options.diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().error(R.mipmap.ic_launcher).placeholder(R.mipmap.ic_launcher);
        // A missing type defaults to 1, so only an explicit 2 gives the notice title.
        if (getIntent().getIntExtra("type", 1) == 2) {
            txtHeadtext.setText("通知详情");
        } else
            txtHeadtext.setText("成果展示");

        // userId comes from shared preferences, not from the intent, and is sent along with the
        // record id.
        userId = SPUtils.getInstance().getString("userId");
        // Retry repeats the network check as well, so if the network is still down it shows the
        // no-network state again.
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAchieveDetail();
            }
        });
        getAchieveDetail();
    }

    private void getAchieveDetail() {
        if (NetworkUtils.isNetworkAvailable(TeacherAchieveDetailActivity.this)) {
            // onSuccess does not check the request code and treats every reply as this detail
            // response.
            PostHttpReq("正在加载", SystemConst.ACHIEVE_DETAIL_URL, URL.getAchieveDetailParams(userId, id), 1, true);
        } else multipleStatusView.showNoNetwork();
    }

    @Override
    public void onFinish(int code) {

    }

    /**
     * The generated binding wires the back icon to this no-argument form.
     */
    public void onClick() {
        finish();
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        AchieveDetailBean achieveDetailBean = GsonUtil.deser(result, AchieveDetailBean.class);
        // The content view is shown before the success flag is read, so a failed reply leaves the
        // content area visible alongside the toast.
        multipleStatusView.showContent();
        if (achieveDetailBean.isSuccess()) {
            List<String> urlList = new ArrayList<>();
            List<AchieveDetailObject.PreviewListBean> previewList = achieveDetailBean.getObject().getPreview_list();
            if (previewList != null && previewList.size() > 0) {

                // Each entry gets its own image view with wrap-content size and a 10-pixel bottom
                // margin. A null or empty list adds no views.
                for (int i = 0; i < previewList.size(); i++) {
                    ResizableImageView mImg = new ResizableImageView(this);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, 0, 10);
                    mImg.setLayoutParams(layoutParams);
                    Glide.with(this).load(previewList.get(i).getPath()).apply(options).into(mImg);
                    mImgs.addView(mImg);


                }
            }
            AchieveDetailObject data = achieveDetailBean.getObject();
            txtAchieveTitle.setText(data.getTitle());
            txtAchievePublisher.setText(data.getPublisher());
            // The creation time is shown exactly as received, with a fixed suffix appended.
            txtAchieveTime.setText(data.getCreate_time() + " 发布");
            txtAchieveContent.setText(data.getContent());
        } else
            ShowShortToast(achieveDetailBean.getMessage());
    }

    @Override
    public void onError(int errorCode) {
        multipleStatusView.showError();
    }
}
