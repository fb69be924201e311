/*
 * Builds a bottom-anchored dialog in code. builder creates a vertical white LinearLayout holding a
 * grey cancel row and wraps it in a title-less Dialog; addSheetItem then inserts each item just
 * above the cancel row and numbers it; show displays the dialog. The dialog and sheet fields stay
 * null until builder runs, so setCancelable, setCanceledOnTouchOutside, addSheetItem and show
 * throw NullPointerException when called before it. Both the cancel row and every item dismiss the
 * dialog when tapped.
 */
package com.velvazo.beileieducation.system.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom sheet of item rows above a cancel row. builder() must run before the other calls.
 */
public class ActionSheetDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout sheet;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        // The cancel row is added first, so it is child 0 at this point, and addSheetItem later
        // inserts items in front of it.
        sheet.addView(row("取消", Color.GRAY));
        // getChildAt(0) is the cancel row only because nothing else has been added yet. Moving
        // this after any other addView would attach the listener to the wrong row.
        sheet.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context);
        // Must come before setContentView. Android throws AndroidRuntimeException when a window
        // feature is requested after content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(sheet);
        Window window = dialog.getWindow();
        // Gravity and layout are set on the window after the content is in place, so the sheet
        // sits at the bottom edge, spans the full width and is as tall as its rows.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public void setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    /**
     * Items are numbered from 1 in the order they are added; the cancel row stays last.
     */
    public void addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // The child count before insertion gives both the number passed to the listener and the
        // insert position. With only the cancel row, the count is 1, so the item is numbered 1 and
        // inserted at index 0. The next call sees 2, so it is numbered 2 and placed at index 1,
        // which leaves the cancel row last.
        final int which = sheet.getChildCount();
        TextView item = row(text, color.color);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the dismiss, so it still sees the dialog showing. A
                // null listener throws here on tap.
                listener.onClick(which);
                dialog.dismiss();
            }
        });
        // Inserting at which - 1, rather than appending, keeps the cancel row at the bottom.
        sheet.addView(item, which - 1);
    }

    public void show() {
        dialog.show();
    }

    private TextView row(String text, int color) {
        // Converts 15 dp to pixels and truncates. At density 2.0 that gives 30 px of padding on
        // every side.
        int p = (int) (15 * context.getResources().getDisplayMetrics().density);
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextColor(color);
        // The single-argument setTextSize is in sp, so the size follows the user's font scale.
        row.setTextSize(18);
        row.setGravity(Gravity.CENTER);
        row.setPadding(p, p, p, p);
        return row;
    }

    /**
     * Holds the ARGB int passed to each row. Black is its only constant.
     */
    public enum SheetItemColor {
        Black(Color.BLACK);

        private final int color;

        SheetItemColor(int color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}
