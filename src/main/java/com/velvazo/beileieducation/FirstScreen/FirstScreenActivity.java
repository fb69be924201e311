/*
 * Splash screen that waits three seconds, asks the server for version info, and then either shows
 * an update dialog or logs in again with the credentials saved in SPUtils. A successful login
 * stores the user's fields in SPUtils and opens the student home for user_type 1 or the teacher
 * main screen for 2 or 3; any other type goes to the login screen, with a message for three known
 * account kinds. Both requests answer through onSuccess and onError, told apart by request tag 1
 * for login and 2 for version. onRestart repeats the update check once the countdown has run.
 */
package com.velvazo.beileieducation.FirstScreen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.velvazo.beileieducation.Children.ChildrenHomeActivity;
import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.Teacher.TeacherMainActivity;
import com.velvazo.beileieducation.base.BaseActivity;
import com.velvazo.beileieducation.bean.LoginBean;
import com.velvazo.beileieducation.bean.VersionBean;
import com.velvazo.beileieducation.bean.VersionObject;
import com.velvazo.beileieducation.login.LoginActivity;
import com.velvazo.beileieducation.util.GsonUtil;
import com.velvazo.beileieducation.util.HttpUtilsInterface;
import com.velvazo.beileieducation.util.SPUtils;
import com.velvazo.beileieducation.util.StringUtils;
import com.velvazo.beileieducation.util.ToastUtil;
import com.velvazo.beileieducation.util.URL;

import java.util.HashMap;
import com.velvazo.beileieducation.systemconst.SystemConst;

