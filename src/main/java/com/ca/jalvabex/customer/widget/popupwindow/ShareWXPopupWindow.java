/*
 * Bottom share sheet offering four channels: WeChat chat, WeChat timeline, copy link and the
 * system share sheet. showPopupWindow stores the share data and a CallBackValue, resets
 * isShareFlag, decides whether the copy and system rows are visible, then shows and slides up the
 * panel. A WeChat tap shows a loading dialog and obtains a thumbnail bitmap from a local resource,
 * a download, or a fallback logo if the download fails, then passes it to ShareLib. The share
 * result callbacks set isShareFlag before dismissing, so the dismiss listener reports
 * onCloseWindow only when the sheet closes without such a result. Each channel tap also reports a
 * channel index and sends a click tracking event.
 */
package com.ca.jalvabex.customer.widget.popupwindow;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import ca.jalvabex.share.ShareLib;
import ca.jalvabex.share.ShareRequest;
import ca.jalvabex.share.ShareType;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.business.h5.H5EventTracker;
import ca.jalvabex.android.utils.BitmapUtils;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import com.ca.jalvabex.customer.widget.dialog.LoadingDialog;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.library.share.ShareListener;
import com.library.share.content.ShareInforBean;

import org.json.JSONObject;

public class ShareWXPopupWindow extends BasePopupwindow {

    /**
     * Channel indices passed to onSharedChannel: 0 WeChat chat, 1 timeline, 2 copy link, 3 system
     * share.
     */
    private static final int SHARE_TYPE_WX = 0;
    private static final int SHARE_TYPE_COMMENTS = 1;
    private static final int SHARE_TYPE_COPY = 2;
    private static final int SHARE_TYPE_SYSTEM = 3;

    private LinearLayout llBottomShareWX;

    private CallBackValue callBackValue;
    /**
     * Becomes true once a WeChat share result (success, error or cancel) has arrived for the
     * current showing. Both showPopupWindow overloads reset it, so the dismiss listener can tell a
     * result-driven close from a user close.
     */
    private boolean isShareFlag;
    private ShareInforBean shareInforBean;
    /**
     * Click-type codes sent with the tracking event; they are the same values as the channel
     * indices, as strings.
     */
    private final String CLICK_WX = "0";// 分享到微信
    private final String CLICK_WX_TIMELINE = "1";// 分享到朋友圈
    private final String CLICK_COPY = "2";// 复制链接
    private final String CLICK_MORE = "3";// 更多
    private RelativeLayout rlCopuLinkLayout;
    private RelativeLayout rlSystemShareLayout;

    public ShareWXPopupWindow(Context context) {
        super(context);
        isShareFlag = false;
    }

