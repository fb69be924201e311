/*
 * Shows the signed-in teacher's profile and settings screen. It wires click handlers that open the
 * about, password, profile-edit and common-problem screens, and it fetches the about data once
 * when the view is created. The profile is reloaded from the server on every onResume and whenever
 * the fragment is shown again. That reload fills the avatar, name, phone and class line and keeps
 * the parsed object in teacherCenter for the edit screen. Tapping the avatar opens a
 * camera/gallery sheet; the picker's result returns through onActivityResult, which uploads the
 * compressed image and then reloads the profile. Logout clears stored preferences and replaces the
 * host activity with the login screen.
 */
package com.velvazo.beileieducation.Teacher.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.Teacher.ChangeTeacherDetailActivity;
import com.velvazo.beileieducation.bean.TeacherCenterObject;
import com.velvazo.beileieducation.bean.basebean.BaseModel;
import com.velvazo.beileieducation.commonproblem.CommonProblemListPageActivity;
import com.velvazo.beileieducation.login.ChangePasswordActivity;
import com.velvazo.beileieducation.login.HtmlActivity;
import com.velvazo.beileieducation.login.LoginActivity;
import com.velvazo.beileieducation.system.widget.ActionSheetDialog;
import com.velvazo.beileieducation.util.ApkUtil;
import com.velvazo.beileieducation.util.GlideCacheUtil;
import com.velvazo.beileieducation.util.GsonUtil;
import com.velvazo.beileieducation.util.HttpUtilsInterface;
import com.velvazo.beileieducation.util.OkHttpUtils;
import com.velvazo.beileieducation.util.SPUtils;
import com.velvazo.beileieducation.util.ToastUtil;
import com.velvazo.beileieducation.util.URL;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import com.velvazo.beileieducation.systemconst.SystemConst;

public class TeacherCenterFragment extends Fragment {
    private LinearLayout linearLayout;
    private LinearLayout ll_teacher_info;
    private ImageView mImage;
    private TextView mName;
    private TextView mClass;
    private TextView mPhone;
    private TextView mCache;
    private LinearLayout ll_about;
    private LinearLayout ll_change_password;
    private LinearLayout ll_cache;
    /**
     * Read once from SPUtils in onCreateView and sent as the request parameter in
     * getTeacherDetail.
     */
    private String userId;
    /**
     * Built in onCreateView and applied to every avatar load in getTeacherDetail.
     */
    private RequestOptions options;
    TextView tv_version;
    /**
     * Set by getAbout from the response's object.protocol field.
     */
    private String protocol;
    private GlideCacheUtil glideCache;

    /**
     * Stays null until getTeacherDetail has succeeded once; it is replaced on each later
     * successful load.
     */
    private TeacherCenterObject teacherCenter;

