/*
 * Gives tab-based screens the same POST-style helper BaseActivity has, forwarding to
 * OkHttpUtils.HttpReauest with code 0, this activity as context and the caller's callback.
 */
package com.velvazo.beileieducation.base

import android.app.TabActivity
import com.velvazo.beileieducation.util.HttpUtilsInterface
import com.velvazo.beileieducation.util.OkHttpUtils

open class BaseTabActivity : TabActivity() {

    fun PostHttpReq(loadingContent: String?, url: String?, params: Map<String, String>?, flag: Int, isShowLoading: Boolean, callback: HttpUtilsInterface) {
        OkHttpUtils.HttpReauest(0, this, loadingContent, url, params, callback, flag, isShowLoading)
    }
}
