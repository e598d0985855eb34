/*
 * Registers the app's deep-link routes with the router during startup. create first initializes
 * JustRouterInitializer with the application instance. It then hands every route object to
 * LinkRouteManager.registerRoutes in a single call. The routes fall into Maintained-prefixed
 * pages, Multi-prefixed pages and Abandoned-prefixed legacy links, plus MaintainedMissLinkRoute
 * near the end. The class overrides neither dependenciesByName nor any other ordering hook, so it
 * declares no dependency of its own. It asks neither to run create on the main thread nor to hold
 * the main thread while it runs.
 */
package com.ca.jalvabex.customer.base.startup.async

import android.content.Context

import ca.jalvabex.android.router.JustRouterInitializer

import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.base.routes.impls.AbandonedDefaultBadLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.AbandonedFTWebPageLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.AbandonedRestaurantDetailLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.AbandonedRestaurantListLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MaintainedAccountLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MaintainedBankCardListLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MaintainedCouponPackageLandingLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MaintainedDepartmentTabLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MaintainedDianPingLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MaintainedFTLinkWebLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MaintainedFanDealsGoodLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MaintainedFanDealsSearchLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MaintainedFlutterPageLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MaintainedH5InteractionWebLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MaintainedHybridWebLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MaintainedJustRouteLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MaintainedLifeIMMsgListLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MaintainedMaxCartLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MaintainedMemberRestaurantListLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MaintainedMissLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MaintainedPublishEvaluationLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MaintainedQRCodeScanLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MaintainedRankingListLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MaintainedRestaurantDetailLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MaintainedRestaurantEvaluationLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MaintainedRestaurantFavoriteLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MaintainedRestaurantGoodsLandingLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MaintainedRestaurantLandingLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MaintainedRestaurantListLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MaintainedRestaurantSearchLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MaintainedRestaurantSchoolMealsLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MaintainedRestaurantVoucherListLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MaintainedRiceTaskLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MaintainedSelectUserAddressLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MaintainedShareOrdersLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MaintainedSuperCouponCategoryRestaurantListLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MaintainedSuperCouponRestaurantLandingLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MaintainedTakeOutLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MaintainedThirdAppLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MaintainedUDeskCallLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MaintainedVipManagerLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MultiBuyMemberDetailLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MultiErrandPageLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MultiGroupDeliveryLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MultiInviteLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MultiMainPageLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MultiMessageListLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MultiMiniProgramLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MultiMyEvaluateListLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MultiOrderDetailLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MultiOrderListLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MultiRegisterLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MultiSafariLinkRoute
import com.ca.jalvabex.customer.base.routes.impls.MultiUserCouponListLinkRoute
import com.ca.jalvabex.customer.base.startup.BasicStartupInitializer
import com.ca.jalvabex.domain.logic.route.LinkRouteManager

/**
 * create has no try/catch and always returns true when it completes. Any exception thrown by
 * router init or by a route constructor therefore propagates out of create instead of turning into
 * a false result.
 */
class JustRouterStartupInitializer : BasicStartupInitializer<Boolean>() {


    /**
     * Returning false lets create run off the main thread. HybridWebStartupInitializer and the
     * preload initializers here return true instead.
     */
    override fun callCreateOnMainThread() = false

    /**
     * Returning false means the main thread does not block on this initializer. Code that runs
     * right after startup may therefore run before every route has been registered.
     */
    override fun waitOnMainThread() = false

