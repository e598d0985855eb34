/*
 * Screen that shows the opinion list, lets the user select opinions and submits them as an app
 * rating. initView styles the submit button and sets up the list and click handlers. initData then
 * asks the presenter for the list, which arrives back in initOpinionListData. Every item click in
 * the adapter redraws the submit button, which is highlighted and clickable only while the
 * adapter's selectedList is non-empty. A successful save shows a toast and closes the screen.
 */
package com.ca.jalvabex.android.evaluate.view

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
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.ActivityAppOpinionFeedbackLayoutBinding
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.android.evaluate.presenter.AppOpinionFeedbackPresenter
import com.ca.jalvabex.model.order.evaluate.AppOpinionFeedbackBean
import com.ca.jalvabex.model.order.evaluate.AppRateFeedbackRequest
import com.ca.jalvabex.model.order.evaluate.AppRateSceneType
import com.ca.jalvabex.model.order.evaluate.SaveAppRateRequest
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar

/**
 * description : APP意见反馈页
 */
class AppOpinionFeedbackActivity :
    KTXSupportBaseActivity<ActivityAppOpinionFeedbackLayoutBinding, AppOpinionFeedbackPresenter>(),
    AppOpinionFeedbackIView {

    /**
     * Both values are read through IntentStringProperty from the launching Intent, and startAct
     * puts in both extras.
     */
    private var linkId by IntentStringProperty()
    // 场景
    private var scene by IntentStringProperty(SCENE)

    // 适配器
    private val opinionAdapter: AppOpinionListAdapter by lazy { AppOpinionListAdapter(this@AppOpinionFeedbackActivity) }

    // 非选中状态下的背景
    private val unSelectedDrawable: GradientDrawable by lazy {
        // Both drawables are built once, on first use. They share the 22dp corner radius and
        // differ only in colour.
        shapeDrawable {
            this.shape = GradientDrawable.RECTANGLE
            this.color = ContextCompat.getColor(this@AppOpinionFeedbackActivity, R.color.common_color_A1E7E7)
            this.cornerRadius = dp2px(22F)
        }
    }

    // 选中状态下的背景
    private val selectedDrawable: GradientDrawable by lazy {
        shapeDrawable {
            this.shape = GradientDrawable.RECTANGLE
            this.color = ContextCompat.getColor(this@AppOpinionFeedbackActivity, R.color.color_13C2C2)
            this.cornerRadius = dp2px(22F)
        }
    }

    /**
     * drawSubmitBtnBackground runs first and reads the adapter, so the adapter is created here
     * with an empty selection and the button starts in the unselected style.
     */
    override fun initView(savedInstanceState: Bundle?) {
        drawSubmitBtnBackground()
        initRecyclerView()
        initClickEvent()
    }

    private fun initClickEvent() {
        mViewBinding.toolbar.apply {
            this.setTitleClickListener(object : CusToolBar.ClickListener {
                override fun onLeftClickCallback() {
                    finish()
                }

                override fun onRightClickCallback() {
                }
            })
        }

        mViewBinding.tvSubmit.onNoDoubleClickListener {
            // 提交按钮，请求接口
            supportPresenter.saveAppRate(createSaveAppRateParam())
        }
        // This is set after the listener is attached, so the button starts disabled until
        // drawSubmitBtnBackground enables it on a selection.
        mViewBinding.tvSubmit.isClickable = false
    }

    private fun createSaveAppRateParam(): SaveAppRateRequest {
        val ownRemarks = arrayListOf<AppRateFeedbackRequest>()
        // selectedList is filtered again by isSelected, so only items still marked selected are
        // sent, each as its id plus inputContent. For example, three entries with one deselected
        // give two ownRemarks.
        opinionAdapter.selectedList.filter { it.isSelected }.forEach {
            ownRemarks.add(AppRateFeedbackRequest(it.id, it.inputContent))
        }
        return SaveAppRateRequest(ownRemarks = ownRemarks,
            linkId = linkId,
            scene = scene)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // 请求反馈意见列表
        supportPresenter.queryOpinionList()
    }

    override fun createViewBinding(): ActivityAppOpinionFeedbackLayoutBinding {
        return ActivityAppOpinionFeedbackLayoutBinding.inflate(layoutInflater)
    }

    override fun createFactory(): IPresenter.Factory<AppOpinionFeedbackPresenter> {
        return IPresenter.Factory { AppOpinionFeedbackPresenter() }
    }

    private fun initRecyclerView() {
        with(mViewBinding.opinionListView) {
            layoutManager = LinearLayoutManager(context)
            adapter = opinionAdapter
        }
        // Runs after each item click, so the button's colour and clickability follow the current
        // selection.
        opinionAdapter.opinionItemClickBlock = {
            drawSubmitBtnBackground()
        }
        mViewBinding.opinionListView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Only the last row gets the 110dp bottom offset. With 5 items, position 4 matches
                // because 4 + 1 == 5.
                val cIndex = parent.getChildLayoutPosition(view)
                if (cIndex + 1 == opinionAdapter.itemCount) {
                    outRect.bottom = dp2px(110)
                }
            }
        })
    }

    /**
     * Null arrives when the query fails or when a success carries no data. In that case both the
     * list and the button are hidden. Null entries are dropped before a mutable copy is handed to
     * the adapter.
     */
    override fun initOpinionListData(opinionList: List<AppOpinionFeedbackBean?>?) {
        if (opinionList != null) {
            mViewBinding.tvSubmit.visibility = View.VISIBLE
            mViewBinding.opinionListView.visibility = View.VISIBLE
            opinionAdapter.setNewData(opinionList.filterNotNull().toMutableList())
        } else {
            mViewBinding.tvSubmit.visibility = View.GONE
            mViewBinding.opinionListView.visibility = View.GONE
        }
    }

    /**
     * Called only from the presenter's onSuccess, so the toast and finish never follow a failed
     * save.
     */
    override fun submitSuccess() {
        showToast(R.string.app_opinion_feed_back_submit_success)
        finish()
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    private fun drawSubmitBtnBackground() {
        // A size above zero sets both the style and the clickability. For example, zero selected
        // gives the light background and a button that ignores taps.
        mViewBinding.tvSubmit.background = if (opinionAdapter.selectedList.size > 0) {
            selectedDrawable
        } else {
            unSelectedDrawable
        }
        mViewBinding.tvSubmit.isClickable = opinionAdapter.selectedList.size > 0
    }

    companion object {
        private const val SCENE = "scene"
        private const val LINK_ID = "linkId"

        /**
         * Does nothing when context is null. If the caller omits scene, it defaults to the home
         * scene type.
         */
        fun startAct(context: Context?,
                     linkId: String?,
                     scene: String? = AppRateSceneType.SCENE_HOME.type) {
            context?.let {
                it.startActivity(it.createIntent<AppOpinionFeedbackActivity>(LINK_ID to linkId, SCENE to scene))
            }
        }
    }
}
