/*
 * Drives the pay-result screen. The constructor subscribes to PayResultDataManager, and
 * requestPaySuccess shows the loading state and fires the request; a success switches to content
 * and runs initData, while either error kind shows the error page. initData stores the entity,
 * pushes HTML-parsed texts, the button label, an optional banner and red package, and the
 * subscribe-or-notify decision to the view, then sends tracking events. btnClick reads the stored
 * entity and the renew flag to choose where the main screen opens, so it does nothing until a
 * result has arrived.
 */
package com.ca.jalvabex.customer.app.payresult.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.net.observer.PublishSubjectObserver;

import ca.jalvabex.android.widgets.bgabanner.BGABanner;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.MainCompatActivity;
import com.ca.jalvabex.customer.app.main.entity.MainIntentBean;
import com.ca.jalvabex.customer.app.order.model.OrderSuccessEntity;
import com.ca.jalvabex.customer.app.payresult.contact.PaySuccessContact;
import com.ca.jalvabex.customer.app.payresult.net.PayResultDataManager;
import com.ca.jalvabex.customer.bean.AdsBean;
import com.ca.jalvabex.customer.bean.ListTemplate.GroupBean;
import com.ca.jalvabex.customer.business.gioTracker.BannerTracker;
import com.ca.jalvabex.customer.business.gioTracker.OrderEventTracker;
import com.ca.jalvabex.customer.events.ChangeToUnderwayEvent;
import com.ca.jalvabex.customer.manager.ActivityManager;
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager;
import com.ca.jalvabex.customer.refactor.net.ApiService;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.OpenInstallReporter;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PaySuccessPresenter extends BasePresenter<PaySuccessContact.View> implements PaySuccessContact.Presenter {

    /**
     * Used to read strings, inflate the banner layout, launch links and pass to the red-package
     * handler.
     */
    private final Context context;
    private PayResultDataManager dataManager = new PayResultDataManager(new ApiService());
    /**
     * Set by requestPaySuccess; btnText and btnClick both read it, so they follow the flag of the
     * latest request.
     */
    private boolean isRenewMember;
    /**
     * Null until the first non-null result reaches initData; btnClick ignores taps until then.
     */
    private OrderSuccessEntity entity;

    public PaySuccessPresenter(Context context) {
        this.context = context;
        // Subscribes before any request can be made, because the underlying PublishSubject drops
        // results that have no observer.
        dataManager.subscribeToPaySuccess(new PublishSubjectObserver<OrderSuccessEntity>() {
            @Override
            protected void onBusinessError(int code, String msg) {
                if (getView() != null) {
                    getView().showServerErrorPage();
                }
            }

            @Override
            protected void success(OrderSuccessEntity data) {
                if (getView() != null) {
                    // The state is switched first; initData then runs even without a view, so
                    // tracking still fires.
                    getView().showContentPage();
                }
                initData(data);
            }

            @Override
            protected void onApiError(int code, String msg) {
                if (getView() != null) {
                    getView().showServerErrorPage();
                }
            }
        });
    }

    @Override
    public void btnClick(Activity activity) {
        // Ignores taps before any data has arrived, and ignores them when the activity is gone or
        // closing.
        if (entity == null || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        MainIntentBean intentBean;
        // Shipping type 20 finishes the other activities and opens a tab: 3 when renewing
        // membership, otherwise 0. Any other type opens the history order list, posts
        // ChangeToUnderwayEvent(1) and records the details-click event.
        if (entity.getShippingType() == 20) {//点菜
            ActivityManager.getInstance().finishActivitiesExcludeMain();
            intentBean = MainIntentBean.tabBarSelectedPosition(isRenewMember ? 3 : 0);
        } else {
            intentBean = MainIntentBean.changeToHistoryOrderList();
            EventBus.getDefault().post(new ChangeToUnderwayEvent(1));
            OrderEventTracker.Companion.getInstance().sendPaySuccessPageViewDetailsIconClickEvent();
        }
        // MainCompatActivity receives the chosen MainIntentBean under KEY_MAIN_INTENT_DATA.
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_MAIN_INTENT_DATA", intentBean);
        Intent intent = new Intent(activity, MainCompatActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void requestPaySuccess(int orderId, boolean isRequestMember) {
        // Stored before the request so that initData and btnClick see this flag once the result
        // arrives.
        this.isRenewMember = isRequestMember;
        if (getView() != null) {
            getView().showLoadPage();
        }
        dataManager.requestPaySuccess(orderId);
    }


    @Override
    public void  initData(OrderSuccessEntity data) {
        // A null result changes nothing: the previous entity stays, and no view update or tracking
        // happens.
        if (data == null) {
            return;
        }
        entity = data;
        // Without an attached view, the UI steps are skipped but the two tracking calls below
        // still run.
        if (getView() != null) {
            /**
             * 优惠券
             */
            getView().setDiscounts(html(data.getDiscounts()));

            /**
             * 支付宝联盟优惠
             */
            getView().setAlipayDiscounts(html(data.getAlipayDiscounts()));
            /**
             * 订单备注.
             */
            getView().setOrderCommit(html(data.getSuccessMsg()));
            /**
             * 积分.
             */
            getView().setIntegral(html(data.getIntegral()));
            /**
             * 大概时间
             */
            getView().setStartTime(html(data.getEstimatedTime()));
            /**
             * 按钮文字
             */
            getView().setBtn(btnText(data.getShippingType(), isRenewMember));

            // The banner is built only for a non-empty list; otherwise no ad view is added.
            List<AdsBean> banners = data.getOrderBanner();
            if (banners != null && !banners.isEmpty()) {
                getView().addAdView(initOrderBanner(banners));
            }

            // The red-package page opens only for a non-empty URL, and "OrderCreated" is passed as
            // its source.
            if (!TextUtils.isEmpty(data.getRedPackage())) {
                getView().showRedPackage(context, data.getRedPackage(), "OrderCreated");
            }

            // Runs after all rows are set; the activity then opens the subscribe screen or checks
            // notification permission.
            getView().isAutoSubscribe(data.isAutoSubscribe(), data.getOrderId());
        }
        sendEventTracker(data);
        // Reports the order price from the same entity.
        reportOpenInstallEffect(data.getPrice());
    }

    private void sendEventTracker(@NonNull OrderSuccessEntity orderSuccessEntity) {
        OrderEventTracker.Companion.getInstance().sendOrderPaySuccess(orderSuccessEntity);
    }

    private void reportOpenInstallEffect(double price) {
        OpenInstallReporter.reportPaySuccess();
        OpenInstallReporter.reportPayAmount(price);
    }


    private CharSequence html(String text) {
        // Null or empty text is returned unchanged, so setText hides that row; anything else is
        // parsed as HTML into styled text.
        return TextUtils.isEmpty(text) ? text : Html.fromHtml(text);
    }

    private String btnText(int shippingType, boolean isRenewMember) {
        // Example: type 20 with renew gives paymentSuccess_backToAccount, type 20 without renew
        // gives paymentSuccess_jumpPage, and any other type gives payment_success_view_order.
        return shippingType == 20
                ? context.getString(isRenewMember ? R.string.paymentSuccess_backToAccount : R.string.paymentSuccess_jumpPage)
                : context.getString(R.string.payment_success_view_order);
    }

    private View initGroupView(final GroupBean.ValueBean valueBean) {
        if (valueBean == null) {
            return null;
        }
        View view = View.inflate(context, R.layout.layout_template_group, null);
        ImageView img = (ImageView) view.findViewById(R.id.iv_logo_group);
        GlideUtils.getInstance().LoadContextBitmap(
                RequestUtils.assembleImageUrl(valueBean.logo)
                , img
                , PictureUtils.getPlaceholderPic(43, 43)
                , PictureUtils.getPlaceholderPic(43, 43));

        TextView title = (TextView) view.findViewById(R.id.tv_title_group);
        title.setText(valueBean.title);

        TextView subtitle = (TextView) view.findViewById(R.id.tv_subtitle_group);
        subtitle.setText(valueBean.subtitle);

        TextView btn = (TextView) view.findViewById(R.id.tv_btn_group);
        btn.setText(valueBean.button);
        btn.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            LinkSkipActivityManager.getInstance().skipActivity(context, valueBean.link, String.valueOf(1));
        });

        View v_divider = view.findViewById(R.id.v_divider_group);
        LinearLayout llNoticeLayout = (LinearLayout) view.findViewById(R.id.ll_notice_layout_group);
        TextView tv_notice_content = (TextView) view.findViewById(R.id.tv_notice_content_group);
        if (TextUtils.isEmpty(valueBean.slogan)) {
            v_divider.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(v_divider, View.GONE);
            llNoticeLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) llNoticeLayout, View.GONE);
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(valueBean.restaurant)) {
                stringBuilder.append(valueBean.restaurant).append("  ");
            }
            tv_notice_content.setText(stringBuilder.append(valueBean.slogan).toString());
        }
        return view;

    }



    private View initOrderBanner(List<AdsBean> data) {
        // Returns null for an empty or null list; addAdView ignores null.
        if (data == null || data.isEmpty()) {
            return null;
        }
        View view = View.inflate(context, R.layout.layout_template_order_banner, null);
        BGABanner bannerView = (BGABanner) view.findViewById(R.id.big_banner);
        // Auto-play is on only when there is more than one item; a single ad stays still.
        bannerView.setAutoPlayAble(data.size() > 1 ? true : false);
        // Each page is center-cropped and loads the ad photo with rounded corners of 4; a null
        // model leaves the page without an image.
        bannerView.setAdapter((BGABanner.Adapter<ImageView, AdsBean>) (banner, itemView, model, position) -> {
            itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (model != null) {
                GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(RequestUtils.assembleImageUrl(model.photo), itemView, 4);
            }
        });
        // A tap on a page opens the ad link, passing the ad's own shippingType as a string, then
        // records the click with that URL.
        bannerView.setDelegate((BGABanner.Delegate<View, AdsBean>) (banner, itemView, model, position) -> {
            if (model != null) {
                LinkSkipActivityManager.getInstance().skipActivity(context, model.url, String.valueOf(model.shippingType));
                sendOrderBannerClickEvent(model.url);
            }
        });
        bannerView.setData(data, null);
        // Collects the URLs of non-null ads for the banner tracker, so the list can be shorter
        // than the data list.
        List<String> adsUrlList = new ArrayList<>();
        for (AdsBean adsBean : data) {
            if (adsBean != null) {
                adsUrlList.add(adsBean.url);
            }
        }
        BannerTracker.INSTANCE.sendBannerDataEvent(bannerView.getViewPager(), adsUrlList);
        // The view event is sent once, when the banner is built, and not for each page shown.
        sendOrderBannerViewEvent(data);

        return view;
    }


    private void sendOrderBannerViewEvent(@NonNull List<AdsBean> data) {
        OrderEventTracker.Companion.getInstance().sendPayOrderAdViewEvent(OrderEventTracker.Events.ORDER_SUCCESS_PAGE_AD_VIEW.getMark(), data);
    }

    private void sendOrderBannerClickEvent(String data) {
        OrderEventTracker.Companion.getInstance().sendOrderAdClickEvent(OrderEventTracker.Events.ORDER_SUCCESS_PAGE_AD_CLICK.getMark(), data);
    }
}
