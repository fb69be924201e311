/*
 * Shows the current user's feedback as a paged list, with pull-to-refresh and load-more. The page
 * counter mCurrentCounter and the page total TOTAL_COUNTER are shared by the refresh listener,
 * onResume, getFeedbackList and onSuccess. A response for page 1 replaces the adapter's rows,
 * while any later page is appended. Views bound in initUI are dereferenced with !! from onCreate
 * onward. Every request goes through getFeedbackList, which either sends a GET with flag 1 or
 * shows the no-network view.
 */
package com.velvazo.beileieducation.feedback

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.velvazo.beileieducation.R
import com.velvazo.beileieducation.base.BaseActivity
import com.velvazo.beileieducation.util.HttpUtilsInterface
import com.velvazo.beileieducation.util.NetworkUtils
import com.velvazo.beileieducation.util.RefreshUtil
import com.velvazo.beileieducation.util.SPUtils
import com.velvazo.beileieducation.util.URL
import com.classic.common.MultipleStatusView
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.velvazo.beileieducation.systemconst.SystemConst

class ParentFeedbackListActivity : BaseActivity(), HttpUtilsInterface {
    var recyclerView: RecyclerView? = null
    var swipeRefreshLayout: TwinklingRefreshLayout? = null
    var multipleStatusView: MultipleStatusView? = null
    var btnback: ImageView? = null
    var txtHeadtext : TextView? = null
    private var userId: String? = null

   /**
    * This is the 1-based page number sent with each request, and onSuccess uses it to decide
    * between replacing and appending rows.
    */
   var mCurrentCounter: Int = 1
    var parentFeedbackListAdapter: ParentFeedbackListAdapter? = null
    var isErr: Boolean = false // 列表是否有错
    /**
     * Starts at 1, so a load-more before the first response stops at once. After that it is
     * overwritten with the server's "total_page".
     */
    var TOTAL_COUNTER: Int = 1 //总页数

    /**
     * This is the initial empty row source handed to the adapter. Later data enters only through
     * setNewData and addData in onSuccess.
     */
    var list: List<JSONObject> = ArrayList()

    override fun initUI() {
        super.initUI()
        btnback = findViewById(R.id.btnback)
        txtHeadtext = findViewById(R.id.txt_headtext)
        recyclerView = findViewById(R.id.recyclerView)
        multipleStatusView = findViewById(R.id.multiple_status_view)
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_parent_feedback_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = SPUtils.getInstance().getString("userId");

        //初始化列表数据
        parentFeedbackListAdapter = ParentFeedbackListAdapter(list)

        recyclerView!!.layoutManager = LinearLayoutManager(this)
        recyclerView!!.setAdapter(parentFeedbackListAdapter)
        RefreshUtil.initTwinklingRefreshLayout(swipeRefreshLayout)

        swipeRefreshLayout!!.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout) {
                // Resetting to 1 makes onSuccess replace the rows instead of appending to them.
                mCurrentCounter = 1
                getFeedbackList()
            }

            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {

                // For example, with TOTAL_COUNTER 3 and the counter already at 3, no request is
                // sent and both spinners are simply stopped.
                if (mCurrentCounter >= TOTAL_COUNTER) {
                    swipeRefreshLayout!!.finishRefreshing()
                    swipeRefreshLayout!!.finishLoadmore()
                } else {
                    // The counter is advanced before the request; after a failure the error view's
                    // retry asks for that same page.
                    mCurrentCounter += 1
                    getFeedbackList()
                }

            }
        })

        // Retry reloads whatever page mCurrentCounter currently holds, so after a failed first
        // load it fetches page 1 again.
        multipleStatusView!!.setOnRetryClickListener { getFeedbackList() }

        txtHeadtext!!.text = "反馈列表"

        btnback!!.setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs right after onCreate, so the first load happens here. Coming back
        // from the detail screen reloads from page 1 as well, discarding any extra pages already
        // shown.
        mCurrentCounter = 1
        getFeedbackList()
    }


    /**
     * 请求反馈列表数据
     */
    fun getFeedbackList() {

        if (NetworkUtils.isNetworkAvailable(this)) {
            // The page number goes out as a string. Flag 1 routes the response to the only branch
            // onSuccess handles.
            GetHttpReq("正在加载", SystemConst.QUERY_FEEDBACK_LIST, URL.getFeedbackList(userId, mCurrentCounter.toString()), 1, true)
        } else {
           // Without a network no request is made, so the refresh and load-more spinners are
           // stopped here.
           swipeRefreshLayout!!.finishRefreshing()
           swipeRefreshLayout!!.finishLoadmore()
           multipleStatusView!!.showNoNetwork()
        }


    }

    /**
     * 请求成功
     */
    override fun onSuccess(response: String, flag: Int) {
        when(flag) {
            1 -> {
                // Both spinners are stopped and content is shown before parsing, so no loading
                // indicator is left running whichever branch follows.
                swipeRefreshLayout!!.finishRefreshing()
                swipeRefreshLayout!!.finishLoadmore()
                multipleStatusView!!.showContent()
                val obj: JSONObject = JSONObject.parseObject(response)
                val success: Boolean = obj.getBoolean("success")
                if (!success) {
                    multipleStatusView!!.showError()
                    ShowShortToast(obj.getString("message"))
                    return
                }

                // Rows for the page come from "data", while the page total is read from the nested
                // "object" below.
                val list = obj.getJSONArray("data").toJavaList(JSONObject::class.java)
                if (success) {
                    TOTAL_COUNTER = obj.getJSONObject("object").getInteger("total_page")

                    // On page 1, for example a refresh after three pages were loaded, the old rows
                    // are dropped and only the new first page is shown.
                    if (mCurrentCounter == 1) {
                        parentFeedbackListAdapter!!.setNewData(list)
                        parentFeedbackListAdapter!!.notifyDataSetChanged()

                        // Only an empty first page shows the empty view. An empty later page
                        // appends nothing and leaves the existing rows on screen.
                        if (list == null || list.size == 0) {
                            multipleStatusView!!.showEmpty()
                        } else if (list.size > 0) {
                            multipleStatusView!!.showContent()
                        }
                    } else {
                        parentFeedbackListAdapter!!.addData(list)
                        // A full notifyDataSetChanged rebinds every row, which lets the adapter
                        // recompute the first and last card backgrounds after the size changes.
                        parentFeedbackListAdapter!!.notifyDataSetChanged()
                        multipleStatusView!!.showContent()
                    }
                } else {
                    ShowShortToast(obj.getString("message"))
                }
            }
        }
    }
    /**
     * 请求失败
     */
    override fun onError(flag: Int) {
        // The counter is not rolled back here, so a retry asks for the same page that failed.
        swipeRefreshLayout!!.finishRefreshing()
        swipeRefreshLayout!!.finishLoadmore()
        multipleStatusView!!.showError()
    }

    override fun onFinish(flag: Int) {

    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
