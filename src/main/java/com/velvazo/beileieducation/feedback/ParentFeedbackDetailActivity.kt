/*
 * Shows one feedback entry and its reply. onCreate reads the "param" extra as JSON and takes its
 * "id". Together with the stored userId, it issues a single GET tagged with flag 1. The answer
 * arrives in onSuccess, which fills the title, time, content and reply views, or switches the
 * status view to error. The view fields are bound in onCreate and then dereferenced with !! in the
 * callbacks, so any callback that arrives must come after they are bound.
 */
package com.velvazo.beileieducation.feedback

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.velvazo.beileieducation.R
import com.velvazo.beileieducation.base.BaseActivity
import com.velvazo.beileieducation.util.HttpUtilsInterface
import com.velvazo.beileieducation.util.SPUtils
import com.velvazo.beileieducation.util.URL
import com.classic.common.MultipleStatusView
import java.text.SimpleDateFormat
import java.util.Date
import com.velvazo.beileieducation.systemconst.SystemConst

class ParentFeedbackDetailActivity : BaseActivity(), HttpUtilsInterface {
    private var userId: String? = null
    var txt_achieve_title: TextView?= null
    var txt_achieve_time: TextView?= null
    var txt_achieve_content: TextView?= null
    var txt_reply_content: TextView?= null
    var multiple_status_view: MultipleStatusView?= null

    override fun getLayoutId(): Int {
        return R.layout.activity_parent_feedback_detail
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        txt_achieve_title = findViewById(R.id.txt_achieve_title)
        txt_achieve_time = findViewById(R.id.txt_achieve_time)
        txt_achieve_content = findViewById(R.id.txt_achieve_content)
        txt_reply_content = findViewById(R.id.txt_reply_content)
        multiple_status_view = findViewById(R.id.multiple_status_view)

        val txt_headText: TextView = findViewById(R.id.txt_headtext)
        txt_headText.text = "反馈详情"

        val btnback: View = findViewById(R.id.btnback)
        btnback.setOnClickListener { finish() }

        // "param" is the whole list item, serialized by ParentFeedbackListAdapter. Only its "id"
        // field is used here.
        val param = intent.getStringExtra("param");
        userId = SPUtils.getInstance().getString("userId");
        val jsonObject = JSONObject.parseObject(param)

        // Flag 1 is the only value onSuccess handles; a response with any other flag would be
        // ignored.
        GetHttpReq("正在加载", SystemConst.QUERY_FEEDBACK_DETAIL, URL.getFeedbackDetail(userId, jsonObject.getString("id")), 1, true)
    }

    /**
     * 请求成功
     */
    override fun onSuccess(response: String, flag: Int) {
        when(flag) {
            1 -> {
                // Content is shown before "success" is checked. The else branch below replaces it
                // with the error view when the server reports failure.
                multiple_status_view!!.showContent()
                val obj: JSONObject = JSONObject.parseObject(response)
                val success: Boolean = obj.getBoolean("success")
                if (success) {
                    /**
                     * 反馈标题
                     */
                    val title: String? = obj.getJSONObject("object").getString("title")
                    txt_achieve_title!!.text = title
                    /**
                     * 反馈时间
                     */
                    val time = obj.getJSONObject("object").getLong("time")
                    var sdf: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    val sd = sdf.format(Date(time)) // 时间戳转换成时间
                    txt_achieve_time!!.text = sd
                    /**
                     * 反馈内容
                     */
                    val content: String? = obj.getJSONObject("object").getString("content")
                    txt_achieve_content!!.text = content

                    val replyContent: String? = obj.getJSONObject("object").getString("replyContent")
                    // TextUtils.isEmpty is true for both null and "", so a missing or blank
                    // replyContent shows the fixed placeholder text instead.
                    if (TextUtils.isEmpty(replyContent)) {
                        txt_reply_content!!.text = "暂未回复"
                    } else {
                        txt_reply_content!!.text = replyContent
                    }

                } else {
                    multiple_status_view!!.showError()
                    ShowShortToast(obj.getString("message"))
                }
            }
        }
    }
    /**
     * 请求失败
     */
    override fun onError(flag: Int) {
        // Any failed request ends on the error view. This screen registers no retry listener, so
        // the user must leave and reopen it to try again.
        multiple_status_view!!.showError()
    }

    override fun onFinish(flag: Int) {
    }
}
