/*
 * Collects a two-part rating plus a free-text opinion in a centered dialog. Two rows of five
 * tappable tiles each set one score from 0 to 4, by the position of the tile tapped. Each tap
 * switches that tile's icon to the selected image and resets the other four icons in its row.
 * Confirm passes both scores and the trimmed opinion to the listener, Cancel only notifies it, and
 * neither button closes the dialog. onCreate sizes the window before init looks up and wires the
 * views.
 */
package com.velvazo.beileieducation.system.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvazo.beileieducation.R;

public class EvaluateDialog extends Dialog {
    /**
     * Public and also settable through the chained setter; null means button taps are ignored.
     */
    public OnClickBottomListener onClickBottomListener;
    /**
     * Score from the row of tiles ll_lv1 to ll_lv5. It starts at 1, so confirming without tapping
     * that row reports 1, the same as tapping the second tile.
     */
    private int is_satisfied = 1;
    /**
     * Score from the row of tiles ll_lv11 to ll_lv55, with the same default of 1 and the same
     * range of 0 to 4.
     */
    private int teacherIsSatisfied = 1;
    private Context context;
    private TextView mCancel;
    private TextView mConfirm;
    private EditText edit_opinion;
    /**
     * Icons inside the tiles of the is_satisfied row; each tap marks exactly one of them as
     * selected.
     */
    private ImageView img_lv1,img_lv2,img_lv3,img_lv4, img_lv5;
    /**
     * Icons of the teacherIsSatisfied row, handled the same way.
     */
    private ImageView img_lv11,img_lv22,img_lv33,img_lv44, img_lv55;
    /**
     * Tappable containers whose clicks set the scores, one row per score.
     */
    private LinearLayout ll_lv1, ll_lv2, ll_lv3, ll_lv4, ll_lv5;
    private LinearLayout ll_lv11, ll_lv22, ll_lv33, ll_lv44, ll_lv55;
    private String courseId;

