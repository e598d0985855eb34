package com.ca.jalvabex.customer.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.im.api.model.IMBusinessType
import ca.jalvabex.android.json.JsonParseUtils
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.login.obsever.FTLoginResultObserver
import ca.jalvabex.android.manager.ActivityStackManager
import ca.jalvabex.android.metrics.SentryMetrics
import ca.jalvabex.android.router.JustRouter
import ca.jalvabex.android.udesk.UDeskManager
import ca.jalvabex.app.ft_flutter_util.FTFlutterUtil
import ca.jalvabex.common.entity.FlutterLinkQueryData
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.ktx.toInt2
import ca.jalvabex.common.utils.UserInfoHolder

import com.ca.jalvabex.android.vip.manager.view.VipManagerActivity
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.ActivityRouterInterceptor
import com.ca.jalvabex.customer.app.couponsV2.view.CouponPackageLandingActivity
import com.ca.jalvabex.customer.app.couponsV2.view.DisplayCouponsV2Activity
import com.ca.jalvabex.customer.app.dryingsheet.view.MyDryingSheetActivity
import com.ca.jalvabex.customer.app.evaluate.view.MyEvaluateActivity
import com.ca.jalvabex.customer.app.evaluate.view.PublishEvaluateActivity
import com.ca.jalvabex.customer.app.groupdelivery.view.GroupDeliveryActivity
import com.ca.jalvabex.customer.app.mainv2.model.MainIntentBean
import com.ca.jalvabex.android.vip.detail.view.MemberDetailActivity
import com.ca.jalvabex.customer.app.member_v2.view.MemberRestaurantListActivity
import com.ca.jalvabex.customer.app.message_v2.view.IMMessageListActivity
import com.ca.jalvabex.customer.app.message_v2.view.MyMessageListActivityV2
import com.ca.jalvabex.customer.app.orderdetail.view.OrderDetailActivity
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.VoucherListActivity
import com.ca.jalvabex.customer.app.p_goods.detail.view.FanDealsGoodsDetailActivity
import com.ca.jalvabex.customer.app.p_goods.search.view.FanDealsGoodsSearchActivity
import com.ca.jalvabex.customer.app.p_order.errand.view.activity.ErrandLandingActivity
import com.ca.jalvabex.customer.app.p_restaurant.alliance.view.SuperCouponRestaurantLandingActivity
import com.ca.jalvabex.customer.app.p_restaurant.detail.RestaurantDetailReportRTraceIdEmptyEvent
import com.ca.jalvabex.customer.app.p_restaurant.favorite.RestaurantFavoriteRoute
import com.ca.jalvabex.customer.app.p_restaurant.listpage.common.view.RestaurantsListActivity
import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.common.LoadingPageRoute
import com.ca.jalvabex.customer.app.qrcodescan.QrCodeScanManager
import com.ca.jalvabex.customer.app.rankinglist.view.RankingListActivity
import com.ca.jalvabex.customer.app.restaurantdetail.module.FanDealsGoodsDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailRequestModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailRoute
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailPageModel
import com.ca.jalvabex.customer.app.splash.EnSplashActivityCompat
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.business.h5.H5InteractionWebActivity
import com.ca.jalvabex.customer.utils.Base64Utils
import com.ca.jalvabex.customer.utils.Utils
import com.ca.jalvabex.customer.utils.log.LogUtils
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto
import com.ca.jalvabex.customer.widget.dialog.PopupDialogListener
import com.ca.jalvabex.datastore.BuildConfigDelegate
import com.jalvabex.ca.share.FTSharePlatform
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import org.json.JSONException
import org.json.JSONObject

/**
 * Singleton with no mutable fields: every call parses its link from scratch, so handlers do not
 * depend on earlier calls or on their order.
 */
object NewLinkSkipManager {
    /**
     * These four public constants fix the accepted link shape; changing one changes both which
     * incoming links parseScheme and parseUri accept and what the getters below hand to code that
     * builds links.
     */
    const val SCHEME = "ft_link"
    const val HOST = "app"
    const val FRISTPATH = "skip"
    const val QUERYPARAMETER = "query"

    //跳入主界面
    private const val MAIN = "main"

    //跳入会员商家列表
    private const val MEMBER_RESTAURANT_LANDING = "member_restaurant_landing"

    //跳入外卖界面
    private const val TAKEOUT = "takeout"

    //跳入新的餐馆列表界面
    private const val RESTAURANT_LIST = "restaurant_list"

    //跳入单个餐馆界面
    private const val RESTAURANT = "restaurant"

    //拼单
    private const val GROUPDELIVERY = "group_delivery"

    //消息列表
    private const val MESSAGELIST = "messagelist"

    //跳转跑腿界面
    private const val RUNERRAND = "runerrand"

    //跳入部门界面
    private const val DEPARTMENTHOME = "departmenthome"

    //扫一扫
    private const val QR_CODE_SCAN = "qrcodescan"

    //书写点评
    private const val PUBLISH_EVALUATION = "publish_evaluation"

    //活动页跳转落地页
    private const val GOODS_LANDING = "goods_landing"

    //跳转商家及商家下商品详情页 落地页
    private const val RESTAURANT_GOODS_LANDING = "restaurant_goods_landing"

    //跳转商家列表 落地页
    private const val RESTAURANT_LANDING = "restaurant_landing"

    //我的点评
    private const val EVALUATIONLIST = "evaluationlist"

    //跳入单个餐馆点评界面
    private const val RESTAURANT_REVIEWS = "restaurant_reviews"

    //同上
    private const val RESTAURANT_EVALUATION = "restaurant_evaluation"

    //积分商城
    private const val INTEGRALMALL = "integralmall"

    //新人福利落地页
    private const val NEW_PEOPLE_LANDING = "new_people_landing"

    //跳转HTML
    private const val WEBVIEW = "webview"

    //跳转http链接外部浏览器打开
    private const val SAFARI = "safari"

    //跳入小程序
    private const val MINIPROGRAM = "miniprogram"

    //点评
    private const val DIANPING = "dianping"

    //我的优惠券列表
    private const val COUPONLIST = "couponlist"

    //订单界面
    private const val ORDERLIST = "orderlist"

    //订单详情界面
    private const val ORDERDETAIL = "orderdetail"

    //跳入会员购买会员界面
    private const val BUYMEMBER = "buymember"

    //邀请
    private const val INVITE = "invite"