    @Override
    protected void initView(View contentView) {
        llBottomShareWX = contentView.findViewById(R.id.ll_bottom_share_wx);

        contentView.findViewById(R.id.v_colse_share_wx).setOnClickListener(this);
        contentView.findViewById(R.id.v_top_share_wx).setOnClickListener(this);
        contentView.findViewById(R.id.rl_share_wx).setOnClickListener(this);
        contentView.findViewById(R.id.rl_share_wx_friend).setOnClickListener(this);
        rlCopuLinkLayout = contentView.findViewById(R.id.rl_share_copy_link);
        rlSystemShareLayout = contentView.findViewById(R.id.rl_share_system);
        rlCopuLinkLayout.setOnClickListener(this);
        rlSystemShareLayout.setOnClickListener(this);
        // Registered once here, this listener fires on every dismissal, including the animated
        // ones started by the share callbacks. The isShareFlag check is what keeps onCloseWindow
        // quiet after a share result.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                if (null != callBackValue && !isShareFlag) {
                    callBackValue.onCloseWindow();
                }
            }
        });
    }

    @Override
    public void onNotFastClickCallBack(View view) {
        if (view.getId() == R.id.v_colse_share_wx || view.getId() == R.id.v_top_share_wx) {
            animationAndDismiss(llBottomShareWX);
        } else if (view.getId() == R.id.rl_share_wx) {
            // The context is cast to Activity here, so this popup must be built with one. The
            // loading dialog stays up until shareWX has a bitmap, or until the library call in the
            // synchronous branch.
            DialogManager.getInstance().showProgressDialog(LoadingDialog.getDialog((Activity) context));
            callBackValue.onSharedChannel(SHARE_TYPE_WX);
            shareWX(context, true, shareInforBean, callBackValue);
            sendSharedClickEvent(shareInforBean, CLICK_WX);

        } else if (view.getId() == R.id.rl_share_wx_friend) {
            DialogManager.getInstance().showProgressDialog(LoadingDialog.getDialog((Activity) context));
            callBackValue.onSharedChannel(SHARE_TYPE_COMMENTS);
            shareWX(context, false, shareInforBean, callBackValue);
            sendSharedClickEvent(shareInforBean, CLICK_WX_TIMELINE);
        } else if (view.getId() == R.id.rl_share_copy_link) {
            // Copy leaves the sheet open. onCopySuccess is called whenever a callback is set,
            // whether or not the clipboard service and share data were present for the clip to be
            // written.
            callBackValue.onSharedChannel(SHARE_TYPE_COPY);
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (null != cm && null != shareInforBean) {
                cm.setPrimaryClip(ClipData.newPlainText(null, shareInforBean.copyLinkContent));
            }
            if (callBackValue != null) {
                callBackValue.onCopySuccess();
            }
            sendSharedClickEvent(shareInforBean, CLICK_COPY);
        } else if (view.getId() == R.id.rl_share_system) {
            callBackValue.onSharedChannel(SHARE_TYPE_SYSTEM);
            // The system share passes only copyLinkContent as text and dismisses straight away
            // without waiting for a result. isShareFlag therefore stays false, and the dismiss
            // listener reports onCloseWindow.
            ShareLib.share(new ShareRequest.Builder().setContext(context).setShareType(ShareType.SHARE_TYPE_SYSTEM).setContext(context).setTextContent(shareInforBean.copyLinkContent).build());
            animationAndDismiss(llBottomShareWX);
            sendSharedClickEvent(shareInforBean, CLICK_MORE);
        }
    }

    /**
     * 主动关闭弹框
     */
    public void animationAndDismiss() {
        animationAndDismiss(llBottomShareWX);
    }

    /**
     * 分享点击事件埋点
     */
    private void sendSharedClickEvent(ShareInforBean shareInfoBean, String clickType) {
        // Tracking is skipped unless the share data carries gio.shareClick. A null parameterList
        // becomes an empty JSONObject; otherwise it is passed through JSONObject.wrap and cast to
        // JSONObject.
        if (null != shareInfoBean && null != shareInfoBean.gio && null != shareInfoBean.gio.shareClick) {
            ShareInforBean.Gio.ShareClick shareClick = shareInfoBean.gio.shareClick;
            JSONObject parameterList = shareClick.parameterList == null ? new JSONObject() : (JSONObject) JSONObject.wrap(shareClick.parameterList);
            H5EventTracker.getInstance().sendShareClickEvent(shareClick.eventName, parameterList, clickType);
        }
    }

    /**
     * 显示PopupWindow
     *
     * @param shareInforBean 分享的信息
     * @param callBackValue  分享后的回调
     */
    public void showPopupWindow(View view, ShareInforBean shareInforBean, CallBackValue callBackValue) {
        // Visibility here depends on content: the copy row needs a non-empty copyLinkContent and
        // the system row a non-empty shareMore.
        this.shareInforBean = shareInforBean;
        this.callBackValue = callBackValue;
        isShareFlag = false;
        setCopyLinkVisible(shareInforBean);
        setShareMoreVisible(shareInforBean);
        showPopuwindow(view);
        startMoveUpAnim(llBottomShareWX);
    }

    /**
     * 显示PopupWindow
     *
     * @param isCopyAndSystem 是否显示底部复制链接和分享更多
     */
    public void showPopupWindow(View view, ShareInforBean shareInforBean, boolean isCopyAndSystem, CallBackValue callBackValue) {
        this.shareInforBean = shareInforBean;
        this.callBackValue = callBackValue;
        isShareFlag = false;
        // This overload never hides the two rows. With isCopyAndSystem false, they keep whatever
        // visibility the previous showing left them with.
        if (isCopyAndSystem) {
            setCopyAndSystemVisible();
        }
        showPopuwindow(view);
        startMoveUpAnim(llBottomShareWX);
    }

    private void setCopyLinkVisible(ShareInforBean shareInforBean) {
        if (shareInforBean == null || TextUtils.isEmpty(shareInforBean.copyLinkContent)) {
            rlCopuLinkLayout.setVisibility(View.GONE);
            // Each visibility change is also reported to the GrowingIO SDK through VdsAgent, next
            // to the plain setVisibility call.
            VdsAgent.onSetViewVisibility((View) rlCopuLinkLayout, View.GONE);
        } else {
            rlCopuLinkLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) rlCopuLinkLayout, View.VISIBLE);
        }
    }

    private void setShareMoreVisible(ShareInforBean shareInforBean) {
        if (shareInforBean == null || TextUtils.isEmpty(shareInforBean.shareMore)) {
            rlSystemShareLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) rlSystemShareLayout, View.GONE);
        } else {
            rlSystemShareLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) rlSystemShareLayout, View.VISIBLE);
        }
    }

    private void setCopyAndSystemVisible() {
        rlCopuLinkLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility((View) rlCopuLinkLayout, View.VISIBLE);
        rlSystemShareLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility((View) rlSystemShareLayout, View.VISIBLE);
    }

    /**
     * Returns silently when the share data or its message is null. A positive logoResource is
     * decoded right away on the calling thread. Otherwise thumb is downloaded, and both download
     * outcomes move to the UI thread before dismissing the loading dialog and sharing.
     */
    private void shareWX(Context context, boolean isWX, final ShareInforBean shareInforBean, final CallBackValue callBackValue) {
        if (shareInforBean == null || shareInforBean.message == null) {
            return;
        }
        if (shareInforBean.message.logoResource > 0) {
            DialogManager.getInstance().dismissProgressDialog();
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), shareInforBean.message.logoResource);
            shareWx(context, shareInforBean, bitmap, isWX, callBackValue);
        } else {
            final Context finalContext = context;
            BitmapUtils.httpUrlToBitmap(shareInforBean.message.thumb, new BitmapUtils.httpUrlToBitmapCallBackListener() {
                @Override
                public void onFinish(Bitmap bitmap) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogManager.getInstance().dismissProgressDialog();
                            shareWx(context, shareInforBean, bitmap, isWX, callBackValue);
                        }
                    });
                }

                @Override
                public void onError(Exception e) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogManager.getInstance().dismissProgressDialog();
                            // If the download fails, the bundled share logo is used, so the share
                            // still goes ahead with a thumbnail.
                            Bitmap bitmap = BitmapFactory.decodeResource(finalContext.getResources(), R.mipmap.ic_share_logo);
                            shareWx(context, shareInforBean, bitmap, isWX, callBackValue);
                        }
                    });
                }
            });
        }
    }


    /**
     * Builds and sends the WeChat share request; isWX true targets the chat and false the
     * timeline. Each listener outcome notifies the callback, sets isShareFlag and dismisses the
     * sheet. If callBackValue is null, none of that happens and the sheet stays open.
     */
    private void shareWx(Context context, ShareInforBean shareInforBean, Bitmap bitmap, boolean isWX, final CallBackValue callBackValue) {
        ShareRequest.Builder builder = new ShareRequest.Builder();
        ShareListener shareListener = new ShareListener() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                if (null != callBackValue) {
                    callBackValue.onSuccess();
                    isShareFlag = true;
                    animationAndDismiss(llBottomShareWX);
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                if (null != callBackValue) {
                    callBackValue.onError(errorMsg);
                    isShareFlag = true;
                    animationAndDismiss(llBottomShareWX);
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                if (null != callBackValue) {
                    callBackValue.onCancel();
                    isShareFlag = true;
                    animationAndDismiss(llBottomShareWX);
                }
            }
        };
        ShareLib.share(builder.setContext(context)
                .setWechatShareBitmap(bitmap)
                .setShareInfoBean(shareInforBean)
                .setShareListener(shareListener)
                .setShareType(isWX ? ShareType.SHARE_TYPE_WECHAT : ShareType.SHARE_TYPE_COMMENTS).build());
    }


    @Override
    protected int setLayoutId() {
        return R.layout.layout_restaurant_share_wx;
    }

    //************************* 接口 *****************************

    public static abstract class CallBackValue {

        /**
         * The four abstract methods must be implemented; onSharedChannel and onCopySuccess default
         * to no-ops.
         */
        public abstract void onSuccess();

        public abstract void onError(String errorMsg);

        public abstract void onCancel();

        /**
         * Called from the dismiss listener only when the sheet closes with no WeChat share result
         * received since it was shown.
         */
        public abstract void onCloseWindow();

        /**
         * 选择分享渠道
         *
         * @param channelId 分享渠道
         */
        public void onSharedChannel(int channelId) {
        }

        /**
         * 复制链接成功的回调
         */
        public void onCopySuccess() {

        }
    }
}
