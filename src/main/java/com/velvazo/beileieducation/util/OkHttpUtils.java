/*
 * Sends GET, POST and multipart file-upload requests through OkGo, with one session cookie in a
 * static field that every request sends and every successful response refreshes. The public
 * overloads all lead to HttpReauest or HttpFileReauest. These can show a LoadingDialog from
 * onStart until onFinish, and they report to an HttpUtilsInterface, tagging each call with the
 * caller's flag. When the caller is a BaseActivity, a successful body is first parsed as a
 * BaseModel. A non-JSON body is reported as an error. A failed session clears stored preferences,
 * opens the login screen and finishes the open BaseActivity screens except LoginActivity.
 */
package com.velvazo.beileieducation.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.velvazo.beileieducation.base.BaseActivity;
import com.velvazo.beileieducation.bean.basebean.BaseModel;
import com.velvazo.beileieducation.login.LoginActivity;
import com.velvazo.beileieducation.system.widget.LoadingDialog;
import com.velvazo.beileieducation.systemconst.SystemConst;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.google.gson.JsonParseException;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OkHttpUtils {
    /**
     * HttpReauest tests only for GET, so this value and any other value except GET send a POST.
     */
    public static final int POST = 0;
    public static final int GET = 1;
    /**
     * Holds a single "JSESSIONID=..." pair taken from the Set-Cookie headers; null until a
     * response has set one.
     */
    public static String cookie;

    /**
     * 设置cookie 的 key
     */
    private static String COOKIE_SET_KEY = "Cookie";

    //有加载框的网络请求
    public static void GetHttpReauest(Context context, String url, Map<String, String> map, int flag, boolean isLoading) {
        // The context itself must implement HttpUtilsInterface, or this cast throws
        // ClassCastException before any request starts.
        HttpReauest(GET, context, "请求中...", url, map, (HttpUtilsInterface) context, flag, isLoading);
    }
    //有加载框的网络请求
    public static void GetHttpReauest(Context context, String url, Map<String, String> map, HttpUtilsInterface httpUtilsInterface, int flag, boolean isLoading) {
        HttpReauest(GET, context, "请求中...", url, map, httpUtilsInterface, flag, isLoading);
    }

    //有加载框的网络请求
    public static void GetHttpReauest(Context context, String url, Map<String, String> map, HttpUtilsInterface httpUtilsInterface, boolean isLoading) {
        // Callers that don't tell their requests apart get -1 as the flag passed back to every
        // callback.
        HttpReauest(GET, context, "请求中...", url, map, httpUtilsInterface, -1, isLoading);
    }

    //无加载框的网络请求
    public static void GetHttpReauestNoLoading(Context context, String url, Map<String, String> map, int flag) {
        // An empty loading text and false mean no dialog is ever created for this request.
        HttpReauest(GET, context, "", url, map, (HttpUtilsInterface) context, flag, false);
    }

    //有加载框的网络请求
    public static void PostHttpReauest(Context context, String url, Map<String, String> map, int flag, boolean isLoading) {
        HttpReauest(POST, context, "请求中...", url, map, (HttpUtilsInterface) context, flag, isLoading);
    }
    //有加载框的网络请求
    public static void PostHttpReauest(Context context, String url, Map<String, String> map, HttpUtilsInterface httpUtilsInterface, int flag, boolean isLoading) {
        HttpReauest(POST, context, "请求中...", url, map, httpUtilsInterface, flag, isLoading);
    }

    //有加载框的网络请求
    public static void PostHttpReauest(Context context, String url, Map<String, String> map, HttpUtilsInterface httpUtilsInterface, boolean isLoading) {
        HttpReauest(POST, context, "请求中...", url, map, httpUtilsInterface, -1, isLoading);
    }

    //无加载框的网络请求
    public static void PostHttpReauest(Context context, String url, Map<String, String> map, int flag) {
        // This overload has no isLoading parameter, so its requests never show a dialog.
        HttpReauest(POST, context, "", url, map, (HttpUtilsInterface) context, flag, false);
    }

    //Get / Post 请求
    public static void HttpReauest(int type, final Context context, final String loadingName, String url, Map<String, String> map, final HttpUtilsInterface httpUtilsInterface, final int flag, final boolean isNeedShowDialog) {

        // The URL is rewritten before it is logged, so the printed URL is the one actually
        // requested.
        url = serverUrl(url);
        System.out.println("请求URL---->>>>>>>" + url);
        System.out.println("请求params---->>>>>>>" + map);
        // A null map becomes an empty LinkedHashMap, so params() always gets a map.
        if (map == null) {
            map = new LinkedHashMap<>();
        }

        if (type == GET) {
            // The tag lets OkGo cancel requests by context. The Cookie header carries the last
            // JSESSIONID pair and is null until a response has set one.
            OkGo.<String>get(url)//网络请求-get
                    .tag(context)//请求的 tag, 主要用于取消对应的请求
                    .params(map)//添加携带参数
                    .headers(COOKIE_SET_KEY, cookie)
                    .execute(new StringCallback() {

                        // Each callback owns its own dialog, so concurrent requests show and
                        // dismiss their dialogs independently.
                        private LoadingDialog alertCompletDialog = null;

                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            if (isNeedShowDialog) {
                                if (null == alertCompletDialog) {
                                    alertCompletDialog = new LoadingDialog(context, loadingName);
                                }
                                alertCompletDialog.show();
                            }
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            // The cookie is stored before the session check, so the next request
                            // sends the newest session id even when this response triggers a
                            // logout.
                            updateCookie(response);
                            if (context instanceof BaseActivity) {
                                // A false result means onError has already run or a logout has
                                // started, so onSuccess is skipped, while OkGo still calls
                                // onFinish afterwards.
                                if (!checkResponseInSession((BaseActivity) context, response.body().toString(), httpUtilsInterface, flag)) {
                                    return;
                                }
                            }
                            // Contexts that are not a BaseActivity skip the model check and get
                            // the raw body, even if it is not JSON.
                            httpUtilsInterface.onSuccess(response.body().toString(), flag);
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // Only the flag is passed on, so callers never see the failed response
                            // itself.
                            httpUtilsInterface.onError(flag);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // The dialog exists only when isNeedShowDialog was true, hence the
                            // null check.
                            if (null != alertCompletDialog) {
                                alertCompletDialog.dismiss();
                            }
                            // OkGo runs onFinish after both success and error, so callers can
                            // reset loading state here in one place.
                            httpUtilsInterface.onFinish(flag);
                        }
                    });

        } else {
            // Same callback flow as the GET branch. The only difference is in onStart.
            OkGo.<String>post(url)//网络请求-post
                    .tag(context)//请求的 tag, 主要用于取消对应的请求
                    .params(map)//添加携带参数
                    .headers(COOKIE_SET_KEY, cookie)
                    .execute(new StringCallback() {

                        private LoadingDialog alertCompletDialog = null;

                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            // Unlike the GET branch, any exception while creating or showing the
                            // dialog is swallowed, so the request goes on without a dialog.
                            try {
                                if (isNeedShowDialog) {
                                    if (null == alertCompletDialog) {
                                        alertCompletDialog = new LoadingDialog(context, loadingName);
                                    }
                                    alertCompletDialog.show();
                                }
                            } catch (Exception e) {

                            }

                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            updateCookie(response);
                            if (context instanceof BaseActivity) {
                                if (!checkResponseInSession((BaseActivity) context, response.body().toString(), httpUtilsInterface, flag)) {
                                    return;
                                }
                            }
                            httpUtilsInterface.onSuccess(response.body().toString(), flag);
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            httpUtilsInterface.onError(flag);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            if (null != alertCompletDialog) {
                                alertCompletDialog.dismiss();
                            }
                            httpUtilsInterface.onFinish(flag);
                        }
                    });

        }

    }

    // The system property "server", when set, takes the place of SystemConst.DEFAULT_SERVER.
    private static String serverUrl(String url) {
        String server = System.getProperty("server");
        // For example, with the property set to S and url DEFAULT_SERVER + "/a/b", the result is S
        // + "/a/b". Without the property, or with URLs not starting with DEFAULT_SERVER, the URL
        // is returned unchanged.
        return server != null && url.startsWith(SystemConst.DEFAULT_SERVER) ? server + url.substring(SystemConst.DEFAULT_SERVER.length()) : url;
    }

    /**
     * 更新cookie
     *
     * @param response
     */
    private static void updateCookie(Response<String> response) {
        // Each Set-Cookie header is split on ";" and the last segment containing "JSESSIONID"
        // is kept, e.g. "JSESSIONID=ab12; Path=/" gives "JSESSIONID=ab12".
        for (String setCookie : response.headers().values("Set-Cookie")) {
            // Segments keep their leading spaces, so a JSESSIONID that isn't first is stored as "
            // JSESSIONID=...". A later header overrides one found earlier.
            String[] parts = setCookie.split(";");
            if (parts.length > 0) {
                for (String s : parts) {
                    if (s.contains("JSESSIONID")) {
                        cookie = s;
                    }
                }
            } else {
                // split yields an empty array only for a header made solely of semicolons, and
                // then the whole header is stored.
                cookie = setCookie;
            }
        }
    }

    //文件上传请求
    public static void HttpFileReauest(Context context, final String loadingName, String url, Map<String, String> map, final HttpUtilsInterface httpUtilsInterface, final int type, final boolean isNeedLoading, List<File> files) {
        if (map == null) {
            map = new LinkedHashMap<>();
        }
        // The context is copied into a final local so the anonymous callback can use it.
        final Context mcontext = context;
        // isSpliceUrl puts the map's parameters into the URL query, while the files go in the
        // multipart body, all under the key "file". Here type plays the role that flag plays in
        // HttpReauest.
        OkGo.<String>post(serverUrl(url))//
                .tag(context)//
                .isMultipart(true)       // 强制使用 multipart/form-data 表单上传
                .isSpliceUrl(true)       // 强制将参数拼接到 url 上
                .params(map)             // 这里可以上传参数
                .headers(COOKIE_SET_KEY, cookie)
                .addFileParams("file", files)     // 这里支持一个key传多个文件
                .execute(new StringCallback() {

                    private LoadingDialog alertCompletDialog = null;

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (isNeedLoading) {
                            if (null == alertCompletDialog) {
                                alertCompletDialog = new LoadingDialog(mcontext, loadingName);
                            }
                            alertCompletDialog.show();
                        }

                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        updateCookie(response);
                        if (mcontext instanceof BaseActivity) {
                            // Same session check as HttpReauest, with the type passed back in
                            // place of a flag.
                            if (!checkResponseInSession((BaseActivity) mcontext, response.body().toString(), httpUtilsInterface, type)) {
                                return;
                            }
                        }
                        httpUtilsInterface.onSuccess(response.body().toString(), type);
                    }

                    @Override
                    public void onError(Response<String> response) {

                        super.onError(response);
                        httpUtilsInterface.onError(type);

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (null != alertCompletDialog) {
                            alertCompletDialog.dismiss();
                        }
                        httpUtilsInterface.onFinish(type);
                    }

                });

    }

    /**
     * Returns false, and logs out, when the body reports failure together with a session
     * error; also returns false, after handing the request's error on, when the body is no model.
     */
    private static boolean checkResponseInSession(BaseActivity context, String body, HttpUtilsInterface httpUtilsInterface, int flag) {
        BaseModel model;
        try {
            // A body that parses to null or throws JsonParseException is treated as a non-JSON
            // reply.
            model = GsonUtil.deser(body, BaseModel.class);
        } catch (JsonParseException e) {
            model = null;
        }
        if (model == null) { //不是JSON的应答
            httpUtilsInterface.onError(flag);
            return false;
        }
        // Both conditions are required, so a model that reports success is passed on even if its
        // session flag is set.
        if (!model.isSuccess() && model.isSessionError()) { //session失效
            // The application context is used because the toast must outlive the activity finished
            // below.
            ToastUtil.show(context.getApplicationContext(), model.getMessage());
            logout(context);
            return false;
        }
        return true;
    }

    public static void logout(BaseActivity context) {
        // Every stored preference is cleared, not only login data.
        SPUtils.getInstance().clear();
        Intent loginIntent = new Intent(context, LoginActivity.class);
        context.startActivity(loginIntent);

        // The calling activity is finished directly, so logout still closes it even when the
        // reflective lookup below returns nothing.
        context.finish();

        List<Activity> activityList = getAllActivitys();
        for (Activity activity : activityList) {
            // LoginActivity is excluded so the login screen just started survives. Activities that
            // are not a BaseActivity stay open.
            if (activity instanceof BaseActivity && !(activity instanceof LoginActivity)) {
                activity.finish();
            }
        }
    }

    // 通过反射读取 ActivityThread 中记录的所有 Activity
    private static List<Activity> getAllActivitys() {
        List<Activity> list = new ArrayList<>();
        try {
            // Any failure while reading these framework fields only prints a stack trace, and the
            // list collected so far, possibly empty, is returned.
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Method method = activityThreadClass.getDeclaredMethod("currentActivityThread");
            method.setAccessible(true);
            Object activityThread = method.invoke(null);
            Field mActivitiesField = activityThreadClass.getDeclaredField("mActivities");
            mActivitiesField.setAccessible(true);

            // Each value in mActivities is a per-activity record whose "activity" field holds the
            // Activity instance.
            Map<Object, Object> mActivities = (Map<Object, Object>) mActivitiesField.get(activityThread);
            Iterator iterator = mActivities.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                Object value = entry.getValue();

                Class activityRecordClass = value.getClass();
                Field activityField = activityRecordClass.getDeclaredField("activity");
                activityField.setAccessible(true);

                // A record whose field is null adds null to the list, which the instanceof test in
                // logout then skips.
                Activity activity = (Activity) activityField.get(value);
                list.add(activity);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return list;
    }

}