    //钱包
    private const val WALLET = "wallet"

    //特价购物
    private const val FAN_DEALS_LANDING = "fan_deals"

    //Flutter页面
    const val FLUTTER = "flutter"

    //前往登陆页
    private const val REGISTER = "register"

    //品牌活动页
    private const val SUPER_COUPON_RESTAURANT_LANDING = "super_coupon_landing"

    //商家营销落地页
    private const val ALLIANCE_RESTAURANT_LANDING = "alliance_landing"

    //奖励任务配置页
    private const val RICE_TASK = "rice_task"

    //优惠卷包落地页
    private const val COUPON_PACKAGE_LANDING = "couponPackageLanding"

    //聊天列表页
    private const val LOCAL_LIFE_IM_MESSAGE_LIST = "local_life_im_message_list"

    //外显榜列表
    private const val RANKING_LIST = "ranking_list"

    //HybridWebView
    const val HYBRID_WEB = "hybrid_web"

    //FTLink
    private const val FTLINK = "ftlink"

    //刷新主界面
    private const val REFRESH_MAIN = "restaurant_refresh"

    //分享订单
    private const val SHARE_ORDERS = "share_orders"

    // 会员记录
    private const val VIP_MANAGER = "member_record"

    // 在线客服
    private const val ONLINE_SERVICE = "online_service"

    // 我喜欢的商户列表
    private const val FAVORITE = "restaurant_favorite"

    //外卖点REVIEW
    private const val EVALUATIONDETAIL = "evaluationdetail"

    //优惠券商家列表
    private const val RESTAURANT_VOUCHER_LIST = "restaurant_voucher_list"

    //FanDeals搜索
    private const val FANDEALS_SEARCH = "fanDeals_search"

    //FanDeals商品详情
    private const val FANDEALS_GOODS_DETAIL = "fanDeals_goodsDetail"


    /**
     * For callers that build links; parseScheme compares incoming links against this same SCHEME
     * value, so built links and accepted links stay in step.
     */
    fun getLinkScheme(): String {
        return SCHEME
    }

    fun getLinkHost(): String {
        return HOST
    }

    /**
     * Yields "skip/webview", the path that dispenseSkip routes to webview; a link built with it
     * still needs a query JSON carrying a "url" key, or webview opens nothing.
     */
    fun getWebLinkPath(): String {
        return "$FRISTPATH/$WEBVIEW"
    }