public class FirstScreenActivity extends BaseActivity implements HttpUtilsInterface {
	@Override
	protected int getLayoutId() {
		return R.layout.activity_first_screen;
	}
	private SPUtils spUtils;
	private AlertDialog updateDialog;
	private String userName;
	private String passWord;
	private boolean isQueryVersionFinished;
	/**
	 * Set when the delayed message fires; before that, onRestart must not run checkUpdate.
	 */
	private boolean isCountDownFinished;
	/**
	 * Version info from the last tag-2 reply; when it is null, checkUpdate goes straight on to
	 * login.
	 */
	private VersionObject mVersioinObject;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setFullScreen();
		super.onCreate(savedInstanceState);
		// 判断是否需要闪屏 
		if ((getIntent() .getFlags() &Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0 ){
			// A launch that only brought an existing task to the front ends here, so the splash,
			// version check and login do not start a second time.
			finish();
			return;
		}
		Handler mHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// isFinishing skips the version query if the activity was closed during the 3000
				// ms wait.
				if(msg.what == 0 && !isFinishing()){
					queryVersionInfo();
					isCountDownFinished = true;
				}
				return false;
			}
		});
		mHandler.sendEmptyMessageDelayed(0,3000);//延时3秒
	}
	
	
	private void toNextOption() {
		// spUtils is only assigned here, and onSuccess for tag 1 relies on it; that works because
		// login is only ever called from this method.
		spUtils = SPUtils.getInstance();
		userName = spUtils.getString("userName");
		passWord = spUtils.getString("passWord");
		// If either stored value is empty, the user logs in by hand; otherwise the saved pair is
		// sent again, and on success onSuccess writes it back.
		if(StringUtils.isEmpty(userName) || StringUtils.isEmpty(passWord)){
			toLoginPage();
			return;
		}
				login(userName,passWord);
	}
	private void queryVersionInfo(){
        HashMap<String,String> paramMap = new HashMap<String, String>();
        paramMap.put("terminalType","teacherStudent");
        // Tag 2 sends the reply to the version branch of onSuccess.
        PostHttpReq("加载中，请稍后..."
                ,SystemConst.QUERY_VERSION_INFO
				, paramMap,2,true);
	}

	private void login(String userName,String passWord) {
        // Tag 1 sends the reply to the login branch; the push registration id goes along with the
        // stored credentials.
        PostHttpReq("正在登录"
                ,SystemConst.LOGIN_URL
                ,URL.getLoginParams(userName,passWord, JPushInterface.getRegistrationID(this),"1")
				,1,true);
	}

	@Override
	public void onSuccess(String response, int requestTag) {
		if(requestTag == 1){
			LoginBean loginBean = GsonUtil.deser(response, LoginBean.class);
			if(loginBean.isSuccess()){
				//保存学生以及老师的共用信息
				spUtils.put("userName", userName);
				spUtils.put("passWord", passWord);
				spUtils.put("userId", loginBean.getObject().getId());
				spUtils.put("name", loginBean.getObject().getName());
				spUtils.put("identity_code", loginBean.getObject().getIdentity_code());
				
				//保存学生信息
				if(loginBean.getObject().getUser_type() == 1 ){
					spUtils.put("gender", loginBean.getObject().getGender());
					spUtils.put("age", loginBean.getObject().getAge());
					spUtils.put("parents", loginBean.getObject().getParents());
					spUtils.put("photo", loginBean.getObject().getPhoto());
					spUtils.put("phone", loginBean.getObject().getPhone());
					spUtils.put("classes", loginBean.getObject().getClasses());
					spUtils.put("school", loginBean.getObject().getSchool());
					spUtils.put("grade", loginBean.getObject().getGrade());
					spUtils.put("user_type", loginBean.getObject().getUser_type());
					// Passes on the "bundle" extra that MyReceiver attaches when a notification
					// starts the app here, so the student home receives the push target.
					Intent mIntent=new Intent(this, ChildrenHomeActivity.class);
					if(getIntent().getBundleExtra("bundle")!=null){
					Bundle bundle = getIntent().getBundleExtra("bundle");
					mIntent.putExtra("bundle", bundle);
					}
					startActivity(mIntent);
					finish();
				}else if(loginBean.getObject().getUser_type() == 2 || loginBean.getObject().getUser_type() == 3){
					// Teacher-side accounts (types 2 and 3) store class and school data but not
					// the student profile fields.
					spUtils.put("classes_preview", loginBean.getObject().getClasses_preview());
					spUtils.put("school_logo", loginBean.getObject().getSchool_logo());
					spUtils.put("classes", loginBean.getObject().getClasses());
					spUtils.put("school", loginBean.getObject().getSchool());
					spUtils.put("grade", loginBean.getObject().getGrade());
					spUtils.put("user_type", loginBean.getObject().getUser_type());
					startActivity(new Intent(this, TeacherMainActivity.class));
					finish();
				}else{
					// Other account types cannot use this app; the toast appears only for the
					// three known type strings, and the user is always sent to the login screen.
					if("area_edu".equals(loginBean.getObject().getType()))
						ToastUtil.show(this, "您是区级账号请登录区级端");
					else if("city_edu".equals(loginBean.getObject().getType()))
						ToastUtil.show(this, "您是市级账号请登录市级端");
					else if("school".equals(loginBean.getObject().getType()))
						ToastUtil.show(this, "您是校级账号请登录校级端");
					startActivity(new Intent(this, LoginActivity.class));
					finish();
				}
			}else{
				// A login refused by the server shows its message and falls back to manual login.
				ToastUtil.show(this, loginBean.getMessage());
				toLoginPage();
			}
		}else if(requestTag == 2){
			VersionBean versionBean = GsonUtil.deser(response, VersionBean.class);
			mVersioinObject = versionBean.getObject();
			checkUpdate();
		}
	}
	
	private void checkUpdate(){
		if(mVersioinObject != null){
			// The check runs against the application context; a true result blocks the login until
			// the dialog is answered.
			boolean isNeedToUpdate = mVersioinObject.isNeedToUpdate(getApplicationContext());
			if(isNeedToUpdate){
				showUpdateDailog();
			}else{
				toNextOption();
			}
		}else{
			toNextOption();
		}
	}
	
	private void showUpdateDailog() {
		// The dialog is built once and reused; later calls, for example from onRestart, only show
		// it again when it is hidden.
		if(updateDialog == null)
		{
			AlertDialog.Builder builder;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			    builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog);
			} else {
			    builder = new AlertDialog.Builder(this);
			} 
			updateDialog = builder.create();
	
			updateDialog.setTitle("提示");
			updateDialog.setMessage("检测到当前有新的版本可供使用，是否进行下载更新？");
			// When FORCE is "1" there is no cancel button, and with setCancelable(false) the only
			// way out is to download.
			if(!"1".equals(mVersioinObject.getFORCE())){
				updateDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
			            new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								toNextOption();
							}
						});
			}
			updateDialog.setButton(DialogInterface.BUTTON_POSITIVE, "下载",
		            new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							downloadFromBrowser();
						}
					});
	
			updateDialog.setCancelable(false);
			updateDialog.show();
		}else{
			if(!updateDialog.isShowing()){
				updateDialog.show();
			}
		}
	
	}

	/**
	 * Opens the update URL in whatever app handles ACTION_VIEW. Tapping the button closes the
	 * dialog, so when the user returns, onRestart finds it hidden and shows it again.
	 */
	private void downloadFromBrowser() {
		Uri uri = Uri.parse(mVersioinObject.getURL());
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
	}

	@Override
	public void onFinish(int requestTag) {
		
	}

	@Override
	public void onError(int requestTag) {
		// Failure of either request, whether version or login, ends in the same place: a
		// server-error toast and the manual login screen.
		ToastUtil.show(this,"服务器异常");
		toLoginPage();
	}
	private void toLoginPage() {
		startActivity(new Intent(this, LoginActivity.class));
		finish();
	}
	
	@Override
	protected void onRestart() {
		// Returning from the browser or another app repeats the update check, but only after the
		// three-second countdown has already started the first check.
		super.onRestart();
				//需要重新判断更新问题。
		if(isCountDownFinished)
			checkUpdate();
	}


}