    /**
     * The context must be an Activity, since onCreate casts it to get the display.
     */
    public EvaluateDialog(Context context, String courseId) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.courseId = courseId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.bottom_menu_animation);
        this.setContentView(R.layout.evaluate_dialog_new);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = this.getWindow().getAttributes();  //获取对话框当前的参数值

        // On a 1080-pixel display, 1080 * 4.6 / 5 = 993.6, truncated to 993. This dialog is wider
        // than the four-fifths width the other dialogs here use.
        p.width = (int) (d.getWidth() * 4.6 / 5);
        this.getWindow().setAttributes(p);
        // Touches outside do not close the dialog, so the ratings and text stay until a button is
        // handled.
        this.setCanceledOnTouchOutside(false);

        // init must run after setContentView, because every findViewById call in it needs the
        // inflated layout.
        init();
    }

    private void init() {
        // The icon state when the dialog opens comes from the layout; nothing here marks the
        // default tile of either row as selected.
        ll_lv11 = (LinearLayout) findViewById(R.id.ll_lv11);
        ll_lv22 = (LinearLayout) findViewById(R.id.ll_lv22);
        ll_lv33 = (LinearLayout) findViewById(R.id.ll_lv33);
        ll_lv44 = (LinearLayout) findViewById(R.id.ll_lv44);
        ll_lv55 = (LinearLayout) findViewById(R.id.ll_lv55);
        ll_lv1 = (LinearLayout) findViewById(R.id.ll_lv1);
        ll_lv2 = (LinearLayout) findViewById(R.id.ll_lv2);
        ll_lv3 = (LinearLayout) findViewById(R.id.ll_lv3);
        ll_lv4 = (LinearLayout) findViewById(R.id.ll_lv4);
        ll_lv5 = (LinearLayout) findViewById(R.id.ll_lv5);
        img_lv11 = (ImageView) findViewById(R.id.img_lv11);
        img_lv22 = (ImageView) findViewById(R.id.img_lv22);
        img_lv33 = (ImageView) findViewById(R.id.img_lv33);
        img_lv44 = (ImageView) findViewById(R.id.img_lv44);
        img_lv55 = (ImageView) findViewById(R.id.img_lv55);
        img_lv1 = (ImageView) findViewById(R.id.img_lv1);
        img_lv2 = (ImageView) findViewById(R.id.img_lv2);
        img_lv3 = (ImageView) findViewById(R.id.img_lv3);
        img_lv4 = (ImageView) findViewById(R.id.img_lv4);
        img_lv5 = (ImageView) findViewById(R.id.img_lv5);
        mCancel = (TextView) findViewById(R.id.txt_evaluate_cancel);
        mConfirm = (TextView) findViewById(R.id.txt_evaluate_confirm);
        edit_opinion = (EditText) findViewById(R.id.edit_opinion);

        // Each tile in this row sets teacherIsSatisfied to its zero-based position and repaints
        // all five icons, so only the tapped tile shows as selected. For example, tapping ll_lv33
        // stores 2.
        ll_lv11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                teacherIsSatisfied = 0;
                img_lv11.setBackgroundResource(R.mipmap.icon_rate_select);
                img_lv22.setBackgroundResource(R.mipmap.icon_rate_normal);
                img_lv33.setBackgroundResource(R.mipmap.icon_rate_normal);
                img_lv44.setBackgroundResource(R.mipmap.icon_rate_normal);
                img_lv55.setBackgroundResource(R.mipmap.icon_rate_normal);
            }
        });
        // The second tile stores 1, the same value as the default.
        ll_lv22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                teacherIsSatisfied = 1;
                img_lv22.setBackgroundResource(R.mipmap.icon_rate_select);
                img_lv11.setBackgroundResource(R.mipmap.icon_rate_normal);
                img_lv33.setBackgroundResource(R.mipmap.icon_rate_normal);
                img_lv44.setBackgroundResource(R.mipmap.icon_rate_normal);
                img_lv55.setBackgroundResource(R.mipmap.icon_rate_normal);
            }
        });
        ll_lv33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                teacherIsSatisfied = 2;
                img_lv33.setBackgroundResource(R.mipmap.icon_rate_select);
                img_lv11.setBackgroundResource(R.mipmap.icon_rate_normal);
                img_lv22.setBackgroundResource(R.mipmap.icon_rate_normal);
                img_lv44.setBackgroundResource(R.mipmap.icon_rate_normal);
                img_lv55.setBackgroundResource(R.mipmap.icon_rate_normal);
            }
        });
        ll_lv44.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                teacherIsSatisfied = 3;
                img_lv44.setBackgroundResource(R.mipmap.icon_rate_select);
                img_lv11.setBackgroundResource(R.mipmap.icon_rate_normal);
                img_lv22.setBackgroundResource(R.mipmap.icon_rate_normal);
                img_lv33.setBackgroundResource(R.mipmap.icon_rate_normal);
                img_lv55.setBackgroundResource(R.mipmap.icon_rate_normal);
            }
        });
        ll_lv55.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fifth tile stores the top value of 4.
                teacherIsSatisfied = 4;
                img_lv55.setBackgroundResource(R.mipmap.icon_rate_select);
                img_lv11.setBackgroundResource(R.mipmap.icon_rate_normal);
                img_lv22.setBackgroundResource(R.mipmap.icon_rate_normal);
                img_lv33.setBackgroundResource(R.mipmap.icon_rate_normal);
                img_lv44.setBackgroundResource(R.mipmap.icon_rate_normal);
            }
        });

        // Tiles in the other row do the same for is_satisfied; tapping ll_lv4 stores 3 and leaves
        // only img_lv4 selected. The two rows keep separate state, so a tap in one row never
        // changes the other.
        ll_lv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                is_satisfied = 0;
                img_lv1.setBackgroundResource(R.mipmap.icon_rate_select);
                img_lv2.setBackgroundResource(R.mipmap.icon_rate_normal);
                img_lv3.setBackgroundResource(R.mipmap.icon_rate_normal);
                img_lv4.setBackgroundResource(R.mipmap.icon_rate_normal);
                img_lv5.setBackgroundResource(R.mipmap.icon_rate_normal);
            }
        });
        ll_lv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                is_satisfied = 1;
                img_lv2.setBackgroundResource(R.mipmap.icon_rate_select);
                img_lv1.setBackgroundResource(R.mipmap.icon_rate_normal);
                img_lv3.setBackgroundResource(R.mipmap.icon_rate_normal);
                img_lv4.setBackgroundResource(R.mipmap.icon_rate_normal);
                img_lv5.setBackgroundResource(R.mipmap.icon_rate_normal);
            }
        });
        // This handler resets the icons in position order instead of setting the selected one
        // first, but it ends in the same state.
        ll_lv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                is_satisfied = 2;
                img_lv1.setBackgroundResource(R.mipmap.icon_rate_normal);
                img_lv2.setBackgroundResource(R.mipmap.icon_rate_normal);
                img_lv3.setBackgroundResource(R.mipmap.icon_rate_select);
                img_lv4.setBackgroundResource(R.mipmap.icon_rate_normal);
                img_lv5.setBackgroundResource(R.mipmap.icon_rate_normal);
            }
        });
        ll_lv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                is_satisfied = 3;
                img_lv4.setBackgroundResource(R.mipmap.icon_rate_select);
                img_lv1.setBackgroundResource(R.mipmap.icon_rate_normal);
                img_lv2.setBackgroundResource(R.mipmap.icon_rate_normal);
                img_lv3.setBackgroundResource(R.mipmap.icon_rate_normal);
                img_lv5.setBackgroundResource(R.mipmap.icon_rate_normal);
            }
        });
        ll_lv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                is_satisfied = 4;
                img_lv5.setBackgroundResource(R.mipmap.icon_rate_select);
                img_lv1.setBackgroundResource(R.mipmap.icon_rate_normal);
                img_lv2.setBackgroundResource(R.mipmap.icon_rate_normal);
                img_lv3.setBackgroundResource(R.mipmap.icon_rate_normal);
                img_lv4.setBackgroundResource(R.mipmap.icon_rate_normal);
            }
        });

        // Cancel only notifies the listener; closing the dialog is left to it.
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });

        // Confirm reads both scores when the button is tapped, so the last tile tapped in each row
        // wins. The opinion is trimmed, so blank input arrives as an empty string.
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick(is_satisfied, teacherIsSatisfied, edit_opinion.getText().toString().trim());
                }
            }
        });

    }

    /**
     * Returns this, so it can be chained onto the constructor before show().
     */
    public EvaluateDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    /**
     * Callback for the two buttons. onPositiveClick receives is_satisfied first and then
     * teacherIsSatisfied, each from 0 to 4.
     */
    public interface OnClickBottomListener {
        void onPositiveClick(int is_satisfied, int teacherIsSatisfied, String opinion);
        void onNegtiveClick();
    }


}
