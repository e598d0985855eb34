/*
 * Asks the server whether to show a red-packet popup after the home page loads or after an order
 * is created. When the server returns a URL, the popup is shown in a hybrid dialog on the top
 * activity. When the response asks for share data, the order's share link is fetched first, turned
 * into five share targets, and passed into the popup; if that fetch fails, the popup still shows
 * without them. Each getInstance call returns a new object, and no state is kept between calls.
 */
package com.ca.jalvabex.customer.app.redpacket;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ca.jalvabex.android.json.JsonParseUtils;
import ca.jalvabex.android.login.BaseLoginActivity;
import ca.jalvabex.android.manager.ActivityStackManager;
import ca.jalvabex.android.metrics.SentryMetricsV2;
import ca.jalvabex.common.hybrid.CustomerHybridDialogFragment;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.hybrid.plugins.share.model.HybridShareData;
import com.ca.jalvabex.customer.app.hybrid.plugins.share.model.HybridShareItemData;
import com.ca.jalvabex.model.hybrid.HybridShareItemInnerData;
import com.ca.jalvabex.customer.app.orderdetail.model.ShareOrderLinkBean;
import com.ca.jalvabex.customer.app.orderdetail.usecase.GetShareOrderLinkUseCase;
import com.ca.jalvabex.customer.app.redpacket.module.RedPacketBean;
import com.ca.jalvabex.customer.app.redpacket.usecase.RedPacketUseCase;
import com.ca.jalvabex.customer.base.FTApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RedPacketManager {

    /**
     * This is not a singleton: each call builds a fresh manager, which works because the class has
     * no fields.
     */
    public static RedPacketManager getInstance(){
        return new RedPacketManager();
    }

    public void requestHomeRedPacket(){
        // The home trigger sends only the event name; the order trigger also sends the store and
        // order ids.
        requestRedPacket(new RedPacketUseCase.RedPacketRequestBody("HomepageLoaded"));
    }

    public void requestOrderRedPacket(String storeId,String orderId){
        requestRedPacket(new RedPacketUseCase.RedPacketRequestBody("OrderCreated" , storeId , orderId));
    }

    private void requestRedPacket(RedPacketUseCase.RedPacketRequestBody requestBody){
        // The top activity is checked first, so no request is sent when no live screen is there to
        // show the result.
        Activity stackTopActivity = ActivityStackManager.getInstance().getStackTopActivityExceptAssignActivity(BaseLoginActivity.class);

        if (stackTopActivity == null || stackTopActivity.isFinishing()) {
            return;
        }
        new RedPacketUseCase(null)
                .execute(requestBody, new BizResultObserver<RedPacketBean, ExtraData>(){

                    // These three hooks return false for every input, so this background request
                    // opts out of the base observer's server-error and toast handling.
                    @Override
                    protected boolean isServerError(Throwable throwable) {
                        return false;
                    }

                    @Override
                    protected boolean isBizCommonToast(int i) {
                        return false;
                    }

                    @Override
                    protected boolean isErrorToast(int i) {
                        return false;
                    }

                    @Override
                    protected void success(BaseResponse2<RedPacketBean, ExtraData> result) {
                        RedPacketBean bean = result.getData();
                        // With no URL there is nothing to load in the dialog, so the popup is
                        // skipped entirely.
                        if (bean == null || TextUtils.isEmpty(bean.getUrl())) {
                            return;
                        }

                        // The order number used for the share link comes from the original request
                        // body.
                        if (bean.isNeedShareWxData()) {
                            getShareOrderData(requestBody.getOrderNo(), bean);
                        } else {
                            startRedPacketDialogFragment(bean, null);
                        }
                    }

                    // Failures of the red-packet request show nothing.
                    @Override
                    protected void onApiError(int i, String s, Throwable throwable) {

                    }

                    @Override
                    protected void onBusinessError(int i, String s, BaseResponse2<RedPacketBean, ExtraData> baseResponse2) {

                    }
                });
    }

    /**
     * The popup is shown whatever the share-link result: with converted share data on success with
     * a non-null body, and with null otherwise.
     */
    public void getShareOrderData(String orderNo, RedPacketBean bean) {
        new GetShareOrderLinkUseCase(null)
                .execute(new GetShareOrderLinkUseCase
                                .GetShareOrderLinkRequest(orderNo),
                        new BizResultObserver<ShareOrderLinkBean, ExtraData>() {
                            @Override
                            protected boolean isServerError(Throwable throwable) {
                                return false;
                            }

                            @Override
                            protected boolean isBizCommonToast(int i) {
                                return false;
                            }

                            @Override
                            protected boolean isErrorToast(int i) {
                                return false;
                            }

                            @Override
                            protected void success(BaseResponse2<ShareOrderLinkBean, ExtraData> shareOrderLinkBeanExtraDataBaseResponse2) {
                                HybridShareData shareData = null;
                                // A response with no data still opens the popup, just without
                                // share targets.
                                if (shareOrderLinkBeanExtraDataBaseResponse2.getData() != null) {
                                    shareData = convertData(shareOrderLinkBeanExtraDataBaseResponse2.getData());
                                }
                                startRedPacketDialogFragment(bean, shareData);
                            }

                            @Override
                            protected void onApiError(int i, String s, Throwable throwable) {
                                startRedPacketDialogFragment(bean, null);
                            }

                            @Override
                            protected void onBusinessError(int i, String s, BaseResponse2<ShareOrderLinkBean, ExtraData> baseResponse2) {
                                startRedPacketDialogFragment(bean, null);
                            }
                        });
    }

    /**
     * Builds five share entries in a fixed order: WeChat friend, WeChat moments, WhatsApp, copy
     * link and system share. Each entry has a localized label, an icon and one inner item keyed by
     * its platform string, and the whole set carries a localized title.
     */
    private HybridShareData convertData(ShareOrderLinkBean shareData) {
        List<HybridShareItemData> hybridShareItemData = new ArrayList<>();
        // 微信好友
        hybridShareItemData.add(new HybridShareItemData(FTApplication.getApp().getResources().getString(R.string.share_wx),
                null, R.mipmap.ic_wx_share_friend,
                getShareDataList(shareData, "wechat")));
        // 微信朋友圈
        hybridShareItemData.add(new HybridShareItemData(FTApplication.getApp().getResources().getString(R.string.share_wxCircleOfFriends),
                null, R.mipmap.ic_wx_share_circle_of_friends,
                getShareDataList(shareData, "wechatFriend")));
        // WhatsApp
        hybridShareItemData.add(new HybridShareItemData(FTApplication.getApp().getResources().getString(R.string.share_wahtsapp),
                null, R.mipmap.ic_share_whatsapp,
                getShareDataList(shareData, "whatsApp")));
        // 复制链接
        hybridShareItemData.add(new HybridShareItemData(FTApplication.getApp().getResources().getString(R.string.share_copyLink),
                null, R.mipmap.ic_share_copy_link,
                getShareDataList(shareData, "copy")));
        // 系统分享
        hybridShareItemData.add(new HybridShareItemData(FTApplication.getApp().getResources().getString(R.string.share_system),
                null, R.mipmap.lib_share_photo_icon,
                getShareDataList(shareData, "shareMore")));


        return new HybridShareData(FTApplication.getApp().getResources().getString(R.string.share_restaurantInfor), hybridShareItemData);
    }

    /**
     * Each platform gets one item with the same title, thumbnail and URL. For "shareMore" the
     * content is the clip description followed directly by the URL, with no separator; every other
     * platform uses the moments text as its content. Copy data is always the description plus the
     * URL, so a description of "Order " and a URL of "x" give "Order x".
     */
    private List<HybridShareItemInnerData> getShareDataList(ShareOrderLinkBean shareData, String platform) {
        List<HybridShareItemInnerData> shareItems = new ArrayList<>();
        HybridShareItemInnerData hybridShareItemInnerData = new HybridShareItemInnerData();
        hybridShareItemInnerData.setTitle(shareData.getTitle());
        hybridShareItemInnerData.setThumbal(shareData.getImage());
        hybridShareItemInnerData.setUrl(shareData.getUrl());
        if (TextUtils.equals("shareMore", platform)) {
            hybridShareItemInnerData.setContent(shareData.getClipDesc() + shareData.getUrl());

        } else {
            hybridShareItemInnerData.setContent(shareData.getWeChatMoments());
        }
        hybridShareItemInnerData.setCopyData(shareData.getClipDesc() + shareData.getUrl());
        hybridShareItemInnerData.setPlatform(platform);
        hybridShareItemInnerData.setShareType("webpage");
        shareItems.add(hybridShareItemInnerData);

        return shareItems;
    }

    /**
     * The top activity is looked up again because it may have changed during the network calls,
     * and it must be a FragmentActivity to host the dialog.
     */
    public void startRedPacketDialogFragment(RedPacketBean redPacketBean, HybridShareData shareData) {
        Activity activity = ActivityStackManager.getInstance().getStackTopActivityExceptAssignActivity(BaseLoginActivity.class);
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            return;
        }
        FragmentActivity act = (FragmentActivity) activity;
        Fragment fragment = act.getSupportFragmentManager().findFragmentByTag("hybrid");
        // A visible fragment tagged "hybrid" is only reported as an event, and the code still goes
        // on to show another dialog.
        if (fragment != null && fragment.isVisible()) {
            SentryMetricsV2.captureEvent(dslEvent -> {
                dslEvent.module("HybridChannel");
                dslEvent.eventKey("hybridRedPageHasShowed");
                dslEvent.message(dslButton -> {
                    dslButton.message("hybrid红包弹窗已展示");
                    return null;
                });
                return null;
            });
        }
        // The original popup value and the share data, which may be null, are wrapped into one
        // JSON map that overwrites the bean's popup, so calling this twice on the same bean would
        // nest the wrapping.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("shareOrderData", shareData);
        paramsMap.put("popup", redPacketBean.getPopup());
        redPacketBean.setPopup(JsonParseUtils.parseMapToJson(paramsMap));
        // The dialog is shown on the activity's fragment manager.
        CustomerHybridDialogFragment.Companion.showCustomerHybridDialogFragment(
                act.getSupportFragmentManager(), redPacketBean.getUrl(), redPacketBean.getPopup(), "native");
    }



}
