/*
 * Shows a centered input dialog with one or two text fields and cancel/confirm buttons, in one of
 * two modes picked by a static factory. onCreate sizes the window to four fifths of the screen
 * width and then calls init. init finds the views, shows or hides the second field by mode, and
 * wires both buttons to the listener. Confirm hands the trimmed text of both fields to the
 * listener. Neither button closes the dialog, so the listener has to do that.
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
import android.widget.TextView;

import com.velvazo.beileieducation.R;

public class AbsenceDialog extends Dialog {
    public OnClickBottomListener onClickBottomListener;
    private int is_satisfied = 1;
    private Context context;
    private TextView mCancel;
    private TextView mConfirm;
    private EditText edit_jc, edit_opinion;

    private int dialogType;

    private static final int DIALOG_TYPE_JC = 0;
    private static final int DIALOG_TYPE_ABSENCE = 1;



    /**
     * Private, so a dialog can only be made through the two factories, which fix the mode and
     * attach the listener in one chained call.
     */
    private AbsenceDialog(Context context, int dialogType) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.dialogType = dialogType;
    }

    public static AbsenceDialog createJCDialog(Context context, OnClickBottomListener onClickBottomListener) {
        return new AbsenceDialog(context, DIALOG_TYPE_JC).setOnClickBottomListener(onClickBottomListener);
    }

    public static AbsenceDialog createAbsenceDialog(Context context, OnClickBottomListener onClickBottomListener) {
        return new AbsenceDialog(context, DIALOG_TYPE_ABSENCE).setOnClickBottomListener(onClickBottomListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.bottom_menu_animation);
        this.setContentView(R.layout.dialog_teacher_sign_for_student);
        // The context must be an Activity, or this cast throws ClassCastException; the display
        // width drives the sizing below.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = this.getWindow().getAttributes();  //获取对话框当前的参数值

        // On a 1080-pixel-wide display this gives 1080 * 4.0 / 5 = 864 pixels, cast to an int.
        p.width = (int) (d.getWidth() * 4.0 / 5);
        this.getWindow().setAttributes(p);
        // Touches outside the window do not close it, so typed text stays until a button is
        // handled.
        this.setCanceledOnTouchOutside(false);

        init();
    }

    private void init() {
        mCancel = (TextView) findViewById(R.id.txt_evaluate_cancel);
        mConfirm = (TextView) findViewById(R.id.txt_evaluate_confirm);
        edit_opinion = (EditText) findViewById(R.id.edit_reason);
        edit_jc = (EditText) findViewById(R.id.edit_jc);

        // In JC mode the second field is hidden, but its text is still read on confirm, so the
        // listener gets whatever it holds, normally an empty string.
        if (dialogType == DIALOG_TYPE_JC) {
            edit_opinion.setVisibility(View.GONE);
        } else if (dialogType == DIALOG_TYPE_ABSENCE) {
            edit_opinion.setVisibility(View.VISIBLE);
        }

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check lets the dialog be shown with no listener; taps then do nothing.
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });

        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick(edit_jc.getText().toString().trim(),
                            edit_opinion.getText().toString().trim());
                }
            }
        });

    }

    /**
     * Returns this so the factories can chain it onto the constructor.
     */
    public AbsenceDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        void onPositiveClick(String jc, String opinion);
        void onNegtiveClick();
    }


}
