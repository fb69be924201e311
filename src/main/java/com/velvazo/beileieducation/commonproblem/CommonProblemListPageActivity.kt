/*
 * Lists common questions for the current user's role and opens a detail screen for a tapped row.
 * BaseActivity.onCreate calls initUI, which builds the adapter, attaches it to the RecyclerView
 * and then calls network. network posts the role to the server, and its success callback replaces
 * the adapter's rows with the parsed "data" array. Tapping a row passes that row's JSON to
 * CommonProblemDetailActivity.
 */
package com.velvazo.beileieducation.commonproblem

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.velvazo.beileieducation.R
import com.velvazo.beileieducation.base.BaseActivity
import com.velvazo.beileieducation.util.HttpUtilsInterface
import com.velvazo.beileieducation.util.SPUtils
import com.velvazo.beileieducation.util.URL
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvazo.beileieducation.systemconst.SystemConst

class CommonProblemListPageActivity: BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_common_problem_list_page
    }

    /**
     * Built in initUI before network is called, so the success callback finds it set; as a
     * lateinit, reading it any earlier throws.
     */
    lateinit  var baseAdapter : BaseQuickAdapter<JSONObject, BaseViewHolder>
    private lateinit var recyclerViewComProb: RecyclerView

    override fun initUI() {
        super.initUI()
        findViewById<TextView>(R.id.txt_headtext).text="常见问题"
        findViewById<View>(R.id.btnback).setOnClickListener {
            finish()
        }
        recyclerViewComProb = findViewById(R.id.recyclerViewComProb)

        baseAdapter = object : BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_common_problem_list_page){
            override fun convert(helper: BaseViewHolder?, item: JSONObject?) {
                helper!!.setText(R.id.title, item?.getString("TITLE"))
                // Backgrounds depend on position so the rows look like one card. A lone row is
                // rounded all round; otherwise the first row is rounded on top, the last at the
                // bottom and the middle rows are plain white. With 3 rows, positions 0, 1 and 2
                // get top, white and bottom.
                if (data.size == 1) {
                    helper.setBackgroundRes(R.id.layout_card, R.drawable.background_round_card)
                } else {
                    val adapterPosition = helper.adapterPosition
                    if (adapterPosition==0) {
                        helper.setBackgroundRes(R.id.layout_card, R.drawable.background_round_card_top)
                    } else if (adapterPosition == data.size - 1) {
                        helper.setBackgroundRes(R.id.layout_card, R.drawable.background_round_card_bottom)
                    } else {
                        helper.setBackgroundRes(R.id.layout_card, R.color.white)
                    }
                }
            }
        }
        baseAdapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(this,CommonProblemDetailActivity::class.java)
            // position indexes the list that setNewData filled, and the row is sent as a JSON
            // string because the detail screen parses it back.
            val item : JSONObject = adapter.data[position] as JSONObject
            intent.putExtra("datas",item.toJSONString())
            startActivity(intent)
        }
        recyclerViewComProb.layoutManager  = LinearLayoutManager(this)
        recyclerViewComProb.adapter = baseAdapter

        network()
    }

    fun network(){
        // Any user_type other than 1 is sent as teacher.
        val role: String = if (SPUtils.getInstance().getInt("user_type") == 1) {
            "student"
        } else {
            "teacher"
        }
        val map = URL.getCommonProblemListPage(role)
        PostHttpReq("正在加载",SystemConst.GET_COMMON_PROBLEM_LIST_PAGE,map,1 ,true,object : HttpUtilsInterface{
            override fun onSuccess(response: String?, flag: Int) {
                val obj: JSONObject = JSON.parseObject(response)
                val jsonArray = obj.getJSONArray("data").toJavaList(JSONObject::class.java)
                baseAdapter.setNewData(jsonArray)
            }

            override fun onFinish(flag: Int) {
            }

            override fun onError(flag: Int) {
            }



        })

    }
}
