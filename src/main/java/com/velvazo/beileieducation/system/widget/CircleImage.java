/*
 * Supplies the mask for the parent image view. createMask draws a filled black oval over the whole
 * view bounds onto a transparent ARGB bitmap. The oval is a circle when the view is square and an
 * ellipse otherwise.
 */
package com.velvazo.beileieducation.system.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircleImage extends MaskedImage
{
    public CircleImage(Context context) {
        super(context);
    }

    public CircleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public Bitmap createMask()
    {
        // Uses the current view size, so it must run after layout; Bitmap.createBitmap rejects a
        // width or height of zero.
        Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);

        float cx = getWidth();
        float cy = getHeight();
        RectF oval = new RectF(0, 0, cx, cy);
        canvas.drawOval(oval, paint);

        return mask;
    }
}