    /**
     * Request code that onRequestPermissionsResult matches to recognise this fragment's own
     * permission request.
     */
    private static final int RESULT_CODE_PERMISSIONS = 0x01;
    /**
     * Storage read/write and camera, checked one by one in requestPrimission.
     */
    private static final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Rebuilt on each requestPrimission call so that it holds only the permissions still denied at
     * that moment.
     */
    List<String> mPermissionList = new ArrayList<>();
    private List<LocalMedia> selectList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        linearLayout = (LinearLayout) inflater.inflate(R.layout.fragment_teacher_center_new, container, false);
        // Must be assigned before onResume and onHiddenChanged read the cache size, and before the
        // clear-cache click can fire.
        glideCache=GlideCacheUtil.getInstance();
        initView(linearLayout);
        // onResume runs after onCreateView, so the id is already set when the first
        // getTeacherDetail call uses it.
        userId = SPUtils.getInstance().getString("userId");
        options = new RequestOptions();
        // The placeholder and the error image are both the default head icon, so a loading,
        // missing or failed photo all look the same.
        options.diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .placeholder(R.mipmap.icon_head_portrait)
                .error(R.mipmap.icon_head_portrait);
        // The about data is requested only here, so it is fetched again only when the view is
        // recreated.
        getAbout();
        return linearLayout;

    }

    /**
     * Requests the about data without parameters. On success it keeps object.protocol; on a false
     * success flag it toasts the server message. A malformed body is only logged.
     */
    private void getAbout() {
        String url = SystemConst.ABOUT_URL;
        OkHttpUtils.HttpReauest(0, getActivity(),
                "正在加载", url, null, new HttpUtilsInterface() {
                    @Override
                    public void onSuccess(String result, int index) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // getBoolean throws JSONException when the key is absent, so such a
                            // response ends in the catch block and shows no toast.
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                JSONObject object = jsonObject.getJSONObject("object");
                                protocol = object.getString("protocol");
                            } else {
                                String message = jsonObject.getString("message");
                                ToastUtil.show(getActivity(), message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int index) {
                        ToastUtil.showShortToast(getActivity(), "服务器异常");
                    }

                    @Override
                    public void onFinish(int index) {

                    }
                }, 2, false);
    }

    /**
     * Binds the views and attaches every click handler. It runs before userId and options are set,
     * which is fine because none of the handlers runs during setup.
     */
    private void initView(View view) {
        view.findViewById(R.id.ll_loginout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logout();
            }
        });
        view.findViewById(R.id.ll_common_problem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), CommonProblemListPageActivity.class));
            }
        });
        mImage = view.findViewById(R.id.img_login);
        mName = view.findViewById(R.id.txt_teacher_name);
        mClass = view.findViewById(R.id.txt_teacher_class);
        mPhone = view.findViewById(R.id.txt_teacher_phone);
        mCache = view.findViewById(R.id.txt_cache);
        tv_version = view.findViewById(R.id.tv_version);
        // Shows the numeric version code from ApkUtil, not the version name.
        tv_version.setText("当前版本:" + ApkUtil.getAppVersionCode(getActivity()));
        ll_teacher_info = view.findViewById(R.id.ll_teacher_info);
        ll_about = view.findViewById(R.id.ll_about);
        ll_change_password = view.findViewById(R.id.ll_change_password);
        ll_cache = view.findViewById(R.id.ll_cache);
        ll_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HtmlActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("isTeacher", true);
                startActivity(intent);
            }
        });
        ll_change_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ChangePasswordActivity.class);
                intent.putExtra("isTeacher", true);
                startActivity(intent);
            }
        });
        ll_teacher_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ChangeTeacherDetailActivity.class);
                // Passes the current teacherCenter, which is null if the detail request has not
                // succeeded yet.
                intent.putExtra("teacherCenter", teacherCenter);
                startActivity(intent);
            }
        });
        ll_cache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is set to a fixed zero text instead of being measured again after the
                // clear.
                glideCache.clearImageAllCache(getActivity());
                mCache.setText("0.0Byte");
            }
        });

        // A tap on the avatar opens the photo-source sheet directly.
        mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectHeadImg();
            }
        });
    }

    /**
     * Sends the logout request. The server message is toasted in every response case, but local
     * state is cleared only when success is true.
     */
    private void logout() {
        String url = SystemConst.LOGOUT;
        OkHttpUtils.HttpReauest(0, getActivity(),
                "正在加载", url, null, new HttpUtilsInterface() {
                    @Override
                    public void onSuccess(String result, int index) {
                        BaseModel base = GsonUtil.deser(result, BaseModel.class);
                        ToastUtil.show(getActivity(), base.getMessage());
                        if (base.isSuccess()) {
                            //移除登录状态
                            SPUtils.getInstance().clear();
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                            // Finishing the host activity means Back from the login screen cannot
                            // return to the teacher screens.
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onError(int index) {
                        ToastUtil.showShortToast(getActivity(), "服务器异常");
                    }

                    @Override
                    public void onFinish(int index) {

                    }
                }, 3, true);
    }


    /**
     * Collects the permissions from the list that are not yet granted. If none are missing it
     * opens the photo sheet at once; otherwise it asks only for the missing ones. For example,
     * with camera granted and both storage permissions denied, it requests a two-element array.
     */
    private void requestPrimission() {
        mPermissionList.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(getActivity(), permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        if (mPermissionList.isEmpty()) {
            selectHeadImg();
        } else {//请求权限方法
            String[] permissions = mPermissionList.toArray(new String[mPermissionList.size()]);//将List转为数组
            ActivityCompat.requestPermissions(getActivity(), permissions, RESULT_CODE_PERMISSIONS);
        }
    }

    /**
     * builder() is called before any item is added, since the dialog's items are added to what it
     * builds. Both items start a PictureSelector flow that reports back with CHOOSE_REQUEST.
     */
    private void selectHeadImg() {
        final ActionSheetDialog dialog = new ActionSheetDialog(getActivity());
        dialog.builder();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Black,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        takeCapture();
                    }
                });
        dialog.addSheetItem("从相册中选择", ActionSheetDialog.SheetItemColor.Black,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        fromLocal();
                    }
                });
        dialog.show();

    }

    //请求权限后回调的方法
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each entry is checked in turn. When the system says a rationale should be shown, a
        // denial toast appears; otherwise the photo sheet opens.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RESULT_CODE_PERMISSIONS) {//requestCode即我们请求权限时传递的参数
            for (int i = 0; i < grantResults.length; i++) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i])) {
                    ToastUtil.showShortToast(getActivity(), "您拒绝了申请权限");
                }
                else {
                    selectHeadImg();
                }
            }
        }
    }

    //从本地选取
    private void fromLocal() {
        // Opens the gallery for one image with the in-gallery camera tile hidden. The crop starts
        // at a 1:1 ratio but can be resized freely, and compression is on, so onActivityResult can
        // read the compressed path.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .isCamera(false)
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .freeStyleCropEnabled(true)// 是否可裁剪大小 true or false
                .showCropGrid(false)
                .scaleEnabled(true)
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    //拍照
    private void takeCapture() {
        // Uses the same crop and compression settings as fromLocal and the same request code, so a
        // single branch in onActivityResult handles both sources.
        PictureSelector.create(TeacherCenterFragment.this)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .freeStyleCropEnabled(true)// 是否可裁剪大小 true or false
                .showCropGrid(false)
                .scaleEnabled(true)
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    /**
     * Uploads the given files as a multipart request with the userId parameters read again from
     * SPUtils. On success it toasts the message and reloads the profile so the new photo shows; on
     * failure it only toasts the message.
     */
    private void changePhoto(List<File> files) {
        String userId = SPUtils.getInstance().getString("userId");
        String url = SystemConst.TEACHER_PHOTO_URL;//头像上传
        Map<String, String> params = URL.getReceiveConfirmParams(userId);
        OkHttpUtils.HttpFileReauest(getActivity(),
                "正在上传", url, params, new HttpUtilsInterface() {
                    @Override
                    public void onSuccess(String result, int index) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                ToastUtil.showShortToast(getActivity(), jsonObject.getString("message"));
                                getTeacherDetail();
                            } else {
                                ToastUtil.showShortToast(getActivity(), jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int index) {
                        ToastUtil.showShortToast(getActivity(), "服务器异常");
                    }

                    @Override
                    public void onFinish(int index) {

                    }
                }, 2, true, files);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture returns a non-OK result and is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    List<File> files = new ArrayList<>();
                    // compress(true) in both pickers is what makes getCompressPath return the path
                    // of the image to upload.
                    files.add(new File(selectList.get(0).getCompressPath()));
                    changePhoto(files);
                    break;
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {

        // Show and hide transactions do not trigger onResume, so the profile and the cache label
        // are refreshed here when the fragment becomes visible.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mCache.setText(glideCache.getCacheSize(getActivity()));
            getTeacherDetail();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the profile, which also picks up edits made in
        // ChangeTeacherDetailActivity.
        getTeacherDetail();
        mCache.setText(glideCache.getCacheSize(getActivity()));

    }

    /**
     * Fetches the profile for userId and fills the header views from it. It also replaces
     * teacherCenter, which the profile-edit click passes on.
     */
    private void getTeacherDetail() {
        String url = SystemConst.TEACHER_DETAIL_URL;
        Map<String, String> params = URL.getReceiveConfirmParams(userId);
        OkHttpUtils.HttpReauest(0, getActivity(),
                "正在加载", url, params, new HttpUtilsInterface() {
                    @Override
                    public void onSuccess(String result, int index) {
                        // The response can arrive after the fragment has detached. Glide.with and
                        // the toasts below need a live activity, so the callback stops here in
                        // that case.
                        if (getActivity() == null) return;
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                JSONObject object = jsonObject.getJSONObject("object");
                                teacherCenter = GsonUtil.deser(object.toString(), TeacherCenterObject.class);
                                Glide.with(getActivity()).load(teacherCenter.getPhoto()).apply(options).into(mImage);
                                mName.setText(teacherCenter.getName());
                                mPhone.setText(teacherCenter.getPhone());
                                // When is_master is 1, the class line gets the 班主任 prefix and two
                                // spaces. For example, grade "G3" and classes "C2" give "班主任
                                // G3C2"; otherwise the line is just "G3C2".
                                if (teacherCenter.getIs_master() == 1) {
                                    mClass.setText("班主任" + "  " + teacherCenter.getGrade() + teacherCenter.getClasses());
                                } else {
                                    mClass.setText(teacherCenter.getGrade() + teacherCenter.getClasses());
                                }
                            } else {
                                ToastUtil.showShortToast(getActivity(), jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int index) {
                        ToastUtil.showShortToast(getActivity(), "服务器异常");
                    }

                    @Override
                    public void onFinish(int index) {

                    }
                }, 1, true);
    }

}
