/*
 * Binds each feedback JSON object to one row of a card list and opens the detail screen when a row
 * is tapped. Each row's background depends on its position, so consecutive rows look like one
 * continuous rounded card. A tap serializes the whole item into the "param" extra, which
 * ParentFeedbackDetailActivity then parses for its "id".
 */
package com.velvazo.beileieducation.feedback

import android.content.Intent
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.velvazo.beileieducation.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.text.SimpleDateFormat
import java.util.Date

class ParentFeedbackListAdapter(data: List<JSONObject>) : BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_parent_feedback_list, data) {
    override fun convert(helper: BaseViewHolder, item: JSONObject) {
        val time = item.getLong("time")

        //设置不同的背景
        if (data.size == 1) {
            helper.setBackgroundRes(R.id.layout_card, R.drawable.background_round_card)
        } else {
            val pos = helper.adapterPosition
            when (pos) {
                0 -> {
                    helper.setBackgroundRes(R.id.layout_card, R.drawable.background_round_card_top)
                }
                data.size - 1 -> {
                    helper.setBackgroundRes(R.id.layout_card, R.drawable.background_round_card_bottom)
                }
                else -> {
                    helper.setBackgroundRes(R.id.layout_card, R.color.white)
                }
            }
        }

        // "time" is epoch milliseconds and is formatted in the device's default time zone.
        var sdf: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val sd = sdf.format(Date(time)) // 时间戳转换成时间
        // The feedback's "content" text is shown in the txt_num view.
        helper.setText(R.id.txt_title, item.getString("title"))
                .setText(R.id.txt_num, item.getString("content"))
                .setText(R.id.txt_time, sd)


        // The listener is set again on every bind, so a recycled row always opens the item it
        // currently shows.
        helper.itemView.setOnClickListener(View.OnClickListener {

            val intent: Intent = Intent(mContext, ParentFeedbackDetailActivity::class.java);
            intent.putExtra("param", item.toJSONString())
            mContext.startActivity(intent)
        })
    }
}