    /**
     * The router is initialized before any route is registered. Its second argument is the
     * constant true, whereas the hybrid web and red-packet setup pass
     * !BuildConfigCompat.isRelease().
     */
    override fun create(context: Context): Boolean {
        // 路由
        JustRouterInitializer.init(FTApplication.getApp(), true)
        // All route objects go to LinkRouteManager in one call, in the order written. The numbered
        // Chinese note trailing each argument names the entry that follows it, not the one on its
        // own line. For example, note 2 after MaintainedRestaurantDetailLinkRoute describes
        // MaintainedH5InteractionWebLinkRoute, and note 35a after
        // MaintainedSelectUserAddressLinkRoute describes MaintainedRestaurantSchoolMealsLinkRoute.
        // Entry 1 is labelled by the note just above the list. MultiMiniProgramLinkRoute's
        // trailing English note labels MaintainedAccountLinkRoute, and
        // AbandonedDefaultBadLinkRoute, described by note 53, is last. When adding a route, put
        // its label after the preceding argument to keep the pattern.
        LinkRouteManager.registerRoutes(
            //<JustRouter>批量注入子模块的 路由实现类
            //<JustRouter>1.餐厅详情
            MaintainedRestaurantDetailLinkRoute(),  //<JustRouter>2. 通用Hybrid-Web表现
            MaintainedH5InteractionWebLinkRoute(),  //<JustRouter>3. 餐厅列表
            MaintainedRestaurantListLinkRoute(),  //<JustRouter>4.外卖Tab
            MaintainedTakeOutLinkRoute(),  //<JustRouter>5.跳转到自动商品落地页
            MaintainedRestaurantGoodsLandingLinkRoute(),  //<JustRouter>6. 跳转到Route的页面
            MaintainedJustRouteLinkRoute(),  //<JustRouter>7. 跳转到餐厅承接页
            MaintainedRestaurantLandingLinkRoute(),  //<JustRouter>8. 跳转到Hybrid-Web页面
            MaintainedHybridWebLinkRoute(),  //<JustRouter>9. 跳转到餐厅评价页面
            MaintainedRestaurantEvaluationLinkRoute(),  //<JustRouter>10. 跳转到Hybird-Web页面
            MaintainedFTLinkWebLinkRoute(),  //<JustRouter>11. 跳转到券包承接页
            MaintainedCouponPackageLandingLinkRoute(),  //<JustRouter>12. 跳转到排行榜页面
            MaintainedRankingListLinkRoute(),  //<JustRouter>13. 跳转到点评列表
            MaintainedDianPingLinkRoute(),  //<JustRouter>14. 跳转到发布友评页面
            MaintainedPublishEvaluationLinkRoute(),  //<JustRouter>15. 一键下单蒙版首页
            MaintainedSuperCouponRestaurantLandingLinkRoute(),  //<JustRouter>16. 一键下单餐厅列表
            MaintainedSuperCouponCategoryRestaurantListLinkRoute(),  //<JustRouter>17. 会员餐厅列表
            MaintainedMemberRestaurantListLinkRoute(),  //<JustRouter>18. 饭团入口
            MaintainedRiceTaskLinkRoute(),  //<JustRouter>19. 分享好友的外卖或pickup
            MaintainedShareOrdersLinkRoute(),  //<JustRouter>20. 跳转到我的关注
            MaintainedRestaurantFavoriteLinkRoute(),  //<JustRouter>21. 拨打客服电话
            MaintainedUDeskCallLinkRoute(),  //<JustRouter>22. 切换Tab
            MaintainedDepartmentTabLinkRoute(),  //<JustRouter>23. 跳转唤醒第三方应用
            MaintainedThirdAppLinkRoute(),  //<JustRouter>24. 扫码跳转一些页面
            MaintainedQRCodeScanLinkRoute(),  //<JustRouter>25.跳转Life IM消息中心列表
            MaintainedLifeIMMsgListLinkRoute(),  //<JustRouter>26.个人中心中的 ThriveClub承接页面

            MaintainedVipManagerLinkRoute(),  //<JustRouter>27. 通用MultiEngine混合框架页面
            MaintainedFlutterPageLinkRoute(),  //<JustRouter>28. 跳转到Fan Deals的搜索页面
            MaintainedFanDealsSearchLinkRoute(),  //<JustRouter>29. 跳转到Fan Deals的商品二级页面
            MaintainedFanDealsGoodLinkRoute(),  //<JustRouter>30. 跳转到餐厅的优惠券页面
            MaintainedRestaurantVoucherListLinkRoute(),  //<JustRouter>31. 跳转到我的银行卡列表
            MaintainedBankCardListLinkRoute(),  //<JustRouter>32. 跳转到餐厅全局搜索
            MaintainedRestaurantSearchLinkRoute(), //<JustRouter>33. 跳转到购物车
            MaintainedMaxCartLinkRoute(),  //<JustRouter>34. 选择地址
            MaintainedSelectUserAddressLinkRoute(),  //<JustRouter>35a. 校园简餐
            MaintainedRestaurantSchoolMealsLinkRoute(),  //<JustRouter>35. 和朋友一起点分组配送
            MultiGroupDeliveryLinkRoute(),  //<JustRouter>36.带代金券和优惠码的邀请
            MultiInviteLinkRoute(),  //<JustRouter>37.会员详情页（也是跳转至会员订阅）
            MultiBuyMemberDetailLinkRoute(),  //<JustRouter>38. 跳转至safari浏览器、营业执照 /政府卫生证等
            MultiSafariLinkRoute(),  //<JustRouter>39. 跳转至我的优惠券
            MultiUserCouponListLinkRoute(),  //<JustRouter>40. 跳转主tab 订单页
            MultiOrderListLinkRoute(),  //<JustRouter>41. 跳转至消息中心
            MultiMessageListLinkRoute(),  //<JustRouter>42. 跳转至订单详情（push 未评价的外卖或自取订单）
            MultiOrderDetailLinkRoute(),  //<JustRouter>43. 跳转至errand订单详情
            MultiErrandPageLinkRoute(),  //<JustRouter>44. 跳转至 我的评价
            MultiMyEvaluateListLinkRoute(),  //<JustRouter>45. 跳转至注册
            MultiRegisterLinkRoute(),  //<JustRouter>46. 跳转至首页-外卖（跳首页会默认选中外卖Tab）
            MultiMainPageLinkRoute(),  //<JustRouter>47. 跳转至微信/支付宝小程序
            MultiMiniProgramLinkRoute(), //<JustRouter>48. Jump to Me Tab


            MaintainedAccountLinkRoute(),  //<JustRouter>49. 跳转废弃版本的 FTWebPage页面
            AbandonedFTWebPageLinkRoute(),  //<JustRouter>50.跳转废弃版本的 餐厅详情页
            AbandonedRestaurantDetailLinkRoute(),  //<JustRouter>51.跳转废弃版本的 餐厅列表页
            AbandonedRestaurantListLinkRoute(),  //<JustRouter>52.跳转临时Miss版本的 Miss的跳转
            MaintainedMissLinkRoute(),  //<JustRouter>53.跳转废弃版本的 错误的页面
            AbandonedDefaultBadLinkRoute()
        )
        // The Boolean result is fixed and does not say which routes LinkRouteManager accepted.
        return true
    }

}
