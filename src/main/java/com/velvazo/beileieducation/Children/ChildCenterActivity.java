/*
 * Shows a student's profile from a StudentCenterObject passed in the launching intent, and lets
 * the user replace the student photo. Tapping the photo opens a sheet offering camera or gallery.
 * The image picker returns a cropped, compressed square image to onActivityResult, which stores it
 * in selectList and uploads it through changePhoto. On success, the upload's listener loads that
 * same file into the photo view. The activity is also an HTTP listener whose onSuccess refills the
 * profile views from a JSON reply tagged with request code 1, and requestPrimission can check
 * storage and camera permissions before opening the sheet.
 */
package com.velvazo.beileieducation.Children;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.base.BaseActivity;
import com.velvazo.beileieducation.bean.StudentCenterObject;
import com.velvazo.beileieducation.system.widget.ActionSheetDialog;
import com.velvazo.beileieducation.system.widget.CircleImage;
import com.velvazo.beileieducation.util.HttpUtilsInterface;
import com.velvazo.beileieducation.util.OkHttpUtils;
import com.velvazo.beileieducation.util.SPUtils;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.velvazo.beileieducation.systemconst.SystemConst;

public class ChildCenterActivity extends BaseActivity implements HttpUtilsInterface{
    ImageView btnback;
    TextView txtHeadtext;
    TextView btnfunc;
    CircleImage imgCenter;
    TextView txtCenterName;
    TextView txtCenterSex;
    TextView txtCenterBirthday;
    TextView txtCenterAge;
    TextView txtCenterSchool;
    TextView txtCenterClass;
    TextView txtCenterTeacher;
    TextView txtCenterConn;
    LinearLayout ll_coon;
    private String userId;
    private StudentCenterObject studentCenter;

