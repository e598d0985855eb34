/*
 * A RecyclerView that lists a restaurant's reviews and handles the taps on them. Its adapter is
 * wrapped by a QuickAdapterHelper, which adds a trailing load-more footer. The host supplies the
 * first page and the shared page module through bindData, adds later pages with appendData, and
 * sets the footer state with loadMoreEnd. Either placeholder method can replace the whole list.
 * The like and translate taps run use cases whose success callbacks change the review bean in
 * place and then refresh that row. The navigation taps build modules from the stored page module,
 * falling back to defaults while it is still null.
 */
package com.ca.jalvabex.android.restaurant.evaluate.ch.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.common.utils.UserInfoHolder
import com.airbnb.lottie.LottieAnimationView
import com.ca.jalvabex.android.restaurant.evaluate.ch.adapter.ChRestaurantEvaluateListAdapter
import com.ca.jalvabex.android.restaurant.evaluate.ch.adapter.ChRestaurantEvaluateListListener
import com.ca.jalvabex.android.vip.detail.view.MemberDetailActivity
import com.ca.jalvabex.customer.bean.PlaceholderBean
import com.ca.jalvabex.customer.bean.PlaceholderClass
import com.ca.jalvabex.domain.providers.FeatureMainProvider
import com.ca.jalvabex.customer.app.evaluate.usecase.EvaluateLikeUseCase
import com.ca.jalvabex.customer.app.evaluate.usecase.EvaluateTranslateUseCase
import com.ca.jalvabex.model.restaurant.evaluate.ChFoldedEvaluateModule
import com.ca.jalvabex.model.restaurant.evaluate.EvaluateRecommendGoodsModule
import com.ca.jalvabex.customer.app.evaluate.model.EvaluateTranslateBean
import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean
import com.ca.jalvabex.model.restaurant.evaluate.RestaurantEvaluateModule
import com.ca.jalvabex.customer.app.evaluate.model.viewtype.RestaurantEvaluateViewTypeBean
import com.ca.jalvabex.customer.app.evaluate.usecase.request.EvaluateTranslateRequest
import com.ca.jalvabex.spi.ServiceRegistry
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

/**
 * 评价列表页面
 */
class ChRestaurantEvaluateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * 所有数据支撑需要的参数
     */
    private var module: RestaurantEvaluateModule? = null

    /**
     * 评价列表适配器
     */
    internal var reviewsAdapter: ChRestaurantEvaluateListAdapter? = null

    /**
     * 适配器帮助类，用于处理LoadMore图标
     */
    private var quickAdapterHelper: QuickAdapterHelper? = null

    /**
     * Host callback that receives loadMoreData and clickRefresh; until
     * setChRestaurantEvaluateListener is called, load-more requests and the error-page retry
     * button do nothing.
     */
    private var listener: ChRestaurantEvaluateListener? = null

    /**
     * Lazy, so ViewTreeLifecycleOwner.get(this) runs on the first like tap, once the view is
     * attached; during construction the view has no parents to look the owner up from.
     */
    private val mPraiseReviewsCase: EvaluateLikeUseCase by lazy { EvaluateLikeUseCase(ViewTreeLifecycleOwner.get(this)) }

    /**
     * Lazy for the same reason as the like use case, first used on a translate tap.
     */
    private val mTranslateCase: EvaluateTranslateUseCase by lazy { EvaluateTranslateUseCase(ViewTreeLifecycleOwner.get(this)) }

    init {
        initView()
    }

    /**
     * 初始化
     */
    private fun initView() {
        // The decoration, layout manager and adapter are all set once in the constructor, so the
        // view works as soon as it is inflated.
        addItemDecoration(RestaurantReviewDecoration(context))
        (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        layoutManager = LinearLayoutManager(context)

        // The inner listener lets adapter rows open the member page and goods detail through this
        // view's context and module.
        reviewsAdapter = ChRestaurantEvaluateListAdapter(IChRestaurantEvaluateListener())
        // Lets stateView show while the item list is empty, which the placeholder methods below
        // rely on.
        reviewsAdapter!!.isStateViewEnable = true
        quickAdapterHelper =
            QuickAdapterHelper.Builder(reviewsAdapter!!).setTrailingLoadStateAdapter(object :
                TrailingLoadStateAdapter.OnTrailingListener {
                override fun onFailRetry() {

                }

                @Suppress("REDUNDANT_OVERRIDE_MEMBER")
                override fun isAllowLoading(): Boolean {
                    return super.isAllowLoading()
                }

                override fun onLoad() {
                    // The footer is cleared before the host is asked for the next page; the host
                    // then sets it again through loadMoreEnd.
                    quickAdapterHelper?.trailingLoadState = LoadState.None
                    listener?.loadMoreData()
                }
            }).build()
        // Like tap: only rows with a non-null review bean react, and a logged-out user is sent to
        // login without any request being made.
        reviewsAdapter!!.addOnItemChildClickListener(R.id.v_evaluate_like) { adapter: BaseQuickAdapter<RestaurantEvaluateViewTypeBean, *>, view: View, position: Int ->
            adapter.items[position].data?.let { bean ->
                if (!UserInfoHolder.getmInstance().isLogin) { // 跳转登陆页面
                    FTLoginUnifyManager.getInstance().startLogin(context)
                    return@let
                }

                praiseClick(bean) {
                    // By now onSuccess has flipped byMe, so isByMeLike true means the review was
                    // just liked: the Lottie animation plays and the count is written straight
                    // onto the tapped row's views instead of rebinding it.
                    if (bean.isByMeLike) {
                        val commonLottieView: LottieAnimationView? =
                            view.findViewById(R.id.iv_evaluate_like)
                        commonLottieView?.setAnimation("give_a_like.json")
                        commonLottieView?.addAnimatorListener(
                            EvaluateLikeAnimatorListener(this, position)
                        )
                        commonLottieView?.playAnimation()
                        val tvLike: AppCompatTextView? = view.findViewById(R.id.tv_evaluate_number)
                        // The count is shown only when positive; for example up = 0 hides the
                        // number and up = 3 shows "3".
                        if (bean.up!! > 0) {
                            tvLike?.visibility = View.VISIBLE
                            tvLike?.text = bean.up!!.toString()
                        } else {
                            tvLike?.visibility = View.GONE
                        }
                    } else {
                        // Un-liking skips the animation and simply rebinds the row from the
                        // updated bean.
                        reviewsAdapter!!.notifyItemChanged(position)
                    }
                }
            }
        }
        // Recommended-goods tap: requires login, then opens the goods page with the review's liked
        // goods and the author name as its title.
        reviewsAdapter!!.addOnItemChildClickListener(R.id.v_evaluate_recommond_goods_info) { adapter: BaseQuickAdapter<RestaurantEvaluateViewTypeBean, *>, _: View, position: Int ->
            adapter.items[position].data?.let { bean ->
                if (!UserInfoHolder.getmInstance().isLogin) {
                    FTLoginUnifyManager.getInstance().startLogin(context)
                    return@let
                }
                // While module is null, shippingType falls back to 1 and couldCommitOrder to true;
                // the other fields stay null.
                val recommondActivityModule = EvaluateRecommendGoodsModule(
                    restaurantId = module?.restaurantId,
                    shippingType = module?.shippingType ?: 1,
                    goodsList = bean.getLikeGoodsIdsList(""),
                    cartId = module?.cartId,
                    sn = module?.sn,
                    rTraceId = module?.rTraceId,
                    recommendGoodsTitle = bean.authorName,
                    couldCommitOrder = module?.couldCommitOrder ?: true,
                    disableMessage = module?.disableMessage,
                    restaurantState = module?.restaurantState,
                    pursuitSessionId = module?.pursuitSessionId
                )
                // Uses the first FeatureMainProvider that ServiceRegistry finds; if none is
                // registered, the tap silently does nothing.
                ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java)
                    .toList().toList().firstOrNull()?.startEvaluateRecommendGoodsActivity(context, recommondActivityModule)
            }
        }
        // Translate tap: requires login; the row is rebound only after the translation is shown or
        // toggled.
        reviewsAdapter!!.addOnItemChildClickListener(R.id.tv_evaluate_translate) { adapter: BaseQuickAdapter<RestaurantEvaluateViewTypeBean, *>, _: View, position: Int ->
            adapter.items[position].data?.let { bean ->
                if (!UserInfoHolder.getmInstance().isLogin) {
                    FTLoginUnifyManager.getInstance().startLogin(context)
                    return@let
                }

                translationClick(bean) {
                    reviewsAdapter!!.notifyItemChanged(position)
                }
            }
        }

        // The bounds check stops a stale position from indexing past the current item list.
        reviewsAdapter!!.setOnItemClickListener { baseQuickAdapter, _, i ->
            if (
                i < 0 || i >= baseQuickAdapter.items.size
            ) {
                return@setOnItemClickListener
            }
            val viewTypeBean = baseQuickAdapter.items[i]
            // 折叠评价条目，点击进入折叠评价页面
            if (viewTypeBean.type == 10) {
                // The folded page receives the collected review ids from this entry's bean, plus
                // the same page fields as the goods page.
                val chFoldedEvaluateModule = ChFoldedEvaluateModule(
                    restaurantId = module?.restaurantId,
                    shippingType = module?.shippingType ?: 1,
                    cartId = module?.cartId,
                    sn = module?.sn,
                    rTraceId = module?.rTraceId,
                    evaluatesIdList = viewTypeBean.data?.collectReviewIds,
                    vipOpen = module?.vipOpen,
                    couldCommitOrder = module?.couldCommitOrder ?: true,
                    pursuitSessionId = module?.pursuitSessionId
                )
                ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java)
                    .toList().toList().firstOrNull()?.startChFoldedEvaluationActivity(context, chFoldedEvaluateModule)
            }
        }
        // Installs the helper's combined adapter, which carries the load-more footer alongside the
        // reviews; setting reviewsAdapter directly would drop the footer.
        setAdapter(quickAdapterHelper?.adapter)
    }

    fun setChRestaurantEvaluateListener(listener: ChRestaurantEvaluateListener) {
        this.listener = listener
    }

    /**
     * Clears the list so the stateView can show, uses placeholder type 11 with the empty-reviews
     * text, and hides the footer.
     */
    fun showEmptyView() {
        val placeholderBean = PlaceholderBean(
            11,
            resources.getString(R.string.evaluate_restaurant_empty_content)

        )
        val placeholderView = ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java)
            .toList().toList().firstOrNull()?.getPlaceholderView(context, placeholderBean, object : PlaceholderClass() {})

        reviewsAdapter?.submitList(null)

        reviewsAdapter?.stateView = placeholderView
        quickAdapterHelper?.trailingLoadState = LoadState.None
    }

    /**
     * Error page: placeholder type 9 with its button enabled; a button press still runs the
     * default handling and then asks the host to refresh.
     */
    fun showServerErrorView() {
        val placeholderBean = PlaceholderBean(
            9
        ).apply {
            this.isShowBtn = true
        }
        val placeholderView = ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java)
            .toList().toList().firstOrNull()?.getPlaceholderView(context, placeholderBean, object : PlaceholderClass() {
                override fun onButtonClick(context: Context) {
                    super.onButtonClick(context)
                    listener?.clickRefresh()
                }
            })

        reviewsAdapter?.submitList(null)

        reviewsAdapter?.stateView = placeholderView
        quickAdapterHelper?.trailingLoadState = LoadState.None
    }

    /**
     * Replaces both the page module and the list; clicks that build navigation modules read
     * whichever module was bound last.
     */
    fun bindData(module: RestaurantEvaluateModule, evaluates: List<RestaurantEvaluateViewTypeBean>) {
        this.module = module

        reviewsAdapter?.submitList(evaluates)
    }

    /**
     * Appends after the current items without any de-duplication.
     */
    fun appendData(evaluate: List<RestaurantEvaluateViewTypeBean>) {
        reviewsAdapter?.addAll(evaluate)
    }

    fun getData(): List<RestaurantEvaluateViewTypeBean> = reviewsAdapter?.items ?: emptyList()

    /**
     * canLoadMore true gives NotLoading(false), so further loads can fire; false gives
     * NotLoading(true), which marks the end of the list.
     */
    fun loadMoreEnd(canLoadMore: Boolean) {
        quickAdapterHelper?.trailingLoadState = LoadState.NotLoading(!canLoadMore)
    }

    fun notifyItemChanged(index: Int) {
        reviewsAdapter?.notifyItemChanged(index)
    }

    /**
     * Has an effect only after bindData has set a module; later taps then build their navigation
     * modules from these values.
     */
    fun updatePageModule(
        cartId: String?,
        shippingType: Int,
        sn: String?,
        couldCommitOrder: Boolean,
        disableMessage: String?,
        restaurantState: Int?
    ) {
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
     * 清除Adapter状态显示
     */
    fun cleanReviewsAdapterState() {
        // Removes the placeholder and resets the footer, so the list can show normally again.
        reviewsAdapter?.stateView = null
        quickAdapterHelper?.trailingLoadState = LoadState.None
    }

    /**
     * Sends the review id; only on success is byMe toggled between 0 and 1, setUp called on the
     * bean, and the block run. Errors use the custom toasts instead of the automatic API toast.
     */
    private fun praiseClick(data: RestaurantEvaluateBean.ReviewInfoVosDTO, block: (() -> Unit)?) {
        val options = UseCaseExecuteOption<String, Any, ca.jalvabex.lib_net.base.ExtraData>().apply {
            request = data.id
            onSuccess = {
                data.byMe = if (data.isByMeLike) 0 else 1
                data.setUp()
                block?.invoke()
            }
            apiErrorAutoToast = false
            supportLogin = false
            bizCommonToast = PraiseClickBizCommonToast
            errorToast = PraiseClickErrorToast
        }
        mPraiseReviewsCase.ktxExecute2Inner(options)
    }

    /**
     * Once a translation has been fetched, later taps only toggle its visibility without a network
     * call; the first tap fetches it.
     */
    private fun translationClick(data: RestaurantEvaluateBean.ReviewInfoVosDTO, block: (() -> Unit)?) {
        if (data.evaluateTranslateBean != null) {
            data.showTranslate = !data.showTranslate
            block?.invoke()
            return
        }
        startTranslate(data, block)
    }

    private fun startTranslate(data: RestaurantEvaluateBean.ReviewInfoVosDTO, block: (() -> Unit)?) {
        // The request carries the review id, its text and the owner reply's text, which is null
        // when there is no reply.
        val request = EvaluateTranslateRequest(
            data.id, data.content, data.ownerCommentInfo?.content
        )
        val options = UseCaseExecuteOption<EvaluateTranslateRequest, EvaluateTranslateBean, ca.jalvabex.lib_net.base.ExtraData>().apply {
            this.request = request
            // A null response or null data leaves the bean unchanged and skips the refresh;
            // otherwise the translation is stored and shown at once.
            this.onSuccess = onSuccess@{
                it ?: return@onSuccess
                it.data ?: return@onSuccess
                data.evaluateTranslateBean = it.data as EvaluateTranslateBean?
                data.showTranslate = true
                block?.invoke()
            }
            this.apiErrorAutoToast = false
            this.supportLogin = false
            this.bizCommonToast = TranslateBizCommonToast
            this.errorToast = TranslateErrorToast
        }
        mTranslateCase.ktxExecute2Inner(options)
    }

    /**
     * If module is null, the return inside the argument list exits before the provider call, so no
     * goods page opens.
     */
    private fun skipGoodsDetailActivity(data: RestaurantEvaluateBean.ReviewInfoVosDTO.ChosenGoodsListDTO) {
        ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java)
            .toList().toList().firstOrNull()?.formEvaluateSkipToGoodsDetailActivity(context, data, module ?: return)
    }

    /**
     * An inner class, so it can reach this view's module, context and skipGoodsDetailActivity.
     */
    inner class IChRestaurantEvaluateListener : ChRestaurantEvaluateListListener {
        override fun onSkipToMemberActivity() {
            // The member page opens only when vipOpen is exactly true; a null module or a null
            // value counts as closed.
            if (module?.vipOpen == true) {
                MemberDetailActivity.start(context, null, null)
            }
        }

        override fun onSkipToGoodDetail(data: RestaurantEvaluateBean.ReviewInfoVosDTO.ChosenGoodsListDTO) {
            skipGoodsDetailActivity(data)
        }

    }
}
