/*
 * Thin wrappers over android.util.Log, one per level, that forward tag and text only while
 * LOG_ENABLE is true; because that constant is true, every call is logged.
 */
package com.velvazo.beileieducation.JPush;

import android.util.Log;

public class Logger {
    private static final boolean LOG_ENABLE = true;
    public static void i(String tag,String value){
        if(LOG_ENABLE)
            Log.i(tag, value);
    }
    public static void v(String tag,String value){
        if(LOG_ENABLE)
            Log.v(tag, value);
    }
    public static void d(String tag,String value){
        if(LOG_ENABLE)
            Log.d(tag, value);
    }
    public static void w(String tag,String value){
        if(LOG_ENABLE)
            Log.w(tag, value);
    }
    public static void e(String tag,String value){
        if(LOG_ENABLE)
            Log.e(tag, value);
    }
}
