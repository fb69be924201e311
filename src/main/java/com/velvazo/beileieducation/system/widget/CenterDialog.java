/*
 * Shows a centered message dialog four fifths of the screen wide and forwards clicks on chosen
 * child views to one listener. The caller passes the message and the ids of the views to watch.
 * onCreate fills the text, sizes the window and registers this dialog as the click handler for
 * each id. A click dismisses the dialog first and then reports the dialog and the clicked view.
 */
package com.velvazo.beileieducation.system.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.velvazo.beileieducation.R;

public class CenterDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private int[] listenedItems;
    private OnCenterItemClickListener listener;

    private String message;

    /**
     * Each id in listenedItems must exist in dialog_layout, because onCreate calls
     * setOnClickListener on the view it looks up for that id. The context must be an Activity,
     * because onCreate casts it.
     */
    public CenterDialog(Context context, int[] listenedItems, String message) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.listenedItems = listenedItems;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setGravity(Gravity.CENTER);
        this.setContentView(R.layout.dialog_layout);

        TextView mText2 = (TextView) findViewById(R.id.dialog_text2);
        mText2.setText(message);

        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = this.getWindow().getAttributes();  //获取对话框当前的参数值

        // A 1080-pixel display gives a width of 864.
        p.width = (int) (d.getWidth() * 4.0 / 5);
        this.getWindow().setAttributes(p);
        this.setCanceledOnTouchOutside(true);

        for(int item : listenedItems) findViewById(item).setOnClickListener(this);
    }

    public void setOnCenterItemClickListener(OnCenterItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the callback runs, so the listener gets an already closed
        // dialog. It can tell the clicked views apart by view.getId().
        dismiss();
        listener.OnCenterItemClick(this,v);
    }

    public interface OnCenterItemClickListener{
        void OnCenterItemClick(CenterDialog dialog,View view);
    }
}
