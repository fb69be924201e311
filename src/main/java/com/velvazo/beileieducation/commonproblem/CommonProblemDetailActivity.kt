/*
 * Shows one common question. initUI runs from BaseActivity.onCreate after the layout is set. It
 * makes the back button finish the screen, then parses the JSON string in the "datas" extra and
 * shows its TITLE and CONTEXT fields.
 */
package com.velvazo.beileieducation.commonproblem

import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.velvazo.beileieducation.R
import com.velvazo.beileieducation.base.BaseActivity

class CommonProblemDetailActivity: BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_common_problem_detail
    }

    override fun initUI() {
        super.initUI()
        findViewById<View>(R.id.btnback).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.txt_headtext).text="问题详情"
        val detail = JSONObject.parseObject(intent.getStringExtra("datas"))
        findViewById<TextView>(R.id.title).text=detail.getString("TITLE")
        findViewById<TextView>(R.id.content).text=detail.getString("CONTEXT")
    }
}
