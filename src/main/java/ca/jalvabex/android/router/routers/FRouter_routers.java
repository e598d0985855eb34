/*
 * Registers each routable screen of the app into a shared route table: loadInto receives a map
 * owned by the caller and puts one RouterMeta per path string. Each RouterMeta is marked as an
 * ACTIVITY target and carries its own path in a one-element array. The name, package and statement
 * form match what RouterProcessor.generatedGroup writes, so changes made by hand here are
 * overwritten whenever that processor writes the class again.
 */
package ca.jalvabex.android.router.routers;

import ca.jalvabex.android.router.template.IRouterGroup;
import ca.jalvabex.android.router_annotation.model.RouterMeta;

import com.ca.jalvabex.customer.app.dianping.DianPingMainActivity;
import com.ca.jalvabex.customer.app.evaluate.view.RestaurantInformationActivity;
import com.ca.jalvabex.customer.app.hybrid.CommonHybridWebView;
import com.ca.jalvabex.customer.app.main.view.MainActivityV2;
import com.ca.jalvabex.customer.app.member_v2.view.MemberRestaurantListActivity;
import com.ca.jalvabex.customer.app.onlinepay.OnlinePaymentActivity;
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.VoucherListActivity;
import com.ca.jalvabex.customer.app.p_goods.group.view.LandingFanDealsGoodsActivity;
import com.ca.jalvabex.customer.app.p_order.errand.view.activity.ErrandLandingActivity;
import com.ca.jalvabex.customer.app.payment.wallet.view.WalletRechargeActivity;
import com.ca.jalvabex.customer.app.refresh.view.RefreshMainActivity;
import com.ca.jalvabex.customer.app.restaurantdetail.view.GoodsSearchV2Activity;
import com.ca.jalvabex.customer.app.restaurantdetail.view.RestaurantActivity;
import com.ca.jalvabex.customer.app.restaurants.view.SimpleGoodsLandingPageActivity;

import java.util.Map;

/**
 * Implements IRouterGroup so a loader can call loadInto without knowing which screens exist; the
 * class holds no state, so any instance behaves the same.
 */
public class FRouter_routers implements IRouterGroup {
    @Override
    public void loadInto(Map<String, RouterMeta> atlas) {
        // The path array given to build repeats the map key, so the key and the path stored in the
        // meta stay identical.
        atlas.put("app/skip/restaurant_detail_goods_search", RouterMeta.build(RouterMeta.Type.ACTIVITY, GoodsSearchV2Activity.class, new String[]{"app/skip/restaurant_detail_goods_search"}));
        atlas.put("app/skip/goods_landing", RouterMeta.build(RouterMeta.Type.ACTIVITY, SimpleGoodsLandingPageActivity.class, new String[]{"app/skip/goods_landing"}));
        atlas.put("app/skip/wallet", RouterMeta.build(RouterMeta.Type.ACTIVITY, WalletRechargeActivity.class, new String[]{"app/skip/wallet"}));
        atlas.put("app/skip/hybrid_web", RouterMeta.build(RouterMeta.Type.ACTIVITY, CommonHybridWebView.class, new String[]{"app/skip/hybrid_web"}));
        // Keys are matched as exact strings, so this entry and /app/skip/main_v2 are found only
        // when looked up with the leading slash, unlike the other twelve paths.
        atlas.put("/app/skip/online_pay", RouterMeta.build(RouterMeta.Type.ACTIVITY, OnlinePaymentActivity.class, new String[]{"/app/skip/online_pay"}));
        atlas.put("app/skip/dianping", RouterMeta.build(RouterMeta.Type.ACTIVITY, DianPingMainActivity.class, new String[]{"app/skip/dianping"}));
        atlas.put("app/skip/member_restaurant_landing", RouterMeta.build(RouterMeta.Type.ACTIVITY, MemberRestaurantListActivity.class, new String[]{"app/skip/member_restaurant_landing"}));
        atlas.put("app/skip/restaurant_voucher_list_loading", RouterMeta.build(RouterMeta.Type.ACTIVITY, VoucherListActivity.class, new String[]{"app/skip/restaurant_voucher_list_loading"}));
        atlas.put("/app/skip/main_v2", RouterMeta.build(RouterMeta.Type.ACTIVITY, MainActivityV2.class, new String[]{"/app/skip/main_v2"}));
        atlas.put("app/skip/restaurant_detail", RouterMeta.build(RouterMeta.Type.ACTIVITY, RestaurantActivity.class, new String[]{"app/skip/restaurant_detail"}));
        atlas.put("app/skip/fan_deals", RouterMeta.build(RouterMeta.Type.ACTIVITY, LandingFanDealsGoodsActivity.class, new String[]{"app/skip/fan_deals"}));
        atlas.put("app/skip/restaurant_reviews", RouterMeta.build(RouterMeta.Type.ACTIVITY, RestaurantInformationActivity.class, new String[]{"app/skip/restaurant_reviews"}));
        atlas.put("app/skip/runerrand", RouterMeta.build(RouterMeta.Type.ACTIVITY, ErrandLandingActivity.class, new String[]{"app/skip/runerrand"}));
        atlas.put("app/skip/restaurant_refresh", RouterMeta.build(RouterMeta.Type.ACTIVITY, RefreshMainActivity.class, new String[]{"app/skip/restaurant_refresh"}));
    }
}
