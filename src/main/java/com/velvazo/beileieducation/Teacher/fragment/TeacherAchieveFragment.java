/*
 * Shows a form for publishing an achievement with a title, a text body and up to nine images, then
 * uploads them in one multipart request. The image grid, the preview click handler, the gallery
 * picker and the upload all work on the shared selectList; a picker result replaces it and a
 * successful upload clears it. Submission runs only after the title, body and image checks pass,
 * and it sends the user id read from SPUtils. A global layout listener on the window's decor view
 * hides the host activity's tab bar while the soft keyboard is up; it is added when the view is
 * built and removed in onDestroyView.
 */
package com.velvazo.beileieducation.Teacher.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.Teacher.FullyGridLayoutManager;
import com.velvazo.beileieducation.Teacher.TeacherMainActivity;
import com.velvazo.beileieducation.Teacher.TeacherShowActivity;
import com.velvazo.beileieducation.Teacher.adapter.GridImageAdapter;
import com.velvazo.beileieducation.util.HttpUtilsInterface;
import com.velvazo.beileieducation.util.OkHttpUtils;
import com.velvazo.beileieducation.util.SPUtils;
import com.velvazo.beileieducation.util.StringUtils;
import com.velvazo.beileieducation.util.ToastUtil;
import com.velvazo.beileieducation.util.URL;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.velvazo.beileieducation.systemconst.SystemConst;