    /**
     * Name of the query parameter parseUri reads; its value should be a URL-encoded JSON object,
     * because Uri.getQueryParameter decodes it before the handlers parse it as JSON.
     */
    fun getQueryKey(): String {
        return QUERYPARAMETER
    }
    /**
     * 跳转
     * @param fullLink
     * @param activity
     */
    fun linkSkip(fullLink: String?, activity: Context?) {
        // The try covers parsing and every handler step that runs before dispenseSkip returns, so
        // malformed JSON, a bad Base64 payload or a failed startActivity is printed and dropped
        // instead of crashing the caller; login-observer and dialog callbacks are covered only if
        // they run before that return.
        try {
            // A plain Context such as the Application is ignored, because the handlers need an
            // Activity to start screens and to host dialogs.
            if (activity != null && activity is Activity) {
                // A finishing activity can no longer reliably host new screens or dialogs, so the
                // link is dropped here.
                if (activity.isFinishing) {
                    return
                }
                if (fullLink == null) {
                    return
                }
                val uri = Uri.parse(fullLink)
                parseScheme(fullLink, uri, activity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Scheme
     * @param uri Uri
     * @param activity Activity
     */
    private fun parseScheme(fullLink: String, uri: Uri?, activity: Activity) {
        if (uri == null) return
        val scheme = uri.scheme
        // TextUtils.equals is case-sensitive and Uri keeps the scheme as written, so FT_LINK or
        // any http link stops here without an error or a log line.
        if (!TextUtils.equals(SCHEME, scheme)) {
            return
        }
        parseUri(fullLink, uri, activity)
    }

    /**
     * 匹配HOST
     * @param uri Uri
     * @param activity Activity
     */
    private fun parseUri(fullLink: String, uri: Uri, activity: Activity) {
        val host = uri.host
        // The host match is exact as well; any host other than "app" makes the whole link a no-op.
        if (TextUtils.equals(HOST, host)) {
            val path = uri.path ?: return
            if (TextUtils.isEmpty(path)) return
            if (uri.pathSegments.size > 1 && TextUtils.equals(FRISTPATH, uri.pathSegments[0])) {
                // Null when the link has no query parameter; Gson returns null for a null or empty
                // JSON string, so handlers that read the query through Gson then get a null map
                // and either stop or fall back to defaults.
                val query = uri.getQueryParameter(QUERYPARAMETER)
                val destination = uri.lastPathSegment ?: return
                dispenseSkip(
                    fullLink, //外链的完整地址
                    destination, // lastPathSegment 为目标地址如：goods_landing
                    query,  // query 为JSON参数部分
                    activity
                )
            }
        }
    }

    /**
     * 分配跳转
     * @param destination String
     * @param query String
     */
    private fun dispenseSkip(
        fullLink: String,
        destination: String,
        query: String?,
        activity: Activity
    ) {
        // Matching is exact and case-sensitive, and the when has no else, so an unknown
        // destination does nothing. Some names share a handler: restaurant_reviews and
        // restaurant_evaluation; super_coupon_landing and alliance_landing; goods_landing,
        // new_people_landing and dianping. Handlers given fullLink instead of query let JustRouter
        // resolve the whole link.
        when (destination) {
            MAIN -> main(activity)
            MEMBER_RESTAURANT_LANDING -> memberRestaurant(activity)
            TAKEOUT -> takeout(query, activity)
            RESTAURANT_LIST -> skipRestaurantList(query,fullLink ,activity)
            RESTAURANT -> restaurant(fullLink, query, activity)
            GROUPDELIVERY -> groupDelivery(query, activity)
            MESSAGELIST -> messageList(query, activity)
            RUNERRAND -> runErrand(activity)
            DEPARTMENTHOME -> departmenthome(query, activity)
            QR_CODE_SCAN -> qrCodeScan(query,fullLink)
            PUBLISH_EVALUATION -> publishEvaluation(query, activity)
            GOODS_LANDING -> skipLandingPage(fullLink, activity)
            RESTAURANT_LANDING -> restaurantLandingPage(query, activity)
            RESTAURANT_GOODS_LANDING -> restaurantAndGoodLandingPage(query, activity)
            EVALUATIONLIST -> evaluationlist(query, activity)
            RESTAURANT_REVIEWS -> skipRestaurantEvaluation(activity, fullLink)
            RESTAURANT_EVALUATION -> skipRestaurantEvaluation(activity, fullLink)
            INTEGRALMALL -> integralmall()
            NEW_PEOPLE_LANDING -> skipLandingPage(fullLink, activity)
            WEBVIEW -> webview(query, activity)
            SAFARI -> safari(query, activity)
            MINIPROGRAM -> miniprogram(query, activity)
            DIANPING -> skipLandingPage(fullLink, activity)
            COUPONLIST -> couponList(activity)
            ORDERLIST -> orderList(activity)
            ORDERDETAIL -> orderDetail(query, activity)
            BUYMEMBER -> buymember(activity, query)
            INVITE -> invite(activity)
            WALLET -> wallet(activity,fullLink)
            FAN_DEALS_LANDING -> fanDealsLanding(activity, fullLink)
            FLUTTER -> flutterDianPing(query, activity, fullLink)
            REGISTER -> register(activity)
            SUPER_COUPON_RESTAURANT_LANDING -> superCouponRestaurantLanding(query, activity)
            ALLIANCE_RESTAURANT_LANDING -> superCouponRestaurantLanding(query, activity)
            RICE_TASK -> goToRiceTask(activity, query)
            COUPON_PACKAGE_LANDING -> couponPackageLanding(query, activity)
            LOCAL_LIFE_IM_MESSAGE_LIST -> skipIMMessageListActivity(activity)
            RANKING_LIST -> rankingList(query, activity)
            HYBRID_WEB -> hybridWeb(activity, fullLink)
            FTLINK -> ftlink(query, activity)
            REFRESH_MAIN -> refreshMain(activity, fullLink)
            SHARE_ORDERS -> shareOrders(activity)
            VIP_MANAGER -> vipManagerPage(query, activity)
            ONLINE_SERVICE -> openUdesk(query, activity)
            FAVORITE->favorite(activity)
            RESTAURANT_VOUCHER_LIST -> goToRestaurantVoucherList(activity)
            FANDEALS_SEARCH->skipFanDealsSearchActivity(activity)
            FANDEALS_GOODS_DETAIL->skipFanDealsGoodsDetailActivity(query, activity)
        }
    }

    private fun favorite(activity: Activity){
        // No login check is made in this method before the favourite list is opened.
        RestaurantFavoriteRoute.getInstance().startRestaurantFavoriteActivity(activity)
    }

    private fun openUdesk(query: String?,activity: Activity){
        // Reads the query as a string map; with no query the map is null and the conversation
        // opens without a first message.
        val params = Gson().fromJson<HashMap<String, String>>(query,
            object : TypeToken<HashMap<String, String>>() {}.type)

        val firstMessage = params?.get("firstMessage")
        // Only a non-blank firstMessage is passed on; an absent, empty or blank one opens the
        // plain conversation.
        if(firstMessage?.isNotNullOrEmptyOrBlank() == true){
            UDeskManager.getInstance().startUDeskConversation(activity, firstMessage)
        }else{
            UDeskManager.getInstance().startUDeskConversation(activity)
        }

    }

    private fun shareOrders(activity: Activity) {
        // A logged-out user is sent to login with no result observer, so this method does not open
        // the drying-sheet page after login succeeds.
        if (!UserInfoHolder.getmInstance().isLogin) {
            FTLoginUnifyManager.getInstance().startLogin(activity)
            return
        }
        MyDryingSheetActivity.startMyDryingSheetActivity(activity);

    }

    //跳转回首页
    private fun refreshMain(activity: Activity, fullLink: String?) {
        // The whole link goes to JustRouter rather than the query, so the route matched for the
        // link and ActivityRouterInterceptor decide the target screen.
        JustRouter.getInstance().withLinkUrl(fullLink).addInterceptor(
            ActivityRouterInterceptor
        )
            .navigation(activity)
    }

    //跳入单个餐馆点评界面
    private fun skipRestaurantEvaluation(activity: Activity, fullLink: String?) {
        // Same whole-link routing as refreshMain; both restaurant_reviews and
        // restaurant_evaluation arrive here.
        JustRouter.getInstance().withLinkUrl(fullLink).addInterceptor(
            ActivityRouterInterceptor
        )
            .navigation(activity)
    }

    private fun hybridWeb(activity: Activity, fullLink: String?) {
        // Whole-link routing again; HYBRID_WEB is public, so other code can build links that land
        // here.
        JustRouter.getInstance().withLinkUrl(fullLink).addInterceptor(
            ActivityRouterInterceptor
        )
            .navigation(activity)
    }

    private fun rankingList(query: String?, activity: Activity) {
        // Only the "link" key is used; a missing query or key passes an empty string, not null, to
        // RankingListActivity.
        val params = Gson().fromJson<HashMap<String, String>>(query,
            object : TypeToken<HashMap<String, String>>() {}.type)
        RankingListActivity.startRankingListActivity(
            activity, params?.get("link").orEmpty()
        )
    }

    /**
     * @param query String link 跳转链接 需base64加密
     */
    private fun ftlink(query: String?, activity: Activity) {
        // The "url" value here is Base64 text of a JSON object, not a plain URL; without that key
        // nothing happens.
        val params = Gson().fromJson<HashMap<String, String>>(query,
            object : TypeToken<HashMap<String, String>>() {}.type)
        params?.get("url")?.run {
            val urlString = Base64Utils.decodeBase64(this)
            // If the decoded text is not a JSON object, JSONObject throws JSONException here,
            // outside the inner try, and the error reaches linkSkip's catch.
            val obj = JSONObject(urlString)
            // Absent keys fall back to defaults: a decoded {"url":"…","isLogin":true} gives
            // isFullScreen false and, further down, lucency false and an empty title.
            val link = obj.optString("url", "")
            val isLogin = obj.optBoolean("isLogin", false)
            val isFullScreen = obj.optBoolean("isFullScreen", false)
            // A link outside the app's own server, including an empty one, goes to safari together
            // with the decoded JSON, and safari reads the same "url" key from it.
            if (!isAppWebUrl(link)) {
                safari(urlString, activity)
                return@run
            }
            // Login is demanded only when the decoded JSON sets isLogin; login starts without an
            // observer, so this method does not open the page afterwards.
            if (isLogin && !UserInfoHolder.getmInstance().isLogin) {
                FTLoginUnifyManager.getInstance().startLogin(activity)
                return@run
            }
            // The extras are keyed by fixed strings; renaming a key here changes what
            // H5InteractionWebActivity receives.
            val bundle = Bundle()
            try {
                val lucency = obj.optBoolean("lucency", false)
                val title = obj.optString("title", "")
                bundle.putBoolean("KEY_H5_WEBVIEW_LUCENCY", lucency)
                bundle.putBoolean("KET_H5_WEBVIEW_FULL_SCREEN", isFullScreen)
                bundle.putString("KEY_H5_WEBVIEW_TITLE", title)

            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // The URL is put after the try, so it is set even if reading the optional flags fails.
            bundle.putString("KEY_H5_WEBVIEW_URL", link)
            val intent = Intent(activity, H5InteractionWebActivity::class.java)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }

    private fun couponPackageLanding(query: String?, activity: Activity) {
        // Login is checked before the id is read; without an observer the landing page is not
        // opened after login.
        if (!UserInfoHolder.getmInstance().isLogin) {
            FTLoginUnifyManager.getInstance().startLogin(activity)
            return
        }
        // Reads one key through JsonParseUtils instead of a Gson map, as webview does for "url".
        val couponPackageId = JsonParseUtils.getValueByKeyFromJson(query, "couponPackageId")
        CouponPackageLandingActivity.startAct(activity, couponPackageId)
    }

    /**
     * 注册
     */
    private fun register(activity: Activity) {
        // Starts login directly, with no check for an existing session and no screen opened
        // afterwards.
        FTLoginUnifyManager.getInstance().startLogin(activity)
    }

    /**
     * 跳转Flutter页面
     * @param activity Activity
     */
    private fun flutterDianPing(query: String?, activity: Activity, fullLink: String?) {
        // Parses the query into FlutterLinkQueryData; a null result or a blank path skips the
        // launch and falls through to the error report at the end.
        val flutterLink =
            JsonParseUtils.parseObjectJson(query, FlutterLinkQueryData::class.java)
        if (flutterLink != null && flutterLink.path.isNotNullOrEmptyOrBlank()) {
            // Login is needed only when the parsed link says so; on success the observer opens the
            // same Flutter page with the captured flutterLink data, and cancel does nothing.
            if (flutterLink.needLogin() && !UserInfoHolder.getmInstance().isLogin) {
                FTLoginUnifyManager.getInstance()
                    .startLogin(activity, object : FTLoginResultObserver {
                        override fun loginSuccess() {
                            // The !! relies on the non-blank path checked before the login branch;
                            // flutterLink does not change between that check and the callback.
                            val intent = FTFlutterUtil.initIntent(
                                activity, flutterLink.path!!, flutterLink.data
                            )
                            activity.startActivity(intent)
                        }

                        override fun loginCancel() {

                        }
                    })
                return
            }
            // Users who are logged in, or links that need no login, open the page at once; the
            // return keeps the failure report below from firing.
            val intent = FTFlutterUtil.initIntent(
                activity,
                flutterLink.path!!,
                flutterLink.data
            )
            activity.startActivity(intent)
            return
        }
        // Reached only when parsing failed or the path was blank; the full link goes into the
        // report so the broken link can be traced.
        SentryMetrics.catchEvent("FlutterChannel","queryError","flutterLink解析失败:${fullLink}")
    }


    /**
     * 跳入会员中心
     * @param activity Activity
     */
    private fun vipManagerPage(query: String?, activity: Activity) {
        // viptype is read before the login check so the observer can open the page with the same
        // value after login; a missing query or key gives null.
        val vipType = Gson().fromJson<HashMap<String, String?>>(
            query,
            object : TypeToken<HashMap<String, String?>>() {}.type
        )?.get("viptype")
        if (!UserInfoHolder.getmInstance().isLogin) {
            FTLoginUnifyManager.getInstance()
                .startLogin(activity, object : FTLoginResultObserver {
                    override fun loginSuccess() {
                        VipManagerActivity.startActivity(activity, vipType)
                    }

                    override fun loginCancel() {
                    }
                })
        } else {
            VipManagerActivity.startActivity(activity, vipType)
        }
    }

    /**
     *  Fan Deals 落地页
     * @param activity Activity
     */
    private fun fanDealsLanding(activity: Activity, fullLink: String?) {
        // Fan Deals landing uses whole-link routing through JustRouter and the interceptor.
        JustRouter.getInstance().withLinkUrl(fullLink).addInterceptor(
            ActivityRouterInterceptor
        )
            .navigation(activity)
    }

    /**
     * 跳入会员商家列表
     * @param activity Activity
     */
    private fun memberRestaurant(activity: Activity) {
        MemberRestaurantListActivity.start(activity)
    }

    /**
     * 跳入跑腿落地页
     * @param activity Activity
     */
    private fun runErrand(activity: Activity) {
        ErrandLandingActivity.startAct(activity)
    }

    /**
     * 跳入会员购买会员界面
     * @param activity Activity
     */
    private fun buymember(activity: Activity, query: String?) {
        // source and primeType are passed through as-is, null when missing; no login check is made
        // here.
        val data = Gson().fromJson<HashMap<String, String?>>(
            query,
            object : TypeToken<HashMap<String, String?>>() {}.type
        )
        MemberDetailActivity.start(activity, data?.get("source"), data?.get("primeType"))
    }

    /**
     * 拼单
     * @param activity Activity
     */
    private fun groupDelivery(query: String?, activity: Activity) {
        val data = Gson().fromJson<HashMap<String, String>>(
            query,
            object : TypeToken<HashMap<String, String>>() {}.type
        )
        // groupSn is null when the query or the key is missing, and is passed on as null.
        GroupDeliveryActivity.launchGroupDeliveryActivity(activity, data?.get("groupSn"))
    }

    /**
     * 跳入部门界面
     * @param activity Activity
     */
    private fun departmenthome(query: String?, activity: Activity) {
        // The query is ignored; main_v2 opens with tab position 1 selected, while main uses
        // position 0 on the same route.
        val bundle = Bundle()
        bundle.putParcelable(
            "KEY_MAIN_INTENT_DATA", MainIntentBean.tabBarSelectedPosition(1)
        )
        JustRouter.getInstance().withBundle(bundle)
            .path("/app/skip/main_v2")
            .navigation(activity)
    }

    /**
     *  跳入WebView
     * @param params h5页面
     * @param activity Activity
     */
    private fun webview(params: String?, activity: Activity) {
        // Only "url" is needed to continue; without it nothing opens.
        val url = JsonParseUtils.getValueByKeyFromJson(params, "url")
        if (url == null) return
        // Non-app URLs go to the external browser through safari, which reads the same "url" key
        // from the same JSON text.
        if (!isAppWebUrl(url)) {
            safari(params, activity)
            return
        }
        val bundle = Bundle()
        // The same text is parsed again with org.json for the optional flags; lucency defaults to
        // false and title to an empty string.
        val obj = JSONObject(params)
        val lucency = obj.optBoolean("lucency", false)
        val title = obj.optString("title", "")
        bundle.putString("KEY_H5_WEBVIEW_URL", url)
        bundle.putBoolean("KEY_H5_WEBVIEW_LUCENCY", lucency)
        bundle.putString("KEY_H5_WEBVIEW_TITLE", title)
        // The loading flag is always false on this path; ftlink does not set this key at all.
        bundle.putBoolean("KEY_H5_WEBVIEW_LOADING", false)
        val intent = Intent(activity, H5InteractionWebActivity::class.java)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }

    /**
     * Whether url is a page of the app's own server (the scheme and host of BASE_URL_V2): only
     * those open in the in-app web page; webview and ftlink send any other page to the browser.
     */
    fun isAppWebUrl(url: String?): Boolean {
        // A null url gives false; a relative or schemeless url parses with a null scheme and fails
        // the scheme test.
        val uri = Uri.parse(url ?: return false)
        val appUri = Uri.parse(BuildConfigDelegate.BASE_URL_V2)
        // Scheme must match exactly while the host ignores case: an upper-case host of the same
        // server passes, but http against an https base fails; if BASE_URL_V2 parses without a
        // host, the result is always false.
        return appUri.host != null && TextUtils.equals(uri.scheme, appUri.scheme)
                && appUri.host.equals(uri.host, ignoreCase = true)
    }

    /**
     * 打开 Safari (直接打开不带AppChooser)
     * @param params
     */
    private fun safari(params: String?, context: Context) {
        // Expects a JSON object with a "url" key; webview passes the raw query and ftlink passes
        // the decoded JSON, and both carry that key.
        val safariData = Gson().fromJson<HashMap<String, String>>(params,
            object : TypeToken<HashMap<String, String>>() {}.type)
        val url = safariData?.get("url")
        if (url != null) {
            // 下载链接交给PullAppManager处理
            if (url.contains("https://cms.delivery-app.example/download/app.html")) {
                PullAppManager.getInstance().pullDianPingApp(context, url)
            } else {
                // A plain ACTION_VIEW intent with no chooser; if no app can handle it, the
                // exception is logged and swallowed here rather than in linkSkip.
                try {
                    val intent = Intent()
                    intent.action = "android.intent.action.VIEW"
                    intent.data = Uri.parse(url)
                    context.startActivity(intent)
                } catch (e: Exception) {
                    LogUtils.d("跳转到浏览器", "error:$e")
                }
            }
        }
    }

    /**
     * 跳转小程序
     * @param params
     * @param activity Activity
     */
    private fun miniprogram(params: String?, activity: Activity) {
        val miniprogramData = Gson().fromJson<HashMap<String, String?>>(params,
            object : TypeToken<HashMap<String, String?>>() {}.type)
        // userName is required; without it, or without a query, nothing launches, while path falls
        // back to an empty string.
        val userName = miniprogramData?.get("userName") ?: return
        val path = miniprogramData["path"] ?: ""
        // Only an AppCompatActivity can host this launch; any other Activity makes the link a
        // no-op.
        if (activity is AppCompatActivity) {
            // Only the middle callback of setResultBlock is supplied; its non-null message is
            // shown as a toast, and the other two slots are null.
            FTSharePlatform.with(activity)
                .launchWxMiniProgram()
                .withData {
                    setUserName(userName)
                    setPath(path)
                }
                .setResultBlock(null, { _, _, message ->
                    message?.let {
                        it.showToast()
                    }
                }, null)
                .share()
        }
    }

    /**
     * 积分商城，暂不处理
     */
    private fun integralmall() {

    }

    /**
     * 跳入新人福利界面，以及活动页
     * @param fullLink 外链地址
     */
    private fun skipLandingPage(fullLink: String?, activity: Activity) {
        // Whole-link routing shared by goods_landing, new_people_landing and dianping.
        JustRouter.getInstance().withLinkUrl(fullLink).addInterceptor(
            ActivityRouterInterceptor
        )
            .navigation(activity)
    }

    /**
     * 我的点评
     * @param stringJson 参数，type 默认为1
     * @param activity Activity
     */
    private fun evaluationlist(stringJson: String?, activity: Activity) {

        // This check uses CacheManager with the activity; a logged-out user gets a confirm dialog
        // instead of being sent straight to login.
        if (!CacheManager.isLogin(activity)) {

            val showMessageId = R.string.linkLogin_reviews

            showLoginDialog(activity, activity.resources.getString(showMessageId))

            return
        }

        val evaluateData = Gson().fromJson<HashMap<String, String?>>(
            stringJson,
            object : TypeToken<HashMap<String, String?>>() {}.type
        )


        val mBundle = Bundle()

        // Example: {"type":"2"} stores 2 under KEY_EVALUATE_TYPE, and a missing type or query
        // passes 1, the default given to convertToInt.
        mBundle.putInt(
            "KEY_EVALUATE_TYPE", Utils.convertToInt(evaluateData?.get("type"), 1)
        )
        val intent = Intent(activity, MyEvaluateActivity::class.java)
        intent.putExtras(mBundle)
        activity.startActivity(intent)
    }

    /**
     * 书写点评
     * @param stringJson String
     * @param activity Activity
     */
    private fun publishEvaluation(stringJson: String?, activity: Activity) {

        // No login check here; a missing orderSn becomes an empty string, businessType may be
        // null, and "Link" is sent as a fixed source tag.
        val evaluateData = Gson().fromJson<HashMap<String, String?>>(
            stringJson,
            object : TypeToken<HashMap<String, String?>>() {}.type
        )

        PublishEvaluateActivity.startActivity(
            activity,
            evaluateData?.get("orderSn") ?: "",
            evaluateData?.get("businessType"),
            "Link"
        )
    }


    private fun goToRiceTask(activity: Activity, stringJson: String?) {
        val data = Gson().fromJson<HashMap<String, String>>(stringJson,
            object : TypeToken<HashMap<String, String>>() {}.type)
        val url = data?.get("url")
        // A missing or blank url stops here; the url goes to the hybrid_web route unchanged,
        // without the isAppWebUrl check that webview applies.
        if (url.isNullOrEmptyOrBlank()) return
        JustRouter.getInstance().path("app/skip/hybrid_web")
            .withString("url", url)
            .navigation(activity)
    }

    //跳入主界面
    private fun main(activity: Activity) {
        // Tab position 0 of main_v2; departmenthome uses position 1 on the same route.
        val bundle = Bundle()
        bundle.putParcelable(
            "KEY_MAIN_INTENT_DATA", MainIntentBean.tabBarSelectedPosition(0)
        )
        JustRouter.getInstance().withBundle(bundle)
            .path("/app/skip/main_v2")
            .navigation(activity)
    }


    /**
     * 跳入外卖界面，shippingtype 为 0 时进入自取
     * @param params String
     * @param activity Activity
     */
    private fun takeout(params: String?, activity: Activity) {
        // Keys are lowercase shippingtype and request, unlike skipRestaurantList, which reads
        // shippingType and link. Gson turns number and boolean JSON values into their text, so
        // {"shippingtype":0} still matches "0" below.
        val takeoutData = Gson().fromJson<HashMap<String, String>>(params,
            object : TypeToken<HashMap<String, String>>() {}.type)
        takeoutData?.let {
            val type: String? = takeoutData["shippingtype"]
            val request = takeoutData["request"]
            val showGoods: String? = takeoutData["showGoods"]
            var showGoodsFlag = false
            // showGoods counts only as the exact string "true"; values such as "True" or "1" leave
            // the flag false.
            if (showGoods != null && TextUtils.equals(showGoods, "true")) showGoodsFlag = true
            // Shipping type "0" opens the pick-up route with request as KEY_LINK; any other value,
            // null included, opens the restaurant list with that raw type.
            if (TextUtils.equals("0", type)) {
                JustRouter.getInstance().path("app/skip/pickUp").withString(
                    "KEY_SOURCE",
                    "pickup"
                ).withString("KEY_LINK", request).navigation(activity)
            } else {
                RestaurantsListActivity.startRestaurantsListActivity(
                    activity,
                    type,
                    request,
                    "",
                    showGoodsFlag
                )
            }
        }
    }

    /**
     * 扫一扫
     * @param query
     * @param fullLink
     */
    private fun qrCodeScan(query: String?,fullLink: String?) {
        val data = Gson().fromJson<HashMap<String, String>>(
            query,
            object : TypeToken<HashMap<String, String>>() {}.type
        )
        val url = data?.get("url")
        if (url != null) {
            // The url goes to QrCodeScanManager with the fixed argument 2; a missing url is
            // reported together with the full link instead.
            QrCodeScanManager.getInstance().requestQrCodeScan(url, 2)
        } else {
            SentryMetrics.catchEvent(
                "QR_CODE_SCAN_MODULE",
                "link_scan_url_error",
                "扫描二维码link中url为空:${fullLink}"
            )
        }

    }

    /**
     * 订单列表
     * @param activity Activity
     */
    private fun orderList(activity: Activity) {
        // Login is checked against the application object here, while the other CacheManager
        // checks pass the activity.
        if (!CacheManager.isLogin(FTApplication.getApp())) {
            showLoginDialog(activity, activity.resources.getString(R.string.linkLogin_orders))
            return
        }
        // Order history is shown through main_v2 with changeToHistoryOrderList, not through a
        // separate list activity.
        val bundle = Bundle()
        bundle.putParcelable(
            "KEY_MAIN_INTENT_DATA", MainIntentBean.changeToHistoryOrderList()
        )
        JustRouter.getInstance().withBundle(bundle)
            .path("/app/skip/main_v2")
            .navigation(activity)
    }

    /**
     * 订单详情
     * @param activity Activity
     */
    private fun orderDetail(query: String?, activity: Activity) {
        val data = Gson().fromJson<HashMap<String, String>>(query,
            object : TypeToken<HashMap<String, String>>() {}.type)
        // Nothing happens without a query or an "id"; the login dialog appears only once an id is
        // present. The return in the let lambda leaves orderDetail, because let is inline.
        data?.let {
            val orderHashID = it["id"]
            orderHashID?.let {
                if (!CacheManager.isLogin(activity)) {
                    showLoginDialog(activity, activity.resources.getString(R.string
                        .linkLogin_orderDetail))
                    return
                }
                OrderDetailActivity.startOrderDetailActivity(activity, orderHashID)
            }
        }
    }


    /**
     * 我的优惠券列表
     * @param activity Activity
     */
    private fun couponList(activity: Activity) {
        // Logged-out users get the coupon login dialog; nothing opens from here after they log in.
        if (!CacheManager.isLogin(activity)) {
            showLoginDialog(activity, activity.resources.getString(R.string.linkLogin_coupons))

            return
        }
        DisplayCouponsV2Activity.startDisplayCouponsActivity(activity)
    }


    /**
     * 跳转餐馆落地页
     * @param stringJson String
     * @param activity Activity
     */
    private fun restaurantLandingPage(stringJson: String?, activity: Activity) {
        // A missing or empty query gives a null map and returns; each of the eight keys may be
        // null and is passed as-is to LoadingPageRoute.
        val data = Gson().fromJson<HashMap<String, String>>(stringJson,
            object : TypeToken<HashMap<String, String>>() {}.type) ?: return
        val shippingType = data["shippingType"]
        val link = data["link"]
        val title = data["title"]
        val subTitle = data["subTitle"]
        val bgUrl = data["bgUrl"]
        val statusBarColor = data["statusBarColor"]
        val style = data["style"]
        val business = data["business"]

        LoadingPageRoute
            .instance
            .startRestaurantLandingPageActivity(
                activity,
                shippingType,
                link,
                title,
                subTitle,
                bgUrl,
                statusBarColor,
                style,
                business
            )

    }

    /**
     * 餐馆列表
     * @param stringJson String
     * @param activity Activity
     */
    private fun skipRestaurantList(stringJson: String?, fullLink: String, activity: Activity) {
        // Same choice as takeout, but with the shippingType and link keys: "0" opens pick-up, and
        // anything else opens the restaurant list with showGoods read the same way.
        val data = Gson().fromJson<HashMap<String, String>>(
            stringJson,
            object : TypeToken<HashMap<String, String>>() {}.type
        ) ?: return
            val shippingType = data["shippingType"]
            val link = data["link"]
            val showGoods: String? = data["showGoods"]
            var showGoodsFlag = false
            if (showGoods != null && TextUtils.equals(showGoods, "true")) showGoodsFlag = true
            if (TextUtils.equals("0", shippingType)) {
                JustRouter.getInstance().path("app/skip/pickUp").withString(
                    "KEY_SOURCE",
                    "pickup"
                ).withString("KEY_LINK", link).navigation(activity)
            } else {
                RestaurantsListActivity.startRestaurantsListActivity(
                    activity,
                    shippingType,
                    link,
                    "",
                    showGoodsFlag
                )
            }

    }

    //跳转单个餐馆界面
    private fun restaurant(fullLink: String?, stringJson: String?, activity: Activity) {
        val data = Gson().fromJson<HashMap<String, String>>(
            stringJson,
            object : TypeToken<HashMap<String, String>>() {}.type
        )
        // A null map, from a missing or empty query, skips both the launch and the trace-id
        // report.
        data?.run {
            val restaurantHashID = this["id"]
            val categoryHashId = this["categoryid"]
            val goodsSn = this["sn"]
            val goodHashID = this["goodid"]
            val type = this["shippingtype"]
            val traceId = this["rTraceId"]
            val fansDiscount = this["autoAdd"]
            val autoShowPoints = this["autoShowPoints"]

            // First match wins: a non-empty goodid opens the restaurant with that good, and
            // autoAdd "1" asks for it to be added automatically; otherwise a non-empty sn opens by
            // sn; otherwise only the restaurant id is used. Example:
            // {"id":"r","goodid":"g","sn":"s"} takes the first branch and ignores sn.
            if (!TextUtils.isEmpty(goodHashID)) {
                // shippingtype is converted with 1 passed as the default, and each branch repeats
                // that conversion.
                val shippingType = Utils.convertToInt(type, 1)
                val fromOldOrder = false
                val model = RestaurantDetailPageModel.Builder()
                    .setRestaurantId(restaurantHashID)
                    .setGoodId(goodHashID)
                    .setShippingType(shippingType)
                    .setFromAgainOrder(fromOldOrder)
                    .setRTraceId(traceId)
                    .setAutomaticPurchaseGood(fansDiscount == "1")
                    .setAutoShowPoints(autoShowPoints.toInt2())
                    .build()
                RestaurantDetailRoute.getInstance().startRestaurantDetailActivity(activity, model)
            } else if (!TextUtils.isEmpty(goodsSn)) {
                val shippingType = Utils.convertToInt(type, 1)
                val restaurantDetailPageModel = RestaurantDetailPageModel.Builder()
                    .setRestaurantId(restaurantHashID)
                    .setSn(goodsSn)
                    .setRTraceId(traceId)
                    .setShippingType(shippingType)
                    .setAutoShowPoints(autoShowPoints.toInt2())
                    .build()
                RestaurantDetailRoute.getInstance().startRestaurantDetailActivity(activity, restaurantDetailPageModel)
            } else {
                val shippingType = Utils.convertToInt(type, 1)
                val restaurantDetailPageModel = RestaurantDetailPageModel.Builder()
                    .setRestaurantId(restaurantHashID)
                    .setRTraceId(traceId)
                    .setShippingType(shippingType)
                    .setAutoShowPoints(autoShowPoints.toInt2())
                    .build()
                RestaurantDetailRoute.getInstance().startRestaurantDetailActivity(activity, restaurantDetailPageModel)
            }
            // Runs after the page is started, whichever branch ran: a missing or blank rTraceId is
            // reported with the full link, or with an empty string if the link is null.
            if (traceId.isNullOrEmptyOrBlank()) {
                RestaurantDetailReportRTraceIdEmptyEvent.getInstance()
                    .reportLinkEvent(fullLink.orEmpty())
            }
        }

    }

    //跳入消息列表
    private fun messageList(params: String?, activity: Activity) {
        // Same CacheManager dialog pattern as couponList; MessageListActivityV2 opens only for
        // logged-in users.
        if (!CacheManager.isLogin(activity)) {
            val message: String = activity.resources.getString(R.string.linkLogin_messages)
            showLoginDialog(activity, message)
            return
        }
        MyMessageListActivityV2.startActivity(activity)
    }

    /**
     * 钱包
     * @param activity Activity
     */
    private fun wallet(activity: Activity,fullLink: String?) {
        // Wallet requires login through UserInfoHolder; after login nothing reopens, and a
        // logged-in user gets whole-link routing.
        if (!UserInfoHolder.getmInstance().isLogin) {
            FTLoginUnifyManager.getInstance().startLogin(activity)
            return
        }
        JustRouter.getInstance().withLinkUrl(fullLink).addInterceptor(
            ActivityRouterInterceptor
        )
            .navigation(activity)
    }


    /**
     * 邀请
     * @param activity Activity
     */
    private fun invite(activity: Activity) {
        // The query is ignored; the invite page URL comes from the app config and opens on the
        // hybrid_web route.
        JustRouter.getInstance().path("app/skip/hybrid_web")
            .withString("url", FTApplication.getConfig().inviteUrl)
            .navigation(activity)
    }


    /**
     * 优惠券商家列表
     * @param activity Activity
     */
    private fun goToRestaurantVoucherList(activity: Activity) {
        // Same dialog pattern as couponList, with the voucher-list message.
        if (!CacheManager.isLogin(activity)) {
            showLoginDialog(
                activity,
                activity.resources.getString(R.string.linkLogin_voucher_list)
            )
            return
        }
        VoucherListActivity.startVoucherListActivity(activity)
    }

    /**
     * 未登录弹窗
     */
    private fun showLoginDialog(activity: Activity, message: String) {

        // The dialog may end up on a different activity from the one passed in, while login
        // started from the confirm button still uses the original activity.
        var displayActivity = activity

        val confirmText = activity.resources.getString(R.string.dialogBtn_gotoLogin)

        val cancelText = activity.resources.getString(R.string.dialogBtn_thinkAgain)

        val dto = PopupDialogDto.createOneDescTwoButton(

            message, confirmText, cancelText
        )
        // When the link arrives on the splash screen, that screen is taken off
        // ActivityStackManager's stack and the dialog is shown on whatever is now on top; the !!
        // requires some activity to remain there.
        if (activity is EnSplashActivityCompat) {
            ActivityStackManager.getInstance().removeActivityFromStack(activity)
            displayActivity = ActivityStackManager.getInstance().stackTopActivity!!
        }
        CusPopupDialog.show(
            displayActivity,
            dto,
            object : PopupDialogListener() {
                // Only confirm is overridden in this listener; it starts login with no follow-up
                // screen.
                override fun onConfirmClickListener() {
                    FTLoginUnifyManager.getInstance().startLogin(activity)
                }
            }
        )
    }

    /**
     * 超级优惠落地页
     * @param stringJson String
     * @param activity Activity
     */
    private fun superCouponRestaurantLanding(stringJson: String?, activity: Activity) {
        // Login is checked before parsing; super_coupon_landing and alliance_landing both land
        // here, and only shippingType and link reach the activity.
        if (!UserInfoHolder.getmInstance().isLogin) {
            FTLoginUnifyManager.getInstance().startLogin(activity)
            return
        }
        val data = Gson().fromJson<HashMap<String, String>>(stringJson,
            object : TypeToken<HashMap<String, String>>() {}.type) ?: return
        val shippingType = data["shippingType"]
        val link = data["link"]
        val source = data["source"]
        SuperCouponRestaurantLandingActivity.startAct(activity, shippingType, link)
    }


    /**
     * 跳转商家及商品落地页
     * @param params
     * @param activity Activity
     */
    private fun restaurantAndGoodLandingPage(params: String?, activity: Activity) {

        // Reads the same eight keys as restaurantLandingPage, but opens the combined
        // restaurant-and-goods loading page; a null map returns first.
        val goodLinkData = Gson().fromJson<HashMap<String, String?>>(
            params,
            object : TypeToken<HashMap<String, String?>>() {}.type
        ) ?: return
        val shippingType = goodLinkData["shippingType"]
        val link = goodLinkData["link"]

        val title = goodLinkData["title"]

        val subTitle = goodLinkData["subTitle"]

        val bgUrl = goodLinkData["bgUrl"]

        val statusBarColor = goodLinkData["statusBarColor"]

        val style = goodLinkData["style"]

        val business = goodLinkData["business"]

        LoadingPageRoute
            .instance
            .startRestaurantAndGoodLoadingPageActivity(
                activity,
                shippingType,
                link,
                title,
                subTitle,
                bgUrl,
                statusBarColor,
                style,
                business
            )

    }


    /**
     * 跳入FanDeals商品详情，需要登录
     * @param params String?
     * @param activity Activity
     */
    private fun skipFanDealsGoodsDetailActivity(params: String?, activity: Activity) {

        val paramsMap = Gson().fromJson<HashMap<String, String?>>(
            params,
            object : TypeToken<HashMap<String, String?>>() {}.type
        ) ?: return

        val restaurantId = paramsMap["restaurantId"]

        val shippingType = paramsMap["shippingType"]

        val traceId = paramsMap["rTraceId"]

        val gTraceId = paramsMap["gTraceId"]

        val goodId = paramsMap["goodsId"]

        val isNeedAdd = paramsMap["isNeedAdd"]

        val goodsAttribute = paramsMap["goodsIdentityCode"]

        val fanDealsGoodsDetailModelBuild = FanDealsGoodsDetailPageModel.Builder()

        // shippingType falls back to 1 through toInt2(1). The general key joins goods id and
        // identity with an underscore: "g1" and "a" give "g1_a", and a missing identity gives
        // "g1_null", because a null in a Kotlin string template prints as null.
        val goodsDetailRequestModel = GoodsDetailRequestModel.Builder()
            .setShippingType(shippingType.toInt2(1))
            .setRTraceId(traceId)
            .setGTraceId(gTraceId)
            .setRestaurantId(restaurantId)
            .setGoodsIdentity(goodsAttribute)
            .setGoodsId(goodId)
            .setGeneralKey("${goodId}_${goodsAttribute}")
            .build()

        fanDealsGoodsDetailModelBuild.setRequestModel(goodsDetailRequestModel)

        // Auto-buy is set only for the exact string "true".
        fanDealsGoodsDetailModelBuild.setAutoBuy(isNeedAdd == "true")

        val fanDealsGoodsModelData = fanDealsGoodsDetailModelBuild.build()
        // The model is built first, but nothing opens unless both restaurantId and goodsId are
        // non-blank.
        if (restaurantId.isNullOrEmptyOrBlank() || goodId.isNullOrEmptyOrBlank()) return
        // Logged-out users go to login, and the observer opens the detail page with the model
        // already built; cancel does nothing.
        if (!UserInfoHolder.getmInstance().isLogin) {
            FTLoginUnifyManager.getInstance()
                .startLogin(activity, object : FTLoginResultObserver {
                    override fun loginSuccess() {
                            FanDealsGoodsDetailActivity.startFanDealsGoodsDetailActivity(
                                activity,
                                fanDealsGoodsModelData
                            )
                    }

                    override fun loginCancel() {
                    }
                })
            return
        }
            FanDealsGoodsDetailActivity.startFanDealsGoodsDetailActivity(
                activity,
                fanDealsGoodsModelData
            )
    }


    /**
     * 跳入FanDeals搜索
     */
    private fun skipFanDealsSearchActivity(activity: Activity) {
        FanDealsGoodsSearchActivity.startFanDealsGoodsSearchActivity(activity)
    }

    /**
     * 跳入消息列表
     * @param activity Activity
     */
    private fun skipIMMessageListActivity(activity: Activity) {
        // Unlike messageList, this uses UserInfoHolder and reopens the IM list after a successful
        // login; both paths pass the LOCAL_LIFE business type.
        if (!UserInfoHolder.getmInstance().isLogin) {
            FTLoginUnifyManager.getInstance()
                .startLogin(activity, object : FTLoginResultObserver {
                    override fun loginSuccess() {
                        IMMessageListActivity.startActivity(
                            activity,
                            IMBusinessType.LOCAL_LIFE.type
                        )
                    }

                    override fun loginCancel() {
                    }
                })
        } else {
            IMMessageListActivity.startActivity(
                activity,
                IMBusinessType.LOCAL_LIFE.type
            )
        }
    }
}