    /**
     * Cleared and rebuilt on each permission check, so it holds only the permissions still missing
     * at that moment.
     */
    List<String> mPermissionList = new ArrayList<>();
    private static final int RESULT_CODE_PERMISSIONS = 1;
    private static final String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA
    };
    /**
     * Assigned in onActivityResult before changePhoto starts, because the upload's success handler
     * reads the first entry's compressed path from it.
     */
    private List<LocalMedia> selectList;
    private RequestOptions headerOptions;

    @Override
    protected void initUI() {
        super.initUI();
        // Must run before any view field is used; until then every bound view field is null.
        ButterKnife.bind(this);
        headerOptions = new RequestOptions();
        // Caches all image variants on disk, skips the fade-in, and shows icon_login both while
        // loading and on failure; every photo load in this activity uses these options.
        headerOptions.diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().placeholder(R.mipmap.icon_login).error(R.mipmap.icon_login);
        txtHeadtext.setText("学生中心");
        userId = SPUtils.getInstance().getString("userId");
        // The intent must carry a StudentCenterObject under "studentCenter"; without it the next
        // line throws a NullPointerException.
        studentCenter = (StudentCenterObject) getIntent().getSerializableExtra("studentCenter");
        txtCenterName.setText(studentCenter.getName());
        txtCenterSex.setText(studentCenter.getGender());
        txtCenterBirthday.setText(studentCenter.getBirthday());
        // The age gets the 岁 suffix, so an age of 7 displays as 7岁.
        txtCenterAge.setText(studentCenter.getAge() + "岁");
        txtCenterSchool.setText(studentCenter.getSchool());
        // Grade and class are concatenated with no separator between them.
        txtCenterClass.setText(studentCenter.getGrade() + studentCenter.getClasses());

        //老师
        txtCenterTeacher.setText(studentCenter.getTeacher());
        //与孩子的关系
        if (studentCenter.getParents() != null && studentCenter.getParents().size() > 0) {
            // Only the first parent's relation is shown; with a null or empty parents list the
            // view keeps its layout text.
            txtCenterConn.setText(studentCenter.getParents().get(0).getRelation());
        }
        //照片
        Glide.with(this)
                .load(studentCenter.getPhoto())
                .apply(headerOptions)
                .into(imgCenter);

    }

    /**
     * Reached through the view binding's debouncing click listeners; the action is chosen by the
     * clicked view's id, and tapping the photo opens the picker sheet directly.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnback:
                finish();
                break;
            case R.id.btnfunc:
                startActivity(new Intent(this, ClassHistoryActivity.class));
                break;
            case R.id.img_center:
                selectHeadImg();
                break;
        }

    }

    //检查权限
    private void requestPrimission() {
        mPermissionList.clear();

        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }

        // If every permission is already granted, the sheet opens at once; otherwise only the
        // missing ones are requested and the flow continues in onRequestPermissionsResult.
        if (mPermissionList.isEmpty()) {//未授予的权限为空，表示都授予了
            selectHeadImg();
        } else {//请求权限方法
            String[] premission = mPermissionList.toArray(new String[mPermissionList.size()]);//将List转为数组
            ActivityCompat.requestPermissions(this, premission, RESULT_CODE_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RESULT_CODE_PERMISSIONS) {
            // The loop runs once per requested permission, so with two requested permissions that
            // both need no rationale, selectHeadImg runs twice.
            for (int i = 0; i < grantResults.length; i++) {//判断是否勾选禁止后不再询问
                boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(ChildCenterActivity.this, permissions[i]);
                // The rationale check is true after an ordinary denial, which only shows a toast;
                // it is false for a granted permission, which leads to the picker sheet.
                if (showRequestPermission) {
                    ShowShortToast("您拒绝了申请权限");
                } else {
                    selectHeadImg();
                }
            }
        }
    }

    //相机 本地选择
    private void selectHeadImg() {
        // Both sheet items end in a picker request with the same request code, so onActivityResult
        // handles camera and gallery results by one path.
        ActionSheetDialog dialog = new ActionSheetDialog(this);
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

    private void fromLocal() {
        // Picks a single image from the gallery with the camera tile hidden, crops it at a 1:1
        // aspect ratio with free-style cropping and scaling enabled, and compresses it.
        PictureSelector.create(ChildCenterActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(false)
                .enableCrop(true)
                .compress(true)
                .freeStyleCropEnabled(true)
                .showCropGrid(false)
                .scaleEnabled(true)
                .withAspectRatio(1, 1)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void takeCapture() {
        // Uses the same crop and compression settings as fromLocal, but the image comes from the
        // camera.
        PictureSelector.create(ChildCenterActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .enableCrop(true)
                .compress(true)
                .freeStyleCropEnabled(true)
                .showCropGrid(false)
                .scaleEnabled(true)
                .withAspectRatio(1, 1)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    //头像上传
    private void changePhoto(List<File> fileList) {
        // Posts the files with parameters built from userId to STUDENT_PHOTO_URL under request
        // code 2; this anonymous listener, not the activity's own onSuccess, handles the reply.
        OkHttpUtils.HttpFileReauest(ChildCenterActivity.this, "正在上传", SystemConst.STUDENT_PHOTO_URL, URL.getReceiveConfirmParams(userId), new HttpUtilsInterface() {
            @Override
            public void onSuccess(String result, int requestCode) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The message is toasted whether success is true or false; a missing key or
                    // malformed body goes to the catch and shows nothing to the user.
                    boolean status = jsonObject.getBoolean("success");
                    if (status) {
                        ShowShortToast(jsonObject.getString("message"));
                        // The photo view is reloaded from the local compressed file, not from a
                        // URL returned by the server.
                        Glide.with(ChildCenterActivity.this)
                                .load(selectList.get(0).getCompressPath())
                                .apply(headerOptions)
                                .into(imgCenter);
                    } else {
                        ShowShortToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int requestCode) {
                ShowShortToast("服务器异常");
            }

            @Override
            public void onFinish(int requestCode) {
            }
        }, 2, true, fileList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result is handled; a cancelled picker leaves the photo and
        // selectList unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                selectList = PictureSelector.obtainMultipleResult(data);
                List<File> fileList = new ArrayList<>();
                // Single-selection mode yields one item, and because compression is on,
                // getCompressPath gives the file to upload.
                fileList.add(new File(selectList.get(0).getCompressPath()));
                changePhoto(fileList);
            }
        }
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Only replies tagged with request code 1 update the views; any other code is ignored.
        if (requestCode == 1) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                boolean status = jsonObject.getBoolean("success");
                if (status) {
                    JSONObject object = jsonObject.getJSONObject("object");
                    JSONArray parents_array = object.getJSONArray("parents");
                    txtCenterName.setText(object.getString("name"));
                    // This path formats the text differently from initUI: the gender gets a
                    // leading comma and space, and the age gets a trailing space instead of 岁.
                    txtCenterSex.setText(", " + object.getString("gender"));
                    txtCenterBirthday.setText(object.getString("birthday"));
                    txtCenterAge.setText(object.getString("age") + " ");
                    txtCenterSchool.setText(object.getString("school"));
                    txtCenterClass.setText(object.getString("grade") + object.getString("classes"));

                    //老师
                    txtCenterTeacher.setText(object.getString("teacher"));
                    //与孩子的关系
                    txtCenterConn.setText(parents_array.getJSONObject(0).getString("relation"));
                    //照片
                    Glide.with(this)
                            .load(object.getString("photo"))
                            .apply(headerOptions)
                            .into(imgCenter);
                } else {
                    ShowShortToast(jsonObject.getString("message"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(int requestCode) {
        // Every failed request that uses the activity itself as the listener shows the same
        // server-error toast.
        ShowShortToast("服务器异常");
    }

    @Override
    public void onFinish(int requestCode) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_child_center_new;
    }
}
