package com.velvazo.beileieducation.base

import android.content.Context
import android.os.Bundle
import android.os.IBinder
import android.support.v7.app.AppCompatActivity
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import com.velvazo.beileieducation.R
import com.velvazo.beileieducation.application.MyApplication
import com.velvazo.beileieducation.util.HttpUtilsInterface
import com.velvazo.beileieducation.util.JsonUitl
import com.velvazo.beileieducation.util.OkHttpUtils
import com.velvazo.beileieducation.util.ToastUtil

abstract class BaseActivity : AppCompatActivity() {
    var btnBack: ImageView? = null

    protected var isShouldHideInput = true


    /**
     * 获取布局文件ID
     */
    protected abstract fun getLayoutId(): Int

    /**
     * 设置Activity全屏
     */
    fun setFullScreen() {
        // requestWindowFeature must run before setContentView, so call this before super.onCreate
        // reaches initUI.
        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // 隐藏状态栏
        // 定义全屏参数
        val flag = WindowManager.LayoutParams.FLAG_FULLSCREEN
        // 设置当前窗体为全屏显示
        window.setFlags(flag, flag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化UI
        initUI()
        // Registered here and removed in onDestroy so the application-wide list only holds live
        // activities.
        MyApplication.addActivity(this@BaseActivity)
        //加载返回键
        if (findViewById<View>(R.id.btnback) != null) {
            btnBack = findViewById<View>(R.id.btnback) as ImageView
        }
    }

    /**
     * 初始化UI的方法
     * 子类可以重写该方法，不要重新setContentView
     */
    protected open fun initUI() {
        // A layout id of 0 lets a subclass skip setContentView and build its view itself.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId())
        }

    }

    /**
     * 封装网络请求
     * @param loadingContent  等待框显示的内容
     * @param url 请求的Url地址
     * @param params  请求所需要的参数
     * @param httpUtilsInterface  请求的回调方法
     * @param flag  当前所要完成的作用 用于回调区分
     * @param isShowLoading  是否显示等待框
     */
    fun GetHttpReq(loadingContent: String?, url: String?, params: Map<String, String>?, httpUtilsInterface: HttpUtilsInterface?, flag: Int, isShowLoading: Boolean) {
        OkHttpUtils.HttpReauest(1, this, loadingContent, url, params, httpUtilsInterface, flag, isShowLoading)
    }

    /**
     * 封装网络请求
     * @param loadingContent  等待框显示的内容
     * @param url 请求的Url地址
     * @param params  请求所需要的参数
     * @param flag  当前所要完成的作用 用于回调区分
     * @param isShowLoading  是否显示等待框
     */
    fun GetHttpReq(loadingContent: String?, url: String?, params: Map<String, String>?, flag: Int, isShowLoading: Boolean) {
        // This overload casts the activity itself to HttpUtilsInterface, so a subclass that does
        // not implement it fails with ClassCastException at the call.
        OkHttpUtils.HttpReauest(1, this, loadingContent, url, params, this as HttpUtilsInterface, flag, isShowLoading)
    }

    /**
     * 封装网络请求
     * @param loadingContent  等待框显示的内容
     * @param url 请求的Url地址
     * @param params  请求所需要的参数
     * @param flag  当前所要完成的作用 用于回调区分
     * @param isShowLoading  是否显示等待框
     */
    fun PostHttpReq(loadingContent: String?, url: String?, params: Map<String, String>?, flag: Int, isShowLoading: Boolean) {
        // Same cast as the GET overload; the first argument 0 selects POST, while 1 in the GET
        // overloads selects GET.
        OkHttpUtils.HttpReauest(0, this, loadingContent, url, params, this as HttpUtilsInterface, flag, isShowLoading)
    }

    /**
     * 封装网络请求
     * @param loadingContent  等待框显示的内容
     * @param url 请求的Url地址
     * @param params  请求所需要的参数
     * @param flag  当前所要完成的作用 用于回调区分
     * @param isShowLoading  是否显示等待框
     */
    fun PostHttpReq(loadingContent: String?, url: String?, params: Map<String, String>?, flag: Int, isShowLoading: Boolean, callBack: HttpUtilsInterface) {
        OkHttpUtils.HttpReauest(0, this, loadingContent, url, params, callBack, flag, isShowLoading)
    }


    /**
     * 封装Toast
     * @param info
     */
    fun ShowToast(info: String?) {
        ToastUtil.show(this, info)
    }

    /**
     * 封装Toast
     * @param info
     */
    fun ShowToast(info: Int) {
        ToastUtil.show(this, info)
    }

    /**
     * 封装ShortToast
     * @param info
     */
    fun ShowShortToast(info: String?) {
        ToastUtil.showShortToast(this, info)
    }

    /**
     * 根据json和class获取JavaBean
     * @param jsonstring
     * @param cls
     */
    fun <T> GetModule(jsonstring: String?, cls: Class<T>?): T {
        return JsonUitl.stringToClass(jsonstring, cls)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only the initial press is checked, so drags and lifts never trigger hiding the keyboard.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            // Both the position test and the isShouldHideInput switch must hold; the non-null
            // assertion is sound because the test returns false for a null focus.
            if (isShouldHideInput(v, ev) && isShouldHideInput) {
                hideSoftInput(v!!.windowToken)
            }
        }
        // The event is always passed on, so hiding the keyboard never swallows the tap.
        return super.dispatchTouchEvent(ev)
    }

    private fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        // Any focus other than an EditText, including no focus, leaves the keyboard alone.
        if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            // Edges are exclusive: a tap exactly on the field border counts as outside and hides
            // the keyboard.
            return if (event.x > left && event.x < right && event.y > top && event.y < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                false
            } else {
                true
            }
        }
        return false
    }


    private fun hideSoftInput(token: IBinder?) {
        // A null token means the view is not attached to a window, so there is nothing to hide.
        if (token != null) {
            val im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication.removeActivity(this)
    }
}
