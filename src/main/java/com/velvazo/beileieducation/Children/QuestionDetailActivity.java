/*
 * Fetches one questionnaire by id and renders each question and its options as inflated rows. When
 * has_submit is 0, it lets the user tick options and then posts the chosen answers. HTTP replies
 * return through onSuccess/onError keyed by request code: 1 for loading, 2 for submitting. Loading
 * rebuilds imglist in step with subjects, and answerItemOnClickListener uses it to swap icons
 * while updating each option's has_selected and each subject's que_state. questionConfirm reads
 * those same model flags to check completeness and build the answer JSON.
 */
package com.velvazo.beileieducation.Children;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.base.BaseActivity;
import com.velvazo.beileieducation.bean.QuestionDetailBean;
import com.velvazo.beileieducation.bean.QuestionDetailObject;
import com.velvazo.beileieducation.util.GsonUtil;
import com.velvazo.beileieducation.util.HttpUtilsInterface;
import com.velvazo.beileieducation.util.NetworkUtils;
import com.velvazo.beileieducation.util.PixelUtil;
import com.velvazo.beileieducation.util.SPUtils;
import com.velvazo.beileieducation.util.ToastUtil;
import com.velvazo.beileieducation.util.URL;
import com.classic.common.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.velvazo.beileieducation.systemconst.SystemConst;

public class QuestionDetailActivity extends BaseActivity implements HttpUtilsInterface{

    private String id;
    /**
     * Holds 1 (the default) for a read-only view with no submit button and no option listeners; 0
     * allows answering.
     */
    private int has_submit;
    private int is_available;
    ImageView btnback;
    TextView txtHeadtext;
    TextView btnfunc;
    LinearLayout llMainQuestion;
    MultipleStatusView multipleStatusView;
    LinearLayout llQuestionBottom;
    FrameLayout ll_confirm_feesback;
    private String userId;
    private QuestionDetailBean detailBean;                                                  //问卷总体bean
    private List<QuestionDetailObject.SubjectsBean> subjects;                              //问卷题目对象集合
    private List<QuestionDetailObject.SubjectsBean.OptionsBean> options;                  //问卷题目对应选项集合
    private List<QuestionDetailObject.SubjectsBean.OptionsBean> the_answer_list;        //问卷题目对应的答案的集合
    private LinearLayout ll_main;
    private View question_view;
    private View answer_view;
    private ArrayList<ImageView> optionImgs;
    /**
     * Parallel to subjects: imglist.get(i).get(j) is the icon for option j of question i.
     */
    private ArrayList<ArrayList<ImageView>> imglist = new ArrayList<>();


