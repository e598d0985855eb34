/*
 * Shows a list of feedback options for rating the app and submits the chosen ones. initView sets
 * up the list, submit button and toolbar, and initData asks the presenter for options, which come
 * back through initOpinionListData. Each item click recolours the submit button and turns its
 * clickability on or off based on the adapter's selectedList. Submit builds one request from the
 * selected entries plus the scene and linkId extras; submitSuccess then shows a toast and closes
 * the screen.
 */
package com.ca.jalvabex.customer.app.p_rate.view

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.toolbar.CusToolBar
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.showToast
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.android.evaluate.view.AppOpinionListAdapter
import com.ca.jalvabex.customer.app.p_rate.presenter.AppOpinionFeedbackPresenter
import com.ca.jalvabex.model.order.evaluate.AppOpinionFeedbackBean
import com.ca.jalvabex.model.order.evaluate.AppRateFeedbackRequest
import com.ca.jalvabex.customer.app.p_rate.usecase.SaveAppRateRequest
import com.ca.jalvabex.customer.databinding.ActivityAppOpinionFeedbackLayoutBinding

/**
 * App评价意见反馈
 */
class AppOpinionFeedbackActivity :
    KTXSupportBaseActivity<ActivityAppOpinionFeedbackLayoutBinding, AppOpinionFeedbackPresenter>(),
    AppOpinionFeedbackIView {

    companion object {
        private const val SCENE = "scene"
        private const val LINK_ID = "linkId"
        /**
         * Returns without starting anything when context is null. When the caller leaves scene out
         * it defaults to "0", and both values travel as intent extras under the keys above.
         */
        fun startAct(context: Context?, linkId: String?,scene:String? = "0") {
            if (context == null) return
            context.startActivity(
                Intent(context, AppOpinionFeedbackActivity::class.java).createIntent(LINK_ID to linkId, SCENE to scene)
            )
        }
    }

    /**
     * Reads the same "scene" key that startAct writes.
     */
    private var scene: String? by IntentStringProperty("scene")
    private var linkId: String? by IntentStringProperty()
    private val opinionAdapter: AppOpinionListAdapter by lazy {
        AppOpinionListAdapter(this)
    }
    /**
     * Both button backgrounds are rectangles with 22dp corners that differ only in colour. Because
     * they are lazy, they are built on the first drawSubmitBtnBackground call.
     */
    private val unSelectedDrawable: GradientDrawable by lazy {
        shapeDrawable {
            setShape(GradientDrawable.RECTANGLE)
            setColor(ContextCompat.getColor(this@AppOpinionFeedbackActivity,R.color.color_A1E7E7))
            setCornerRadius(22f.dp2px())
        }
    }
    private val selectedDrawable: GradientDrawable by lazy {
        shapeDrawable {
            setShape(GradientDrawable.RECTANGLE)
            setColor(ContextCompat.getColor(this@AppOpinionFeedbackActivity,R.color.color_13C2C2))
            setCornerRadius(22f.dp2px())
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        window.setBackgroundDrawable(null)
        // Runs before the list is set up, so the button takes its look from the adapter's current
        // selection before any data arrives.
        drawSubmitBtnBackground()
        initRecyclerView()
        initClickEvent()
    }

    private fun initClickEvent() {
        with(mViewBinding) {
            toolbar.setTitleClickListener(object : CusToolBar.ClickListener {
                override fun onLeftClickCallback() {
                    finish()
                }

                override fun onRightClickCallback() {

                }
            })
            tvSubmit.onNoDoubleClickListener {
                supportPresenter.saveAppRate(createSaveAppRateParam())
            }
            // Set after the click listener is attached, so the button stays disabled until
            // drawSubmitBtnBackground finds a selection.
            tvSubmit.isClickable = false
        }
    }

    private fun createSaveAppRateParam(): SaveAppRateRequest {
        val list = mutableListOf<AppRateFeedbackRequest>()
        // Keeps only entries whose isSelected is true and sends each as its id plus typed text.
        // With three entries in selectedList of which two are flagged, the request carries two
        // items.
        opinionAdapter.selectedList.filter { it.isSelected }.forEach {
            list.add(AppRateFeedbackRequest(it.id, it.inputContent))
        }
        return SaveAppRateRequest(feedBackList = list, scene = scene,linkId = linkId)
    }

    override fun initData(savedInstanceState: Bundle?) {
        supportPresenter.queryOpinionList()
    }

    override fun createViewBinding(): ActivityAppOpinionFeedbackLayoutBinding = ActivityAppOpinionFeedbackLayoutBinding.inflate(layoutInflater)


    override fun createFactory(): IPresenter.Factory<AppOpinionFeedbackPresenter> = IPresenter.Factory{
        AppOpinionFeedbackPresenter()
    }

    private fun initRecyclerView() {
        mViewBinding.opinionListView.layoutManager = LinearLayoutManager(mViewBinding.opinionListView.context)
        mViewBinding.opinionListView.adapter = opinionAdapter
        // Every item click re-checks the submit button, keeping its colour and clickability in
        // step with the selection.
        opinionAdapter.opinionItemClickBlock = {
            drawSubmitBtnBackground()
        }
        mViewBinding.opinionListView.addItemDecoration(object : RecyclerView.ItemDecoration(){
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Only the last row gets 110dp of bottom space: with 5 items, position 4 plus 1
                // equals itemCount.
                if (parent.getChildLayoutPosition(view) + 1 == opinionAdapter.itemCount) {
                    outRect.bottom = 110.dp2px()
                }
            }
        })
    }

    override fun initOpinionListData(opinionList: MutableList<AppOpinionFeedbackBean>?) {
        // A null list hides both the button and the list. Otherwise null entries are dropped and
        // the rest are shown, and an empty list still leaves both visible.
        opinionList?.filterNotNull()?.let {
            with(mViewBinding) {
                tvSubmit.visibility = View.VISIBLE
                opinionListView.visibility = View.VISIBLE
                opinionAdapter.setNewData(it.toMutableList())
            }
        } ?: let {
            with(mViewBinding) {
                tvSubmit.visibility = View.GONE
                opinionListView.visibility = View.GONE
            }
        }

    }

    override fun submitSuccess() {
        this@AppOpinionFeedbackActivity.showToast(R.string.app_opinion_feed_back_submit_success)
        finish()
    }

    override fun showLoading() {
         showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    private fun drawSubmitBtnBackground() {
        with(mViewBinding){
            //切换提交按钮颜色，点击效果
            tvSubmit.background = if (opinionAdapter.selectedList.size > 0) {
                selectedDrawable
            } else {
                unSelectedDrawable
            }
            // Clickability uses the same test as the colour, so an empty selection gives an
            // unclickable button in the unselected colour.
            tvSubmit.isClickable = opinionAdapter.selectedList.size > 0
        }
    }
}
