/*
 * Dialog with a title, a message, an input box and two buttons, all built in code. builder creates
 * a vertical layout with title, message, edit box and a horizontal row of negative then positive
 * buttons. The title, edit box and both buttons start hidden, and the matching setters or flags
 * reveal them. A button tap runs its listener while the dialog is still open and then dismisses
 * it, so the listener can still read getEditTextContent. All other methods use fields that builder
 * creates, so calling them first throws NullPointerException.
 */
package com.velvazo.beileieducation.system.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Alert with a title, an optional message, an optional input box and up to two buttons. A button
 * runs its listener and then dismisses. builder() must run before the other calls.
 */
public class IosAlertDialog {
    private Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private TextView txtMsg;
    private EditText editText;
    private TextView btnNeg;
    private TextView btnPos;

    public IosAlertDialog(Context context) {
        this.context = context;
    }

    public IosAlertDialog builder() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The title starts hidden, so a dialog shows no title row unless setTitle is called.
        txtTitle = text(layout, 18);
        txtTitle.setVisibility(View.GONE);
        // The message starts visible but empty. A dialog with no message needs
        // setIsShowMsg(false), or a blank padded row remains.
        txtMsg = text(layout, 15);
        editText = new EditText(context);
        editText.setVisibility(View.GONE);
        // The edit box is hidden but still exists, so getEditTextContent and setEditTextContent
        // work whether or not it is shown.
        layout.addView(editText);
        LinearLayout buttons = new LinearLayout(context);
        layout.addView(buttons);
        // Negative is added first, so it sits on the left. Each button has weight 1 with zero
        // width. When only one is visible it fills the row, because GONE views take no space; when
        // both are visible, each takes half.
        btnNeg = button(buttons);
        btnPos = button(buttons);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // No window gravity or size is set, so the dialog uses the default Dialog placement and
        // width.
        dialog.setContentView(layout);
        return this;
    }

    public void setTitle(String title) {
        txtTitle.setText(title);
        txtTitle.setVisibility(View.VISIBLE);
    }

    public void setMsg(String msg) {
        txtMsg.setText(msg);
    }

    /**
     * Takes a string resource id, not text. Passing an invalid id throws
     * Resources.NotFoundException.
     */
    public void setMsg(int msgId) {
        txtMsg.setText(msgId);
    }

    public void setIsShowMsg(boolean show) {
        txtMsg.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setIsShowEditText(boolean show) {
        editText.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public String getEditTextContent() {
        return editText.getText().toString();
    }

    public void setEditTextContent(String content) {
        editText.setText(content);
    }

    public void setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
    }

    /**
     * Runs on every dismissal, including the automatic one after a button tap.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        setButton(btnPos, text, listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        setButton(btnNeg, text, listener);
    }

    public void show() {
        dialog.show();
    }

    /**
     * Each call replaces the button's listener, so setting the same button twice keeps only the
     * last listener. A null listener makes the button only dismiss the dialog.
     */
    private void setButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
    }

    private TextView text(ViewGroup parent, int sp) {
        // Converts 12 dp to pixels and truncates. At density 3.0 this gives 36 px of padding on
        // every side.
        int p = (int) (12 * context.getResources().getDisplayMetrics().density);
        TextView text = new TextView(context);
        text.setTextSize(sp);
        text.setGravity(Gravity.CENTER);
        text.setPadding(p, p, p, p);
        // Adds to the given parent before returning, so builder relies on call order to set the
        // order of rows and buttons.
        parent.addView(text);
        return text;
    }

    private TextView button(ViewGroup parent) {
        TextView button = text(parent, 17);
        // An opaque ARGB literal, because the top byte is ff.
        button.setTextColor(0xff037bff);
        // Replaces the params given by addView, so the weight takes effect in the horizontal row.
        button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        button.setVisibility(View.GONE);
        return button;
    }
}
