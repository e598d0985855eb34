/*
 * Routes a tap on a goods item to one of two attribute pages. When the cached app language is
 * Chinese, it fetches goods detail, first from an in-memory cache and otherwise from the network.
 * It then opens ChGoodsAttributesActivity when isJumpCNGoodsAttributes is true and
 * GoodsAttributesActivity when it is false. Any other language goes straight to
 * GoodsAttributesActivity. Three public entry points offer a plain start, a start through a
 * caller's launcher, and a start through a headless result fragment; the last two share
 * launchGoodsAttributesActivity. All callers reach the same lazily created instance, so they share
 * one cache and one in-flight detail request.
 */
package com.ca.jalvabex.customer.app.p_goods.attributes.view

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.lib_net.base.BaseResponse2

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesCallBackModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsAttributePageModel
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.GetGoodsDetailUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.request.GoodsDetailRequest
import com.ca.jalvabex.customer.app.restaurantdetail.view.GoodsAttributesActivity
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.utils.FastClickUtils

/**
 * 点击查看商品详情，拿详情接口查判断跳转那个规格页面
 */
class GoodsAttributesRoute {

    /**
     * Keeps the latest lookup so that starting a new one disposes the previous one first.
     */
    private var mGoodsDetailCase: GetGoodsDetailUseCase? = null

    companion object {

        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GoodsAttributesRoute() }

        val instance: GoodsAttributesRoute
            get() = lazyInstance.value

        // 最多保存30个商品
        const val MAX_COUNT = 30

