/*
 * Runs the login screen: it checks that a user name and password were typed and that the agreement
 * toggle is on, then posts them with the push registration ID to the login endpoint. On a
 * successful reply it saves the account details through SPUtils and opens the children home or the
 * teacher main screen, depending on the user type. Clicks from the eye icon, the agreement toggle,
 * the login text and the forgot-password text all arrive in onClick, which keeps the
 * password-visibility and agreement flags. Back presses go through a two-press exit that a delayed
 * Handler message resets.
 */
package com.velvazo.beileieducation.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.velvazo.beileieducation.Children.ChildrenHomeActivity;
import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.Teacher.TeacherMainActivity;
import com.velvazo.beileieducation.application.MyApplication;
import com.velvazo.beileieducation.base.BaseActivity;
import com.velvazo.beileieducation.bean.LoginBean;
import com.velvazo.beileieducation.system.widget.CircleImage;
import com.velvazo.beileieducation.util.GsonUtil;
import com.velvazo.beileieducation.util.HttpUtilsInterface;
import com.velvazo.beileieducation.util.SPUtils;
import com.velvazo.beileieducation.util.StringUtils;
import com.velvazo.beileieducation.util.ToastUtil;
import com.velvazo.beileieducation.util.URL;

import org.json.JSONException;
import org.json.JSONObject;
import com.velvazo.beileieducation.systemconst.SystemConst;

/**
 * @类 名：LoginActivity
 * @描 述：登录界面
 */

public class LoginActivity extends BaseActivity implements HttpUtilsInterface {
    CircleImage imgLogin; //头像
    ImageView imgPassword; //密码前的眼睛
    EditText editUser; //用户名
    EditText editPassword; //密码
    RadioButton isSelectedBtn; //同意协议
    TextView txtLogin; //登录按钮
    TextView txtForgetPassword; //忘记密码
    /**
     * Shared preference store, set in initUI; the login branch of onSuccess writes the account
     * into it.
     */
    private SPUtils spUtils;

