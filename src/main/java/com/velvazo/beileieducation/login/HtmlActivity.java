/*
 * Shows a title and, for some screens, HTML fetched from the server in a WebView, with a
 * MultipleStatusView covering loading failures. The int extra "type" decides what happens: 0 only
 * sets the title, 1 fetches from SystemConst.PROTOCOL_URL with request code 2, and 2 fetches from
 * SystemConst.ABOUT_URL with request code 1. onSuccess reads both replies the same way, taking the
 * "protocol" string from the "object" member. Errors switch to the error view, and the retry
 * button repeats the request for the current type.
 */
package com.velvazo.beileieducation.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.base.BaseActivity;
import com.velvazo.beileieducation.util.HttpUtilsInterface;
import com.velvazo.beileieducation.util.NetworkUtils;
import com.velvazo.beileieducation.util.ToastUtil;
import com.classic.common.MultipleStatusView;

import org.json.JSONException;
import org.json.JSONObject;
import com.velvazo.beileieducation.systemconst.SystemConst;

/**
 * 用于展示 课后服务云平台协议书
 */
public class HtmlActivity extends BaseActivity implements HttpUtilsInterface {

    ImageView btnback;
    TextView txtHeadtext;
    LinearLayout headerView;

    private int type;
    private WebView webView;
    private MultipleStatusView multipleStatusView;
    String customHtml;
    private boolean isTeacher;

    @Override
    protected void initUI() {
        super.initUI();
        ButterKnife.bind(this);
        // Looked up directly rather than through ButterKnife, so the binding class never touches
        // these two fields.
        webView = (WebView) findViewById(R.id.html_view);
        multipleStatusView = (MultipleStatusView) findViewById(R.id.multiple_status_view);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//设置js可以直接打开窗口，如window.open()，默认为false
        webView.getSettings().setJavaScriptEnabled(true);//是否允许执行js，默认为false。设置true时，会提醒可能造成XSS漏洞
        type = getIntent().getIntExtra("type", 0);
        isTeacher = getIntent().getBooleanExtra("isTeacher", false);
        // For type 0 a retry does nothing, because no request is made for that type.
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    getProtocol();
                } else if (type == 2) {
                    getAbout();
                }
            }
        });
        if (type == 0) {

            txtHeadtext.setText("课后服务");
        } else if (type == 1) {
            txtHeadtext.setText("课后服务云平台协议书");
            getProtocol();
        } else if (type == 2) {


            getAbout();

            txtHeadtext.setText("关于课后服务");
        }
        if (isTeacher) {

            btnback.setImageResource(R.mipmap.icon_back);
        }
    }

    private void getProtocol() {
        // With no network, no request is sent and the no-network view is shown instead, from which
        // retry can try again.
        if (NetworkUtils.isNetworkAvailable(this)) {
            PostHttpReq("正在加载",
                    SystemConst.PROTOCOL_URL
                    , null
                    , 2, true);
        } else {
            multipleStatusView.showNoNetwork();
        }
    }

    private  void getAbout(){
        if (NetworkUtils.isNetworkAvailable(this)) {
            PostHttpReq("正在加载",
                    SystemConst.ABOUT_URL
                    , null
                    , 1, true);
        } else {
            multipleStatusView.showNoNetwork();
        }
    }

    /**
     * Bound to the back arrow; it takes no View argument because it serves only that one view.
     */
    public void onClick() {
        finish();
    }

    @Override
    public void onSuccess(String data, int whichApi) {
        // Switched to content before parsing, so a reply with success false or bad JSON still
        // hides the loading or error view and leaves the WebView empty.
        multipleStatusView.showContent();
        // Code 1 is the request sent by getAbout and code 2 the one sent by getProtocol; both read
        // the same key.
        if (whichApi == 1) {
            try {
                JSONObject json = new JSONObject(data);
                if (json.getBoolean("success")) {
                    JSONObject object = json.getJSONObject("object");
                    customHtml = object.getString("protocol");
                    if (customHtml != null) {
                        // Given with a base URL the page is taken as it is, so "#" and "%" in it
                        // stay text.
                        webView.loadDataWithBaseURL(null, customHtml, "text/html", "UTF-8", null);
                    }
                } else {
                    ToastUtil.show(this, json.getString("message"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
       else if (whichApi == 2) {
            try {
                JSONObject json = new JSONObject(data);
                if (json.getBoolean("success")) {
                    JSONObject object = json.getJSONObject("object");
                    customHtml = object.getString("protocol");
                    if (customHtml != null) {
                        webView.loadDataWithBaseURL(null, customHtml, "text/html", "UTF-8", null);
                    }
                } else {
                    ToastUtil.show(this, json.getString("message"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(int whichApi) {
        // Guarded because the status view is assigned only in initUI.
        if (multipleStatusView != null) {
            multipleStatusView.showError();
        }
    }

    @Override
    public void onFinish(int whichApi) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_html;
    }
}
