/*
 * Callbacks taking a response string with its code on success, or a code on error and on finish.
 */
package com.velvazo.beileieducation.util;

public interface HttpUtilsInterface {
    void onSuccess(String response,int code);
    void onError(int code);
    void onFinish(int code);
}