    public void onClick() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_detail_new;
    }

    @Override
    protected void initUI() {
        super.initUI();
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        has_submit = getIntent().getIntExtra("has_submit", 1);
        is_available = getIntent().getIntExtra("is_available", 1);
        // The submit button only appears for a questionnaire not yet submitted.
        if (has_submit == 1) {
            btnfunc.setVisibility(View.GONE);
        } else {
            btnfunc.setVisibility(View.VISIBLE);
            btnfunc.setText("提交问卷");
        }
        userId = SPUtils.getInstance().getString("userId");
        txtHeadtext.setText("问卷详情");
        // Retry re-sends the same load request.
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getQuestionDetail();
            }
        });
        getQuestionDetail();
    }

    private void getQuestionDetail(){
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Request code 1 routes the reply to the rendering branch of onSuccess.
            PostHttpReq("正在加载",SystemConst.QUESTION_DETAIL_URL, URL.getAchieveDetailParams(userId,id),1,true);
        }else {
            multipleStatusView.showNoNetwork();
        }
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        if (requestCode == 1) {
            multipleStatusView.showContent();
            detailBean = GsonUtil.deser(result,QuestionDetailBean.class);
            if (detailBean.isSuccess()) {
                ll_main = (LinearLayout) findViewById(R.id.ll_main_question);
                // Old views and icon lists are cleared before rebuilding, so a retry does not
                // leave imglist indices out of step with subjects.
                ll_main.removeAllViews();
                imglist.clear();
                subjects = detailBean.getObject().getSubjects();
                // An empty or missing subject list shows the empty state and hides the submit bar.
                if(subjects == null || subjects.size() == 0){
                    multipleStatusView.showEmpty();
                    llQuestionBottom.setVisibility(View.GONE);
                }else {
                    for (int i = 0; i <subjects.size() ; i++) {
                        question_view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.quesition_layout_new, null);
                        TextView txqQusetion = (TextView) question_view.findViewById(R.id.txt_question_item);
                        // Evaluates left to right as int addition then concatenation, so for i = 0
                        // the text reads "1. " followed by the title.
                        txqQusetion.setText(i + 1 + ". " + subjects.get(i).getTitle());
                        LinearLayout llAnswer = (LinearLayout) question_view.findViewById(R.id.lly_answer);
                        options = subjects.get(i).getOptions();
                        optionImgs = new ArrayList<>();
                        for (int j = 0; j <options.size() ; j++) {
                            answer_view = LayoutInflater.from(this).inflate(R.layout.answer_layout_new, null);
                            TextView txtAnswer = (TextView) answer_view.findViewById(R.id.txt_answer_item);
                            ImageView imageView = (ImageView)answer_view.findViewById(R.id.image);
                            // Type 1 uses radio icons; any other type uses checkbox icons.
                            // has_selected 0 shows unticked, and any other value shows ticked.
                            if(subjects.get(i).getType() == 1){                             //单选题
                                if( subjects.get(i).getOptions().get(j).getHas_selected() == 0){                        //没选
                                    imageView.setBackgroundDrawable(getResources().getDrawable(R.mipmap.radio_dcwj_off));
                                }else {
                                    imageView.setBackgroundDrawable(getResources().getDrawable(R.mipmap.radio_dcwj_on));    //已选中
                                }
                            }else {                                                                                //多选题
                                if( subjects.get(i).getOptions().get(j).getHas_selected()== 0 ){                        //没选
                                    imageView.setBackgroundDrawable(getResources().getDrawable(R.mipmap.multiselect_false));
                                }else {
                                    imageView.setBackgroundDrawable(getResources().getDrawable(R.mipmap.multiselect_true));    //已选中
                                }
                            }
                            optionImgs.add(imageView);
                            txtAnswer.setText(options.get(j).getTitle());
                            LinearLayout ll_answer_size = (LinearLayout) answer_view.findViewById(R.id.lly_answer_size);
                            // The listener gets the subject's own options list, so taps change the
                            // model that questionConfirm later reads.
                            if(has_submit == 0){
                                ll_answer_size.setOnClickListener(new answerItemOnClickListener(i,j,options,txtAnswer));
                            }
                            llAnswer.addView(answer_view);
                        }
                        // Added at index i, matching subjectIndex in the listener.
                        imglist.add(optionImgs);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // 最后一题额外留出底部间距
                        int bottom = i == subjects.size() - 1 ? PixelUtil.getDimenPixel(getApplicationContext(), R.dimen.item_margin) : 0;
                        params.setMargins(PixelUtil.getDimenPixel(getApplicationContext(), R.dimen.item_margin),
                                PixelUtil.getDimenPixel(getApplicationContext(), R.dimen.item_margin),
                                PixelUtil.getDimenPixel(getApplicationContext(), R.dimen.item_margin),
                                bottom);
                        question_view.setLayoutParams(params);
                        ll_main.addView(question_view);
                    }
                }
            }else {
                ShowShortToast(detailBean.getMessage());
            }
        }else if(requestCode == 2){
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getBoolean("success")) {
                    ToastUtil.show(this,jsonObject.getString("message"));
                    finish();
                }else {
                    ShowShortToast(jsonObject.getString("message"));
                }
            } catch (JSONException e) {
                // Malformed JSON is only logged; the user sees no message and the screen stays
                // open.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(int requestCode) {
        // Shows the error state for any failed request, including a failed submit.
        multipleStatusView.showError();
    }

    @Override
    public void onFinish(int requestCode) {

    }


    /**
     * Bound to one option row, it toggles that option in the model and updates its icon through
     * imglist.
     */
    class answerItemOnClickListener implements View.OnClickListener{
        private TextView txt;
        private int subjectIndex;
        private int optionIndex;
        private List<QuestionDetailObject.SubjectsBean.OptionsBean> the_answer_lists;

        public answerItemOnClickListener(int subjectIndex, int optionIndex, List<QuestionDetailObject.SubjectsBean.OptionsBean> the_answer_lists, TextView txt) {
            this.subjectIndex = subjectIndex;
            this.optionIndex = optionIndex;
            this.the_answer_lists = the_answer_lists;
            this.txt = txt;
        }

        @Override
        public void onClick(View v) {
            if(subjects.get(subjectIndex).getType() == 1){                          //单选题
                // Every option is unticked first, so at most one remains ticked; tapping the
                // already-ticked option leaves it ticked.
                for (int i = 0; i < the_answer_lists.size(); i++) {
                    the_answer_lists.get(i).setHas_selected(0);
                    imglist.get(subjectIndex).get(i).setBackgroundDrawable(getResources().getDrawable(R.mipmap.radio_dcwj_off));
                }
                if(the_answer_lists.get(optionIndex).getHas_selected() == 0){          //未选中
                    imglist.get(subjectIndex).get(optionIndex).setBackgroundDrawable(getResources().getDrawable(R.mipmap.radio_dcwj_on));
                    the_answer_lists.get(optionIndex).setHas_selected(1);
                    subjects.get(subjectIndex).setQue_state(1);
                }else {                                       //已经选中
                    the_answer_lists.get(optionIndex).setHas_selected(1);
                    subjects.get(subjectIndex).setQue_state(1);
                }
            }else {                                                                 //多选题
                // Multiple choice toggles only the tapped option.
                if(the_answer_lists.get(optionIndex).getHas_selected() == 0){          //未选中
                    imglist.get(subjectIndex).get(optionIndex).setBackgroundDrawable(getResources().getDrawable(R.mipmap.multiselect_true));
                    the_answer_lists.get(optionIndex).setHas_selected(1);
                    subjects.get(subjectIndex).setQue_state(1);
                }else {                                       //已经选中
                    imglist.get(subjectIndex).get(optionIndex).setBackgroundDrawable(getResources().getDrawable(R.mipmap.multiselect_false));
                    the_answer_lists.get(optionIndex).setHas_selected(0);
                    // The question stays answered only while another of its options is still ticked.
                    int ticked = 0;
                    for (int i = 0; i < the_answer_lists.size(); i++) {
                        ticked += the_answer_lists.get(i).getHas_selected();
                    }
                    subjects.get(subjectIndex).setQue_state(ticked > 0 ? 1 : 0);
                }
            }
        }
    }

    /**
     * Both ids lead to the same submit path.
     */
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btnfunc:
            case R.id.ll_confirm_feesback:
                // The header button and the bottom confirm bar both check has_submit.
                if (has_submit == 0) {
                    questionConfirm();
                }else {
                    ShowShortToast("您已提交过此问卷");
                }
                break;
        }
    }

    private void questionConfirm(){
        // Nothing to send until the questions have loaded.
        if (subjects == null) {
            return;
        }
        boolean flag = true;
        JSONArray arry = new JSONArray();
        for (int i = 0; i < subjects.size(); i++) {                        //控制第几题
            the_answer_list = subjects.get(i).getOptions();
            // Stops at the first unanswered question, shows its 1-based number, and sends nothing.
            if(subjects.get(i).getQue_state() == 0){
                ShowShortToast("您第"+(i+1)+"题没有答完");
                flag = false;
                break;
            }
            // Each ticked option adds one {subject_id, option_id} entry, so a question with two
            // ticked options contributes two entries.
            for (int j = 0; j < the_answer_list.size(); j++) {                             //控制这道题的答案哪个中
                if(the_answer_list.get(j).getHas_selected() == 1){
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("subject_id",subjects.get(i).getId());
                        jsonObject.put("option_id",the_answer_list.get(j).getId());
                        arry.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if(flag){
            // The answers go as one JSON array string under request code 2, along with the
            // questionnaire id from the loaded detail.
            String answers = arry.toString();
            PostHttpReq("正在提交",SystemConst.QUESTION_SUBMIT_URL,URL.getQuestionSubmitParams(userId,detailBean.getObject().getId(),answers),2,true);
        }
    }
}