public class TeacherAchieveFragment extends Fragment {
    private LinearLayout linearLayout;
    private RecyclerView recyclerView;
    private GridImageAdapter adapter;
    /**
     * The adapter is handed this list, so whenever the field is replaced the new reference must be
     * passed to the adapter again.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private EditText mTitle,mOpinion;
    private View btn_submit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        linearLayout = (LinearLayout) inflater.inflate(
                R.layout.fragment_teacher_achieve_new, container, false);
        initView(linearLayout);
        return linearLayout;
    }

    private void initView(View v){
        v.findViewById(R.id.btnback).setVisibility(View.GONE);
        TextView titletext =(TextView ) v.findViewById(R.id.txt_headtext);
        titletext.setText("成果发布");
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // onAddPicClickListener is a field initializer, so it already exists when the adapter is
        // built here.
        adapter = new GridImageAdapter(getActivity(), onAddPicClickListener);
        adapter.setList(selectList);
        // Kept equal to the picker's maxSelectNum(9).
        adapter.setSelectMax(9);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Ignores clicks while nothing is selected; position indexes directly into
                // selectList.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    int pictureType = media.getPictureType();
                    // The media type decides which preview opens: images preview the whole list
                    // starting at the clicked position, while video and audio play only the
                    // clicked file's path.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(TeacherAchieveFragment.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(TeacherAchieveFragment.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(TeacherAchieveFragment.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });

        btn_submit = v.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isNull shows its own toast for the first missing field, so nothing more is done
                // when it fails.
                if(!isNull()){
                    submit();
                }
            }
        });
        mTitle = (EditText) v.findViewById(R.id.edt_teacher_title);
        mOpinion = (EditText) v.findViewById(R.id.edit_opinion);
        //监听tab的显示或消失
        controlTab();
        mOpinion.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                if (view.getId() == R.id.edit_opinion) {
                    if (canVerticalScroll(mOpinion)) {
                        // While the body text can still scroll, the parent is told not to
                        // intercept, so a drag scrolls the EditText instead of the surrounding
                        // layout. On ACTION_UP the parent gets interception back for the next
                        // gesture.
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                // Returning false leaves the event to the EditText's normal handling, such as
                // cursor placement and scrolling.
                return false;
            }
        });
    }
    /**
     * Compares the text layout height with the visible area inside the compound padding. For
     * example, a 500 px layout in a 300 px view with no padding gives a difference of 200, and
     * scrollY 0 returns true because 0 < 199. Text that fits returns false: a difference of 0
     * exits early, and a negative difference with scrollY 0 fails both tests. It reads
     * getLayout(), so it relies on being called from touch events after the EditText has been laid
     * out.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;
        if (scrollDifference == 0) {
            return false;
        }
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * 假设布局有两层，一个父Activity对应的布局，另一个是FragmentActivity对应的布局时，键盘弹起时，
     * 调整的应该是父布局的大小，这是这家代码应该是这样的，先通过一个全局布局监听器，监听父布局大小的变化，
     * 当键盘弹起的时候，会引起父布局大小高度的变化。通过这个变化，就能知道键盘弹起，键盘收起的状态啦
     */
    int rootViewVisibleHeight;
    /**
     * rootViewVisibleHeight starts at 0, which the listener treats as "not yet measured". The
     * decor view and the listener are kept in fields so onDestroyView can remove the same
     * listener.
     */
    private View rootView;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private void controlTab(){
        // getActivity() is used directly, so this runs only while attached; the listener below
        // casts it to TeacherMainActivity to reach mTabhost.
        rootView = getActivity().getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                //获取root在窗体的可视区域
                rootView.getWindowVisibleDisplayFrame(rect);
                // Despite its name, this holds the current visible frame height, which is compared
                // with the last recorded height.
                int heightDifference = rect.height();
                System.out.println(""+heightDifference);
                //第一次获取原始高度，若之后还没保存则保存下来
                if (rootViewVisibleHeight == 0) {
                    // The first layout pass only records the baseline and changes nothing.
                    rootViewVisibleHeight = heightDifference;
                    return;
                }
                //判断高度是否有变
                if (rootViewVisibleHeight == heightDifference) {
                    return;
                }
                //如果高度差超过原始的200f  显示==》隐藏
                if (rootViewVisibleHeight - heightDifference > 200) {
                    // A drop of more than 200 px counts as the keyboard opening: a baseline of
                    // 1800 falling to 1000 hides the tabs and makes 1000 the new baseline. Changes
                    // of 200 or less are ignored and not recorded.
                    rootViewVisibleHeight = heightDifference;
                    ((TeacherMainActivity)getActivity()).mTabhost.setVisibility(View.GONE);
                    return;
                }
                //如果高度差超过原始的200f  隐藏==》显示
                if (heightDifference - rootViewVisibleHeight > 200) {
                    // A rise of more than 200 px, for example 1000 back to 1800, counts as the
                    // keyboard closing and shows the tabs again.
                    rootViewVisibleHeight = heightDifference;
                    ((TeacherMainActivity)getActivity()).mTabhost.setVisibility(View.VISIBLE);
                    return;
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The decor view outlives this fragment's view, so without this removal the listener would
        // keep running and toggling the activity's tab bar after the form is gone.
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Returns true when the form is incomplete. It checks the title, then the body, then the
     * images, and toasts only the first problem found; text made only of whitespace counts as
     * empty.
     */
    private boolean isNull(){
        if(StringUtils.isEmpty(mTitle.getText().toString().trim())){
            ToastUtil.showShortToast(getActivity(),"标题不能为空");
            return true;
        }else if(StringUtils.isEmpty(mOpinion.getText().toString().trim())){
            ToastUtil.showShortToast(getActivity(),"内容不能为空");
            return true;
        }else if(selectList.size() == 0){
            ToastUtil.showShortToast(getActivity(),"请至少选择一张图片");
            return true;
        }
        return false;
    }

    private void submit(){
        //提交到服务端
        String userid = SPUtils.getInstance().getString("userId");
        // Each selected media path becomes a File for the multipart upload, in selection order.
        ArrayList<File> filelist = new ArrayList<File>();
        if(selectList != null && selectList.size()>0){
            for(int a=0;a<selectList.size();a++){
                filelist.add(new File(selectList.get(a).getPath()));
            }
        }
        // The trimmed title and body, which are the same values isNull checked, go through
        // URL.getAchieveSubmitParams with the user id; the image files are passed separately.
        OkHttpUtils.HttpFileReauest(getActivity(), "正在提交", SystemConst.ACHIEVEMENT_SUBMIT_URL, URL.getAchieveSubmitParams(userid,mTitle.getText().toString().trim(),mOpinion.getText().toString().trim()),
                new HttpUtilsInterface() {
                    @Override
                    public void onSuccess(String result, int requestId) {
                        try {
                            JSONObject re = new JSONObject(result);
                            // The response must be JSON with a boolean "success" and a "message"
                            // string; the message is shown whether or not the submission
                            // succeeded.
                            boolean success = re.getBoolean("success");
                            if (success) {
                                ToastUtil.show(getActivity(),re.getString("message"));
                                mTitle.setText("");
                                mOpinion.setText("");
                                // Clearing the shared list and handing it back to the adapter
                                // empties the grid, so returning from TeacherShowActivity shows a
                                // blank form.
                                selectList.clear();
                                adapter.setList(selectList);
                                adapter.notifyDataSetChanged();
                                Intent intent = new Intent(getActivity(), TeacherShowActivity.class);
                                startActivity(intent);
                            } else {
                                //提交失败
                                ToastUtil.show(getActivity(),re.getString("message"));
                            }
                        } catch (JSONException e) {
                            // A malformed response is only logged; no toast is shown and the form
                            // is left as it was.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish(int requestId) {

                    }

                    @Override
                    public void onError(int requestId) {

                    }
                }, 1, true, filelist);
    }

        /**
         * Opens the gallery for images only, without the camera entry, and passes the current
         * selection so already chosen images show as selected. The result arrives in
         * onActivityResult under CHOOSE_REQUEST.
         */
        private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(TeacherAchieveFragment.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(9)
                    .isCamera(false)
                    .selectionMedia(selectList)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current selection unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }


}
