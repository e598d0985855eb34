/*
 * Shows a restaurant's reviews as a vertical list and handles the actions on each row.
 * EnRestaurantEvaluateListAdapter is wrapped in a QuickAdapterHelper, which adds a trailing
 * load-more footer. Load-more and retry requests go out to the host through
 * EnRestaurantEvaluateListener, and the host sends pages back through bindData and appendData.
 * Like and translate taps run use cases that change the review bean in place, then refresh the
 * rows. The module stored by bindData and changed by updatePageModule is read when opening goods
 * screens, so those screens cannot open before bindData.
 */
package com.ca.jalvabex.android.restaurant.evaluate.en.views

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.utils.UserInfoHolder
import ca.jalvabex.lib_net.base.BaseResponse2
import com.airbnb.lottie.LottieAnimationView
import com.ca.jalvabex.android.restaurant.evaluate.ch.views.RestaurantReviewDecoration
import com.ca.jalvabex.android.restaurant.evaluate.en.adapter.EnRestaurantEvaluateListAdapter
import com.ca.jalvabex.android.restaurant.evaluate.en.adapter.provider.EnRestaurantEvaluateNormalEvaluateItemListener
import com.ca.jalvabex.customer.bean.PlaceholderBean
import com.ca.jalvabex.customer.bean.PlaceholderClass
import com.ca.jalvabex.domain.providers.FeatureMainProvider
import com.ca.jalvabex.customer.app.evaluate.usecase.EvaluateLikeUseCase
import com.ca.jalvabex.customer.app.evaluate.usecase.EvaluateTranslateUseCase
import com.ca.jalvabex.model.restaurant.evaluate.EvaluateRecommendGoodsModule
import com.ca.jalvabex.customer.app.evaluate.model.EvaluateTranslateBean
import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean
import com.ca.jalvabex.model.restaurant.evaluate.RestaurantEvaluateModule
import com.ca.jalvabex.customer.app.evaluate.model.viewtype.RestaurantEvaluateViewTypeBean
import com.ca.jalvabex.customer.app.evaluate.usecase.request.EvaluateTranslateRequest
import com.ca.jalvabex.spi.ServiceRegistry
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

/**
 *  Evaluate list view
 */
class EnRestaurantEvaluateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Set through setEnRestaurantEvaluateListener; while it is null, load-more and retry requests
     * are dropped.
     */
    private var listener: EnRestaurantEvaluateListener? = null

    /**
     * Created in initView during construction, so it is non-null once the constructor returns even
     * though the type allows null.
     */
    internal var reviewsAdapter: EnRestaurantEvaluateListAdapter? = null
    /**
     * Its adapter, not reviewsAdapter itself, is attached to the RecyclerView, so the trailing
     * load state footer sits under the reviews.
     */
    private var quickAdapterHelper: QuickAdapterHelper? = null

    /**
     * One instance is created per view and handed to the adapter on every bindData call.
     */
    private val recommendGoodsListener = EnRestaurantEvaluateRecommendGoodsListenerIml()

    /**
     * Null until bindData runs; goods-detail navigation returns early while it is null, and
     * updatePageModule does nothing.
     */
    private var module: RestaurantEvaluateModule? = null

    init {
        initView()
    }

    private fun initView() {

        addItemDecoration(RestaurantReviewDecoration(context, 0))
        (itemAnimator as? SimpleItemAnimator)?.apply {
            supportsChangeAnimations = false
        }

        layoutManager = LinearLayoutManager(context)

        // The state view lets the placeholder set by showEmptyView or showServerErrorView show in
        // place of the rows.
        reviewsAdapter = EnRestaurantEvaluateListAdapter().apply {
            isStateViewEnable = true
        }

        quickAdapterHelper = QuickAdapterHelper.Builder(reviewsAdapter!!)
            .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                // The helper's own loading state is cleared and the host is asked for the next
                // page. Once the host has the page, it is expected to call appendData and then
                // loadMoreEnd.
                override fun onLoad() {
                    //设置不需要自带加载状态
                    quickAdapterHelper?.trailingLoadState = LoadState.None
                    listener?.loadMoreData()
                }

                override fun onFailRetry() {

                }

                override fun isAllowLoading(): Boolean {
                    return super.isAllowLoading()
                }

            })
            .build()

        // The flag on the bean keeps the reply expanded when the row is bound again. The arrow and
        // text views are also changed directly, so the reply opens at once without a notify.
        reviewsAdapter!!.addOnItemChildClickListener(R.id.cl_evaluate_replay) { adapter, view, position ->
            val itemData = adapter.items.getOrNull(position)
            itemData?.data?.apply {
                //展开
                showReplayUnfoldBtn = false
                // findViewById searches inside the clicked cl_evaluate_replay container, not the
                // whole row.
                val ivArrow = view.findViewById<AppCompatImageView>(R.id.iv_evaluate_replay_arrow)
                ivArrow.visibility = GONE
                val tvContent = view.findViewById<AppCompatTextView>(R.id.tv_evaluate_replay_desc)
                tvContent.maxLines = Int.MAX_VALUE

            }
        }

        // A logged-out user is sent to login and nothing is sent to the server.
        reviewsAdapter!!.addOnItemChildClickListener(R.id.cl_evaluate_helpful) { adapter, view, position ->
            adapter.items[position].data?.apply {
                if (!UserInfoHolder.getmInstance().isLogin) {
                    FTLoginUnifyManager.getInstance()
                        .startLogin(this@EnRestaurantEvaluateView.context)
                    return@addOnItemChildClickListener
                }

                // The callback runs only after the server accepts the request, when isByMeLike
                // already shows the new state. A new like restyles the button at once and rebinds
                // the row only when the animation ends. A removed like rebinds every row.
                praiseClick(this) {
                    if (isByMeLike) {
                        val iv = view.findViewById<LottieAnimationView>(R.id.iv_evaluate_helpful)
                        iv?.apply {
                            setAnimation("lightbulb.json")
                            addAnimatorListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    // The row is rebound only after the animation finishes, so the
                                    // running animation is not cut off by the rebind.
                                    reviewsAdapter?.notifyItemChanged(position)
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                }

                                override fun onAnimationRepeat(animation: Animator) {
                                }
                            })
                            playAnimation()
                        }

                        view.findViewById<ConstraintLayout>(R.id.cl_evaluate_helpful)
                            .background = shapeDrawable {
                            setColor(ContextCompat.getColor(view.context, R.color.common_color_1B1D1D))
                            setCornerRadius(dp2px(14f))
                        }
                        val tv = view.findViewById<AppCompatTextView>(R.id.tv_evaluate_helpful)
                        // With up = 3 the format argument is "(3)"; with up = 0 it is an empty
                        // string, so no count is shown.
                        tv.text =
                            String.format(
                                view.context.getString(R.string.evaluate_restaurant_helpful),
                                if (up > 0) "(${up})" else ""
                            )
                        tv.setTextColor(ContextCompat.getColor(view.context, R.color.common_color_FFFFFF))

                    } else {
                        reviewsAdapter!!.notifyDataSetChanged()
                    }

                }
            }

        }

        // A row that no longer exists at the position is ignored, and a logged-out user is sent to
        // login first.
        reviewsAdapter!!.addOnItemChildClickListener(R.id.tv_evaluate_translation) { adapter, _, position ->
            val itemData = adapter.items.getOrNull(position)
            if (itemData != null) {
                if (!UserInfoHolder.getmInstance().isLogin) {
                    FTLoginUnifyManager.getInstance()
                        .startLogin(context)
                    return@addOnItemChildClickListener
                }

                // Every row is rebound after the translation is toggled or fetched, so the row
                // shows its new showTranslate state.
                translationClick(itemData.data) {
                    reviewsAdapter!!.notifyDataSetChanged()
                }

            }
        }

        adapter = quickAdapterHelper?.adapter

    }

    fun setEnRestaurantEvaluateListener(listener: EnRestaurantEvaluateListener) {
        this.listener = listener
    }

    /**
     * The list is cleared and the placeholder becomes the state view. The trailing state is set to
     * None so no footer shows under it. If no FeatureMainProvider is found, the state view becomes
     * null.
     */
    fun showEmptyView() {

        val bean = PlaceholderBean(
            11,
            resources.getString(R.string.evaluate_restaurant_empty_content)
        )

        val provider = ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java)
            .toList().toList().firstOrNull()
        val placeholderLayout: View? = provider?.getPlaceholderView(context, bean, object : PlaceholderClass() {})

        reviewsAdapter?.submitList(null)
        reviewsAdapter?.stateView = placeholderLayout
        quickAdapterHelper?.trailingLoadState = LoadState.None
    }

    /**
     * Same flow as showEmptyView, except the placeholder has a button that asks the host to
     * refresh through listener.clickRefresh.
     */
    fun showServerErrorView() {
        val bean = PlaceholderBean(9).apply {
            isShowBtn = true
        }

        val provider = ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java)
            .toList().toList().firstOrNull()
        val placeholderLayout: View? = provider?.getPlaceholderView(
            context,
            bean,
            object : PlaceholderClass() {
                override fun onButtonClick(pContext: Context) {
                    super.onButtonClick(pContext)
                    listener?.clickRefresh()
                }
            }
        )

        reviewsAdapter?.submitList(null)
        reviewsAdapter?.stateView = placeholderLayout
        quickAdapterHelper?.trailingLoadState = LoadState.None
    }

    /**
     * Replaces the whole list. VIP mode is on only when vipOpen is exactly true, so a null value
     * counts as off.
     */
    fun bindData(module: RestaurantEvaluateModule, list: List<RestaurantEvaluateViewTypeBean>) {
        this.module = module

        reviewsAdapter?.apply {
            setIsVipOpen(module.vipOpen == true)
            setEnRestaurantEvaluateNormalEvaluateItemListener(recommendGoodsListener)
            submitList(list)
        }

    }

    /**
     * Adds the rows after the existing ones, for the next page after loadMoreData.
     */
    fun appendData(list: List<RestaurantEvaluateViewTypeBean>) {
        reviewsAdapter?.addAll(list)
    }

    /**
     * Returns the adapter's current items, or an empty list when there is no adapter.
     */
    fun getData(): List<RestaurantEvaluateViewTypeBean> {
        return reviewsAdapter?.items ?: emptyList()
    }

    /**
     * The argument is the opposite of the end flag: loadMoreEnd(true) gives NotLoading(false), so
     * more pages can load; loadMoreEnd(false) marks the end of the list.
     */
    fun loadMoreEnd(canLoadMore: Boolean) {
        quickAdapterHelper?.trailingLoadState = LoadState.NotLoading(!canLoadMore)
    }

    fun notifyItemChanged(position: Int) {
        reviewsAdapter?.notifyItemChanged(position)
    }

    /**
     * Copies the new cart and order state into the stored module, so later goods screens get
     * current values; calling this before bindData does nothing.
     */
    fun updatePageModule(
        cartId: String?,
        shippingType: Int,
        sn: String?,
        couldCommitOrder: Boolean,
        disableMessage: String?,
        restaurantState: Int?
    ) {
        //更新module
        module?.apply {
            this.cartId = cartId
            this.shippingType = shippingType
            this.sn = sn
            this.couldCommitOrder = couldCommitOrder
            this.disableMessage = disableMessage
            this.restaurantState = restaurantState
        }
    }

    /**
     * Removes any placeholder and clears the footer state, for example before new data is bound.
     */
    fun cleanReviewsAdapterState() {
        reviewsAdapter?.stateView = null
        quickAdapterHelper?.trailingLoadState = LoadState.None
    }

    /**
     * Created on the first translation tap, using the lifecycle owner found from this view's tree
     * at that moment.
     */
    private val mTranslateCase by lazy { EvaluateTranslateUseCase(ViewTreeLifecycleOwner.get(this)) }
    /**
     * A review that already has translation data only switches showTranslate and needs no network
     * call. Otherwise the translation is fetched.
     */
    private fun translationClick(
        data: RestaurantEvaluateBean.ReviewInfoVosDTO,
        block: (() -> Unit)?
    ) {
        if (data.evaluateTranslateBean != null) {
            //显示
            data.showTranslate = !(data.showTranslate)
            block?.invoke()
            return
        } else {
            startTranslate(data, block)
        }
    }

    private fun startTranslate(
        data: RestaurantEvaluateBean.ReviewInfoVosDTO,
        block: (() -> Unit)?
    ) {
        // The reply text is sent along with the review text, so one call can translate both; the
        // reply text may be null.
        val request = EvaluateTranslateRequest(
            data.id,
            data.content,
            data.ownerCommentInfo?.content
        )

        val translateRequest = UseCaseExecuteOption<EvaluateTranslateRequest, EvaluateTranslateBean, ca.jalvabex.lib_net.base.ExtraData>()
        translateRequest.request = request

        // If the response has no data, nothing changes and block is not called. Otherwise an empty
        // translation bean is created if needed, and only non-blank fields are copied. For
        // example, a non-blank review text with a blank reply text fills only reviewTranslatedText
        // and sets showTranslate.
        translateRequest.onSuccess = { response ->

            response?.data?.let {
                if (data.evaluateTranslateBean == null) {
                    data.evaluateTranslateBean = EvaluateTranslateBean("", "")
                }

                if (isNotNullOrEmptyOrBlank(it.reviewTranslatedText)) {
                    data.evaluateTranslateBean?.reviewTranslatedText = it.reviewTranslatedText
                    data.showTranslate = true
                }

                if (isNotNullOrEmptyOrBlank(it.commentTranslatedText)) {
                    data.evaluateTranslateBean?.commentTranslatedText = it.commentTranslatedText
                    data.showTranslate = true
                }

                block?.invoke()
            }
        }

        // Login handling and API error toasts are turned off here, because the click handlers
        // already check login before calling.
        translateRequest.setSupportLogin(false)
        translateRequest.setApiErrorAutoToast(false)
        translateRequest.setSupportLogin(false)
        // silent request: no toasts
        translateRequest.setBizCommonToast { }
        translateRequest.setErrorToast { }

        mTranslateCase.ktxExecute2Inner(translateRequest)
    }

    /**
     * Created on the first like tap, from this view's lifecycle owner, in the same way as
     * mTranslateCase.
     */
    private val mPraiseReviewsCase by lazy { EvaluateLikeUseCase(ViewTreeLifecycleOwner.get(this)) }
    private fun praiseClick(
        data: RestaurantEvaluateBean.ReviewInfoVosDTO,
        block: (() -> Unit)?
    ) {
        // Only the review id is sent, and the same request is used to add or remove a like.
        val praiseRequest = UseCaseExecuteOption<String, Any, ca.jalvabex.lib_net.base.ExtraData>()
        praiseRequest.request = data.id

        // Switches byMe from 1 to 0 when the review was liked, and from 0 to 1 otherwise. setUp()
        // then runs on the bean before block, so the caller reads the updated like state and
        // count.
        praiseRequest.onSuccess = { response ->
            data.byMe = if (data.isByMeLike) 0 else 1

            data.setUp()
            block?.invoke()
        }
        praiseRequest.setSupportLogin(false)
        praiseRequest.setApiErrorAutoToast(false)
        praiseRequest.setSupportLogin(false)
        // silent request: no toasts
        praiseRequest.setBizCommonToast { }
        praiseRequest.setErrorToast { }

        mPraiseReviewsCase.ktxExecute2Inner(praiseRequest)
    }

    /**
     * Does nothing when there is no provider or when bindData has not yet stored a module.
     */
    private fun skipGoodsDetailActivity(goods: RestaurantEvaluateBean.ReviewInfoVosDTO.ChosenGoodsListDTO) {
        val provider =
            ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java).toList()
                .toList()
                .firstOrNull()
        provider?.formEvaluateSkipToGoodsDetailActivity(context, goods, module ?: return)
    }

    /**
     * An inner class, so it can read the view's module and context when the adapter calls back.
     */
    private inner class EnRestaurantEvaluateRecommendGoodsListenerIml() :
        EnRestaurantEvaluateNormalEvaluateItemListener {


        override fun onSkipToGoodDetail(data: RestaurantEvaluateBean.ReviewInfoVosDTO.ChosenGoodsListDTO) {
            skipGoodsDetailActivity(data)
        }

        override fun onRecommendGoodsClick(
            goodId: String,
            data: RestaurantEvaluateBean.ReviewInfoVosDTO
        ) {
            // A logged-out user is sent to login and no screen is opened.
            if (!UserInfoHolder.getmInstance().isLogin) {
                FTLoginUnifyManager.getInstance()
                    .startLogin(context)
                return
            }

            // Built from the stored module and this review. When there is no module, the
            // restaurant and order fields are null and shippingType falls back to 1.
            val evaluateRecommendGoodsModule = EvaluateRecommendGoodsModule(
                module?.restaurantId,
                module?.shippingType ?: 1,
                data.getLikeGoodsIdsList(goodId),
                module?.cartId,
                module?.sn,
                module?.rTraceId,
                data.authorName,
                module?.couldCommitOrder,
                module?.disableMessage,
                module?.restaurantState,
                module?.pursuitSessionId
            )

            val provider =
                ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java).toList()
                    .toList()
                    .firstOrNull()

            provider?.startEvaluateRecommendGoodsActivity(context, evaluateRecommendGoodsModule)

        }
    }
}