    /**
     * 1 means agreed and 0 means not; the agreement view toggles it in onClick, and login() only
     * runs when it is 1.
     */
    private int isChecked = 0; //是否已同意协议
    /**
     * Filled only by a type 2 reply in onSuccess.
     */
    private String protocol;   //协议的内容

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_new;
    }

    @Override
    protected void initUI() {
        super.initUI();
        // Binding is what assigns the view fields, so it must run before the lines below touch
        // imgPassword or isSelectedBtn.
        ButterKnife.bind(this);
        spUtils = SPUtils.getInstance();
        // Starts on the hidden icon to match isHideFirst being true.
        imgPassword.setImageResource(R.mipmap.icon_login_hide);
        isChecked = 0; //协议一开始——未设置成标识
        //自定义span实现局部文字点击响应
        isSelectedBtn.setText(getClickableSpan());
        //开始响应点击事件
        isSelectedBtn.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 设置不同片段不同点击事件
     *
     * @return
     */
    private SpannableString getClickableSpan() {
        // Opens HtmlActivity with type 1 when the agreement title inside the text is tapped.
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到协议页面
                Intent intent = new Intent(LoginActivity.this, HtmlActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        };
        // The text is 17 characters long, and both spans cover indexes 6 to 16 exclusive: the ten
        // title characters, leaving 《 at index 5 and 》 at index 16 unstyled and not clickable.
        SpannableString spanStr = new SpannableString("请仔细阅读《课后服务云平台协议书》");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.btn_login));
        //开始响应点击事件
        spanStr.setSpan(new Clickable(l), 6, spanStr.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same range as the click span, so only the tappable part is tinted with btn_login.
        spanStr.setSpan(colorSpan, 6, spanStr.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }

    /**
     * 自定义一个内部类，处理文字是否可以点击（或更改颜色）
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {
        /**
         * LinkMovementMethod calls ClickableSpan's onClick when the span is tapped, and that call
         * is forwarded to this listener.
         */
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

    }

    /**
     * One handler for all four clickable views, which the view binding wires up; it dispatches on
     * the view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            //1.改变密码是否可见
            case R.id.img_password:
                // isHideFirst being true means the text is currently masked.
                if (isHideFirst) {//在隐藏的情况下，点击密码框做切换
                    //设置EditText文本为可见的
                    imgPassword.setImageResource(R.mipmap.icon_login_show);
                    HideReturnsTransformationMethod method = HideReturnsTransformationMethod.getInstance();
                    editPassword.setTransformationMethod(method);
                    isHideFirst = false;
                } else {//在显示的情况下，点击密码框做切换
                    imgPassword.setImageResource(R.mipmap.icon_login_hide);
                    //设置EditText文本为隐藏的
                    PasswordTransformationMethod method = PasswordTransformationMethod.getInstance();
                    editPassword.setTransformationMethod(method);
                    isHideFirst = true;
                }
                //这行代码可以保持光标在密码框的末尾
                CharSequence text = editPassword.getText();
                // Swapping the transformation method resets the selection, so the cursor is moved
                // back to the end of the current text.
                int index = text.length();
                editPassword.setSelection(index);
                break;
            //2.是否同意协议
            case R.id.is_selected_btn:
                // setSelected changes only the view's selected state; isChecked is the value the
                // login branch reads.
                if (isChecked == 1) {
                    isSelectedBtn.setSelected(false);
                    isChecked = 0;
                } else {
                    isSelectedBtn.setSelected(true);
                    isChecked = 1;
                }
                break;
            //3.登录
            case R.id.txt_login:
                // isEmpty shows its own toast when a field is blank, so only the agreement case
                // needs a message here.
                if (!isEmpty()) {
                    if (isChecked == 1) {
                        login();
                    } else {
                        ShowShortToast("请先阅读并同意《课后服务云平台协议书》");
                    }
                }
                break;
            //4.跳转到重置密码的界面
            case R.id.txt_forget_password:
                startActivity(new Intent(LoginActivity.this, ResetPassWordActivity.class));
                break;
            default:
                break;
        }

    }

    /**
     * Starts true, the masked state, and is flipped in onClick.
     */
    private boolean isHideFirst = true;

    private void login() {
        // Sends the trimmed user name and password plus the push registration ID; request type 1
        // routes the reply to the type == 1 branch of onSuccess.
        String registrationID = JPushInterface.getRegistrationID(this);
        PostHttpReq("正在登录", SystemConst.LOGIN_URL, URL.getLoginParams(editUser.getText().toString().trim(), editPassword.getText().toString().trim(), registrationID, "1"), 1, true);
    }

    @Override
    public void onSuccess(String result, int type) {
        if (type == 1) {
            // Deserializes the login reply; isSuccess decides between storing the account and
            // showing the server's message.
            LoginBean bean = GsonUtil.deser(result, LoginBean.class);

            // User name, password, ID, name and identity code are stored for every successful
            // login, before the user type decides what else is saved and where to go.
            if (bean.isSuccess()) {
                //用户名
                spUtils.put("userName", editUser.getText().toString().trim());
                //密码
                spUtils.put("passWord", editPassword.getText().toString().trim());
                //ID
                spUtils.put("userId", bean.getObject().getId());
                //姓名
                spUtils.put("name", bean.getObject().getName());
                //身份证号
                spUtils.put("identity_code", bean.getObject().getIdentity_code());
                //用户身份，这里用户类型是整形的
                if (bean.getObject().getUser_type() == 1) {
                    // Type 1 saves the student profile, including the parent name, photo and
                    // phone, then opens the children home.
                    spUtils.put("user_type", bean.getObject().getUser_type());
                    //班级
                    spUtils.put("classes", bean.getObject().getClasses());
                    //学校
                    spUtils.put("school", bean.getObject().getSchool());
                    //年级
                    spUtils.put("grade", bean.getObject().getGrade());
                    //性别
                    spUtils.put("gender", bean.getObject().getGender());
                    //年龄
                    spUtils.put("age", bean.getObject().getAge());
                    //家长姓名
                    spUtils.put("parents", bean.getObject().getParents());
                    //头像
                    spUtils.put("photo", bean.getObject().getPhoto());
                    //手机
                    spUtils.put("phone", bean.getObject().getPhone());

                    startActivity(new Intent(LoginActivity.this, ChildrenHomeActivity.class));
                    // finish removes the login screen, so going back from the home screen does not
                    // return here.
                    finish();
                } else if (bean.getObject().getUser_type() == 2 || bean.getObject().getUser_type() == 3) {
                    // Types 2 and 3 share one path: they save school and class data plus the class
                    // preview and school logo, then open the teacher main screen.
                    spUtils.put("user_type", bean.getObject().getUser_type());
                    spUtils.put("classes", bean.getObject().getClasses());
                    spUtils.put("school", bean.getObject().getSchool());
                    spUtils.put("grade", bean.getObject().getGrade());
                    spUtils.put("classes_preview", bean.getObject().getClasses_preview());
                    spUtils.put("school_logo", bean.getObject().getSchool_logo());

                    startActivity(new Intent(LoginActivity.this, TeacherMainActivity.class));
                    finish();
                } else {
                    // Any other user type stays on this screen; the account's type string picks
                    // which hint to show, and a type that matches none of the three shows nothing.
                    if ("area_edu".equals(bean.getObject().getType())) { //区级账号
                        ToastUtil.show(LoginActivity.this, "您是区级账号请登录区级端");
                    } else if ("city_edu".equals(bean.getObject().getType())) { //市级
                        ToastUtil.show(LoginActivity.this, "您是市级账号请登录市级端");
                    } else if ("school".equals(bean.getObject().getType())) { //校级
                        ToastUtil.show(LoginActivity.this, "您是校级账号请登录校级端");
                    }
                }
            } else {
                ToastUtil.show(LoginActivity.this, bean.getMessage());
            }
        } else if (type == 2) {
            try {
                // Type 2 reply: on success the object's protocol text is kept in the field; a
                // parse error is only printed.
                JSONObject object = new JSONObject(result);
                if (object.getBoolean("success")) {
                    protocol = object.getJSONObject("object").getString("protocol");
                } else {
                    ToastUtil.show(LoginActivity.this, object.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onError(int type) {
        // Same message for every request type.
        ToastUtil.show(LoginActivity.this, "服务器异常");
    }

    @Override
    public void onFinish(int type) {
    }

    /**
     * Returns true and toasts at the first blank field, checking the user name before the
     * password; both are trimmed first.
     */
    private boolean isEmpty() {
        if (StringUtils.isEmpty(editUser.getText().toString().trim())) {
            ShowShortToast("用户名不能为空");
            return true;
        } else if (StringUtils.isEmpty(editPassword.getText().toString().trim())) {
            ShowShortToast("密码不能为空");
            return true;
        }
        return false;
    }

    //再次点击退出
    private boolean isExit = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here instead of by super.onKeyDown, so the default handling that closes
        // the activity does not run; exit() decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出程序，两秒内再按一次返回键才退出
     */
    public void exit() {
        // The first press sets isExit and schedules message 0 after 2000 ms; a second press before
        // that message arrives calls MyApplication.exit().
        if (!isExit) {
            isExit = true;
            ShowShortToast("再按一次退出程序");
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            MyApplication.exit();
        }
    }

    /**
     * Created on the activity's thread, so handleMessage resets isExit on the same thread that
     * exit() reads it on.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any message clears the flag, so a back press more than two seconds later starts over
            // with the warning toast.
            isExit = false;
        }
    };
}