        //缓存商品数据的时间，设置为 10 分钟
        const val TIME_INTERVAL = 10 * 60 * 1000


    }

    /**
     * Holds entries of (save time in ms, detail), keyed by getMapKey. mutableMapOf keeps insertion
     * order. Overwriting a key keeps its original position, so eviction drops the earliest
     * inserted key, not the least recently refreshed one.
     */
    private val goodsInfoMap = mutableMapOf<String, Pair<Long, GoodsDetailsBean>>()

    fun startGoodsAttributesActivity(
        lifecycleOwner: LifecycleOwner,
        context: Context,
        pageModel: GoodsAttributePageModel
    ) {
        //防止快速重复点击
        if (FastClickUtils.isFastClick()) {
            return
        }

        // 中文语言下，跳转中国规格页
        if (InternationalLanguageManager.getInstance()
                .isCachedChineseLanguage(BaseApplication.getApplication() as Context)
        ) {
            // On a cache hit the callback runs synchronously. On a miss it runs after the network
            // reply, or not at all if the request fails.
            isGoToGoodsAttributesCh(lifecycleOwner,pageModel) { isGoToChina, model ->
                if (isGoToChina) {
                    //中国规格页
                    ChGoodsAttributesActivity.startGoodsAttributesActivity(context, model)
                } else {
                    GoodsAttributesActivity.startGoodsAttributesActivity(context, model)
                }
            }
        } else {
            // The lookup is skipped here, so pageModel.goodsDetail stays as the caller set it.
            GoodsAttributesActivity.startGoodsAttributesActivity(context, pageModel)
        }
    }


    /**
     * Opens the attributes page for a result through a [GoodsAttributesResultFragment] added to
     * [manager]; the page's result reaches [finishCallBack] (null when the page was closed without one).
     */
    fun startGoodsAttributesActivity(
        lifecycleOwner: LifecycleOwner,
        manager: FragmentManager,
        pageModel: GoodsAttributePageModel,
        finishCallBack: ((GoodAttributesCallBackModel?) -> Unit)? = null
    ) {
        //防止快速重复点击
        if (FastClickUtils.isFastClick() || manager.isStateSaved) {
            // Committing after state is saved would throw, so the call is dropped instead.
            return
        }
        val resultFragment = GoodsAttributesResultFragment()
        resultFragment.finishCallBack = finishCallBack
        // commitNow attaches the fragment synchronously, so requireContext and its launcher are
        // usable on the next line.
        manager.beginTransaction().add(resultFragment, GoodsAttributesResultFragment.TAG).commitNow()
        launchGoodsAttributesActivity(
            lifecycleOwner,
            resultFragment.requireContext(),
            resultFragment.launcher,
            pageModel
        )
    }

    fun startGoodsAttributesActivityForResult(
        lifecycleOwner: LifecycleOwner,
        context: Context,
        launcher: ActivityResultLauncher<Intent>,
        pageModel: GoodsAttributePageModel
    ) {
        //防止快速重复点击
        if (FastClickUtils.isFastClick()) {
            return
        }
        launchGoodsAttributesActivity(lifecycleOwner, context, launcher, pageModel)
    }

    /**
     * Shared by the two launcher-based entry points. It mirrors the branching of the plain start,
     * but passes the launcher so that the result returns to the caller.
     */
    private fun launchGoodsAttributesActivity(
        lifecycleOwner: LifecycleOwner,
        context: Context,
        launcher: ActivityResultLauncher<Intent>,
        pageModel: GoodsAttributePageModel
    ) {
        if (InternationalLanguageManager.getInstance()
                .isCachedChineseLanguage(BaseApplication.getApplication() as Context)
        ) {
            isGoToGoodsAttributesCh(lifecycleOwner,pageModel) { isGoToChina, model ->
                if (isGoToChina) {
                    ChGoodsAttributesActivity.startGoodsAttributesActivity(
                        context,
                        launcher,
                        model
                    )
                } else {
                    GoodsAttributesActivity.startGoodsAttributesActivity(
                        context,
                        launcher,
                        model
                    )
                }
            }
        } else {
            GoodsAttributesActivity.startGoodsAttributesActivity(
                context,
                launcher,
                pageModel
            )
        }
    }

    fun updateCacheGoodBean(
        goodsDetail: GoodsDetailsBean,
        restaurantId: String?,
    ) {
        // Stamps the entry with the current time, which starts its 10-minute validity window.
        goodsInfoMap[getMapKey(goodsDetail.goodsId, restaurantId)] =
            System.currentTimeMillis() to goodsDetail
        // The map holds at most MAX_COUNT entries. For example, with 30 entries an insert of a new
        // key makes 31 > 30, so the first key in insertion order is removed and 30 remain.
        if (goodsInfoMap.size > MAX_COUNT) {
            goodsInfoMap.keys.first().let {
                goodsInfoMap.remove(it)
            }
        }
    }

    //是否跳转到中文规格页
    private fun isGoToGoodsAttributesCh(
        lifecycleOwner: LifecycleOwner,
        model: GoodsAttributePageModel,
        skipGoodsAttributes: (isGoToGoodsAttributesCh: Boolean, model: GoodsAttributePageModel) -> Unit
    ) {
        //是否命中中文规格页，命中中文规格页跳转
        val goodsBean =
            getCacheGoodBean(model.requestModel.goodsId, model.requestModel.restaurantId)
        if (goodsBean != null) {
            // A cache hit does not set isLatest, unlike the network path below, so the page can
            // tell a reused detail from a fresh one.
            model.goodsDetail = goodsBean
            skipGoodsAttributes.invoke(goodsBean.isJumpCNGoodsAttributes, model)
        } else {
            // Disposes any earlier lookup before creating a new one, so at most one detail request
            // is held at a time.
            mGoodsDetailCase?.dispose()
            mGoodsDetailCase = GetGoodsDetailUseCase(lifecycleOwner)

            val executeOption = UseCaseExecuteOption<GoodsDetailRequest, com.ca.jalvabex.model.good.GoodsDetailsBean, ca.jalvabex.lib_net.base.ExtraData>()
            executeOption.setRequest(createQueryGoodsDetailRequest(model))
            executeOption.setOnSuccess {
                // A successful reply with null data neither caches anything nor opens a page.
                it?.getData()?.let { data ->
                    model.goodsDetail = data
                    model.isLatest = true

                    updateCacheGoodBean(
                        data,
                        model.requestModel.restaurantId
                    )
                    skipGoodsAttributes.invoke(data.isJumpCNGoodsAttributes, model)
                }
            }
            // On a network failure only a generic toast is shown, and no page opens.
            executeOption.setApiError { code, message, throwable ->
                showToast(FTApplication.getApp().getString(R.string.splash_connectedFail))
            }
            // On a business error the server message is shown as a toast if there is one, and no
            // page opens.
            executeOption.setBusinessError { code, message, responseData ->
                message?.let {
                    showToast(message)
                }
            }
            mGoodsDetailCase?.ktxExecute2Inner(executeOption)
        }

    }


    private fun getCacheGoodBean(
        goodsId: String?,
        restaurantId: String?,
    ): GoodsDetailsBean? {
        val pair = goodsInfoMap[getMapKey(goodsId, restaurantId)]
        // Validity is judged by age only. For example, an entry saved 599,999 ms ago is returned,
        // while one saved 600,000 ms ago yields null. Expired entries stay in the map until they
        // are overwritten or evicted.
        val cacheValid = pair?.run {
            (System.currentTimeMillis() - first) < TIME_INTERVAL
        }
        return if (cacheValid == true) {
            pair.second
        } else {
            null
        }
    }

    /**
     * Joins country code, cached language type, wechatId, restaurantId and goodsId with "-". A
     * change of country, language or user therefore misses the cache. Null ids are appended as the
     * text "null", so all goods with a null id share one key.
     */
    private fun getMapKey(goodsId: String?, restaurantId: String?): String {
        return StringBuilder().append(ApplicationMemory.getInstance().getCountryCode())
            .append("-")
            .append(
                InternationalLanguageManager.getInstance()
                    .getCachedLanguageType(FTApplication.getApp())
            )
            .append("-")
            .append(ApplicationMemory.getInstance().wechatId)
            .append("-")
            .append(restaurantId)
            .append("-")
            .append(goodsId)
            .toString()
    }

    //查询商品详情接口
    private fun createQueryGoodsDetailRequest(model: GoodsAttributePageModel): GoodsDetailRequest {
        // Copies the tracing, goods, restaurant, cart, item, shipping, sn and identity fields from
        // requestModel, plus a fixed source value.
        val builder = GoodsDetailRequest.Builder()
        builder.setGTraceId(model.requestModel.gTraceId)
        builder.setRTraceId(model.requestModel.rTraceId)
        builder.setGoodsId(model.requestModel.goodsId)
        builder.setRestaurantId(model.requestModel.restaurantId)
        builder.setCartId(model.requestModel.cartId)
        builder.setSource("1")
        builder.setItemId(model.requestModel.itemId)
        builder.setShippingType(model.requestModel.shippingType)
        builder.setSn(model.requestModel.sn)
        builder.setGoodsIdentityCode(model.requestModel.goodsIdentity)
        return builder.build()
    }


}
