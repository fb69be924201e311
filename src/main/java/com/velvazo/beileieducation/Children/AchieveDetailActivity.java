/*
 * Shows one achievement or notice fetched from the server. initUI reads the "id" and "type"
 * extras, picks the header title and endpoint from the notice flag, builds shared Glide options
 * and calls getDetail; the status view's retry button calls getDetail again. The reply arrives in
 * onSuccess, which fills the text views and appends one image view per preview entry, while
 * onError switches the status view to its error page.
 */
package com.velvazo.beileieducation.Children;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.base.BaseActivity;
import com.velvazo.beileieducation.bean.AchieveDetailBean;
import com.velvazo.beileieducation.bean.AchieveDetailObject;
import com.velvazo.beileieducation.system.widget.ResizableImageView;
import com.velvazo.beileieducation.systemconst.SystemConst;
import com.velvazo.beileieducation.util.GsonUtil;
import com.velvazo.beileieducation.util.HttpUtilsInterface;
import com.velvazo.beileieducation.util.NetworkUtils;
import com.velvazo.beileieducation.util.SPUtils;
import com.velvazo.beileieducation.util.URL;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.classic.common.MultipleStatusView;

import java.util.List;

/**
 * One achievement, or one notice when "type" is 2 (parent) or 4 (teacher).
 */
public class AchieveDetailActivity extends BaseActivity implements HttpUtilsInterface {

    private TextView txtAchieveTitle, txtAchievePublisher, txtAchieveTime, txtAchieveContent;
    private LinearLayout mImgs;
    private MultipleStatusView multipleStatusView;
    /**
     * id is the record requested, from the "id" extra; userId is read from stored preferences and
     * sent with it.
     */
    private String id, userId;
    /**
     * True for type 2 or 4, and chooses both the header text and the endpoint: type 4 gives the
     * notice URL, while type 0 (extra absent) gives the achievement URL.
     */
    private boolean isNotice;
    /**
     * Shared by every preview image load: full disk caching, no animation, and the launcher icon
     * as placeholder and on failure.
     */
    private RequestOptions options;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_achieve_detail;
    }

    @Override
    protected void initUI() {
        super.initUI();
        txtAchieveTitle = (TextView) findViewById(R.id.txt_achieve_title);
        txtAchievePublisher = (TextView) findViewById(R.id.txt_achieve_publisher);
        txtAchieveTime = (TextView) findViewById(R.id.txt_achieve_time);
        txtAchieveContent = (TextView) findViewById(R.id.txt_achieve_content);
        mImgs = (LinearLayout) findViewById(R.id.ll_img);
        multipleStatusView = (MultipleStatusView) findViewById(R.id.multiple_status_view);
        findViewById(R.id.btnback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        id = getIntent().getStringExtra("id");
        // 0 when the extra is missing, which counts as an achievement.
        int type = getIntent().getIntExtra("type", 0);
        isNotice = type == 2 || type == 4;
        ((TextView) findViewById(R.id.txt_headtext)).setText(isNotice ? "通知详情" : "成果展示");
        options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().error(R.mipmap.ic_launcher).placeholder(R.mipmap.ic_launcher);
        // Must be read before the first getDetail call, which sends it.
        userId = SPUtils.getInstance().getString("userId");
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDetail();
            }
        });
        getDetail();
    }

    private void getDetail() {
        // Without a network no request is made and the status view shows its no-network page,
        // whose retry comes back here.
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Request code 1; the same params builder serves both endpoints.
            PostHttpReq("正在加载", isNotice ? SystemConst.NOTICE_DETAIL_URL : SystemConst.ACHIEVE_DETAIL_URL,
                    URL.getAchieveDetailParams(userId, id), 1, true);
        } else multipleStatusView.showNoNetwork();
    }

    @Override
    public void onSuccess(String result, int code) {
        // Content is shown before parsing, so a reply with success false still leaves the content
        // area visible beside the toast.
        multipleStatusView.showContent();
        AchieveDetailBean bean = GsonUtil.deser(result, AchieveDetailBean.class);
        if (bean.isSuccess()) {
            AchieveDetailObject data = bean.getObject();
            txtAchieveTitle.setText(data.getTitle());
            txtAchievePublisher.setText(data.getPublisher());
            txtAchieveTime.setText(data.getCreate_time() + " 发布");
            txtAchieveContent.setText(data.getContent());
            List<AchieveDetailObject.PreviewListBean> previewList = data.getPreview_list();
            // A null preview list leaves the image area as laid out.
            if (previewList != null) {
                for (AchieveDetailObject.PreviewListBean preview : previewList) {
                    ResizableImageView img = new ResizableImageView(this);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The 10 px bottom margin separates stacked images.
                    lp.setMargins(0, 0, 0, 10);
                    img.setLayoutParams(lp);
                    // Glide fills the view asynchronously; the placeholder from options shows
                    // until then.
                    Glide.with(this).load(preview.getPath()).apply(options).into(img);
                    mImgs.addView(img);
                }
            }
        } else
            ShowShortToast(bean.getMessage());
    }

    @Override
    public void onError(int code) {
        multipleStatusView.showError();
    }

    @Override
    public void onFinish(int code) {

    }
}
