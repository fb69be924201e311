/*
 * Keeps the right-hand compound drawable in step with the text. The constructor takes the right
 * drawable from the layout attributes or falls back to the platform delete icon, and shows it when
 * text is already present. onTextChanged shows or hides it on every edit. onTouchEvent empties the
 * field when a touch is released over the right padding area.
 */
package com.velvazo.beileieducation.system.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText showing a clear icon at its right end while it holds text; tapping the icon empties it.
 */
public class ClearEditText extends EditText {
    private Drawable clear;

    public ClearEditText(Context context) {
        // Delegates with null attributes, so the right drawable always comes from the platform
        // fallback.
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 2 of getCompoundDrawables is the right slot. The order of the array is left, top,
        // right, bottom.
        clear = getCompoundDrawables()[2];
        if (clear == null) {
            clear = context.getDrawable(android.R.drawable.ic_delete);
        }
        // Bounds are needed because showClear uses setCompoundDrawables, which draws with the
        // drawable's own bounds. Without this line the icon would have zero size.
        clear.setBounds(0, 0, clear.getIntrinsicWidth(), clear.getIntrinsicHeight());
        showClear(length() > 0);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also called from the super constructor, before clear is set.
        if (clear != null) {
            // Any non-empty text shows the icon and empty text hides it. This line is reached
            // again after setText("") in onTouchEvent, which hides the icon.
            showClear(text.length() > 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The test checks the right slot as it currently is, so taps do nothing while the icon is
        // hidden. The hit area is everything right of width minus total right padding. For
        // example, with a width of 600 px and a total right padding of 80 px, any release at x >
        // 520 clears the field.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
        }
        // The event still reaches EditText, so cursor placement and focus handling run even after
        // a clear.
        return super.onTouchEvent(event);
    }

    private void showClear(boolean show) {
        Drawable[] d = getCompoundDrawables();
        // Only the right slot changes. The left, top and bottom drawables are passed back
        // unchanged.
        setCompoundDrawables(d[0], d[1], show ? clear : null, d[3]);
    }
}
