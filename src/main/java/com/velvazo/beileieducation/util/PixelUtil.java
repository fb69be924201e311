/*
 * Converts a dimension resource id into whole pixels for the current display.
 */
package com.velvazo.beileieducation.util;

import android.content.Context;

public class PixelUtil {
    public static int getDimenPixel(Context ctx, int id) {
        return ctx.getResources().getDimensionPixelSize(id);
    }
}
