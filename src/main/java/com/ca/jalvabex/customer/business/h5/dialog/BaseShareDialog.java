/*
 * Presents a bottom sheet with up to four share targets and a close control, and routes each tap
 * to a WeChat share, a clipboard copy or the system share sheet. initView binds the rows and then
 * calls initData, which hides rows according to the flags in the ShareInforBean passed to the
 * constructor. Both WeChat paths show a loading dialog and get a thumbnail bitmap, either a
 * bundled resource or a downloaded thumb URL with a bundled fallback on error. They then hide the
 * loader on the UI thread and hand a ShareRequest to ShareLib. Each target tap also sends a
 * tracking event, and results reach the CallBackValue set through setListener.
 */
package com.ca.jalvabex.customer.business.h5.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import ca.jalvabex.android.widgets.dialog.CustomBottomDialog;
import ca.jalvabex.android.widgets.dialog.xpopup.XPopup;
import ca.jalvabex.share.ShareLib;
import ca.jalvabex.share.ShareRequest;
import ca.jalvabex.share.ShareType;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.business.h5.H5EventTracker;
import ca.jalvabex.android.utils.BitmapUtils;
import com.ca.jalvabex.customer.widget.dialog.LoadingDialog;
import com.library.share.ShareListener;
import com.library.share.content.ShareInforBean;

import org.json.JSONObject;

@SuppressLint("ViewConstructor")
public class BaseShareDialog extends CustomBottomDialog implements View.OnClickListener {
    protected RelativeLayout rlShareWx;//微信
    protected RelativeLayout rlShareWxFriend;//微信朋友
    protected RelativeLayout rlCopuLinkLayout;//复制链接
    protected RelativeLayout rlSystemShareLayout;//系统分享
    /**
     * Codes passed as the platform argument of the share click tracking event, one per target, "0"
     * to "3".
     */
    protected final String CLICK_WX = "0";
    protected final String CLICK_WX_TIMELINE = "1";
    protected final String CLICK_COPY = "2";
    protected final String CLICK_MORE = "3";
    /**
     * Used for resources and system services, and cast to Activity for the loading dialog and
     * runOnUiThread, so it must be an Activity when the WeChat paths run.
     */
    protected final Context context;
    protected ShareInforBean shareInforBean;

    protected static final int SHARE_TYPE_WX = 0;
    protected static final int SHARE_TYPE_COMMENTS = 1;
    protected static final int SHARE_TYPE_COPY = 2;
    protected static final int SHARE_TYPE_SYSTEM = 3;

    /**
     * Stays null until setListener is called; each use checks for null, so the sheet works without
     * one.
     */
    protected CallBackValue callBackValue;
    /**
     * Created lazily by showLoadingDialog and reused across later taps.
     */
    protected Dialog loadingDialog;

    public BaseShareDialog(Context context, ShareInforBean bean) {
        super(context);
        this.context = context;
        this.shareInforBean = bean;

    }

    @NonNull
    @Override
    protected XPopup.Builder configXPopup(XPopup.Builder builder) {
        return super.configXPopup(builder);
    }

    /**
     * The row fields are bound before initData runs, because initData dereferences them.
     */
    @Override
    protected void initView() {

        rlShareWx = findViewById(R.id.rl_share_wx);
        rlShareWxFriend = findViewById(R.id.rl_share_wx_friend);
        rlCopuLinkLayout = findViewById(R.id.rl_share_copy_link);
        rlSystemShareLayout = findViewById(R.id.rl_share_system);

        rlShareWx.setOnClickListener(this);
        rlShareWxFriend.setOnClickListener(this);
        rlCopuLinkLayout.setOnClickListener(this);
        rlSystemShareLayout.setOnClickListener(this);

        findViewById(R.id.v_colse_share_wx).setOnClickListener(this);
        findViewById(R.id.v_colse_share_wx).setOnClickListener(this);

        initData();
    }

    /**
     * With a null bean every row keeps its layout visibility; otherwise a row shows only when its
     * flag is true, e.g. isShowCopy false sets the copy row to GONE so it takes no space.
     */
    public void initData() {
        if (shareInforBean == null) {
            return;
        }
        rlShareWx.setVisibility(shareInforBean.isShowWx() ? View.VISIBLE : View.GONE);
        rlShareWxFriend.setVisibility(shareInforBean.isShowWxFriends() ? View.VISIBLE : View.GONE);
        rlCopuLinkLayout.setVisibility(shareInforBean.isShowCopy() ? View.VISIBLE : View.GONE);
        rlSystemShareLayout.setVisibility(shareInforBean.isShowShareMore() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here do nothing; the close view only dismisses, with no tracking event
        // and no callback.
        switch (v.getId()) {
            case R.id.rl_share_wx:
                clickWx();
                break;
            case R.id.rl_share_wx_friend:
                clickWxFriends();
                break;
            case R.id.rl_share_copy_link:
                clickCopy();
                break;
            case R.id.rl_share_system:
                clickShareSystem();
                break;
            case R.id.v_colse_share_wx:
                dismiss();
                break;
        }
    }

    /**
     * Passes true for isFriend, which shareWx maps to ShareType.SHARE_TYPE_WECHAT; the tracking
     * event is sent at once, before the bitmap load or the share finishes.
     */
    protected void clickWx() {
        showLoadingDialog();
        shareWX(context, true, shareInforBean, callBackValue);
        sendSharedClickEvent(shareInforBean, CLICK_WX);
    }

    protected void clickWxFriends() {
        showLoadingDialog();
        shareWX(context, false, shareInforBean, callBackValue);
        sendSharedClickEvent(shareInforBean, CLICK_WX_TIMELINE);
    }

    /**
     * Copies copyLinkContent. onCopySuccess and the tracking call still run when the clipboard
     * service or the bean is null, so they do not confirm that anything was copied.
     */
    protected void clickCopy() {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null && shareInforBean != null) {
            ClipData mClipData = ClipData.newPlainText(null, shareInforBean.copyLinkContent);
            cm.setPrimaryClip(mClipData);
        }
        if (callBackValue != null) {
            callBackValue.onCopySuccess();
        }
        sendSharedClickEvent(shareInforBean, CLICK_COPY);
    }

    /**
     * onShareMore fires as soon as the request is handed to ShareLib, not after the user picks a
     * target, and it also fires when the bean is null.
     */
    protected void clickShareSystem() {
        if (shareInforBean != null) {
            ShareLib.share(new ShareRequest.Builder()
                    .setContext(context)
                    .setShareType(ShareType.SHARE_TYPE_SYSTEM)
                    .setContext(context)
                    .setTextContent(shareInforBean.copyLinkContent).build());
        }

        if (callBackValue != null) {
            callBackValue.onShareMore();
        }
        sendSharedClickEvent(shareInforBean, CLICK_MORE);
    }

    /**
     * A positive logoResource is decoded synchronously from resources; 0 or a negative value means
     * message.thumb is downloaded instead. The download callbacks switch to the UI thread before
     * they touch the loader and start the share. On error the bundled share logo is used so the
     * share still goes ahead, and a null bean or message only hides the loader.
     */
    protected void shareWX(final Context context, final boolean isFriend, final ShareInforBean shareInforBean, final CallBackValue callBackValue) {
        if (shareInforBean == null || shareInforBean.message == null) {
            dismissLoadingDialog();
            return;
        }
        if (shareInforBean.message.logoResource > 0) {
            dismissLoadingDialog();
            shareWx(context, shareInforBean, BitmapFactory.decodeResource(context.getResources(), shareInforBean.message.logoResource), isFriend, callBackValue);
        } else {
            BitmapUtils.httpUrlToBitmap(shareInforBean.message.thumb, new BitmapUtils.httpUrlToBitmapCallBackListener() {
                @Override
                public void onFinish(final Bitmap bitmap) {
                    ((Activity) context).runOnUiThread(() -> {
                        dismissLoadingDialog();
                        shareWx(context, shareInforBean, bitmap, isFriend, callBackValue);
                    });
                }

                @Override
                public void onError(Exception e) {
                    ((Activity) context).runOnUiThread(() -> {
                        dismissLoadingDialog();
                        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_share_logo);
                        shareWx(context, shareInforBean, bitmap, isFriend, callBackValue);

                    });
                }
            });
        }
    }

    /**
     * The listener forwards success, error and cancel to callBackValue and dismisses this sheet
     * only when a callback is set; with none, the sheet stays open after the share returns.
     */
    protected void shareWx(Context context, ShareInforBean shareInforBean, Bitmap bitmap, boolean isFriend, CallBackValue callBackValue) {
        ShareRequest.Builder builder = new ShareRequest.Builder()
                .setContext(context)
                .setWechatShareBitmap(bitmap)
                .setShareInfoBean(shareInforBean)
                .setShareListener(new ShareListener() {
                    @Override
                    public void onSuccess() {
                        super.onSuccess();
                        if (callBackValue != null) {
                            callBackValue.onSuccess();
                            BaseShareDialog.this.dismiss();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        if (callBackValue != null) {
                            callBackValue.onError(msg);
                            BaseShareDialog.this.dismiss();
                        }
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                        if (callBackValue != null) {
                            callBackValue.onCancel();
                            BaseShareDialog.this.dismiss();
                        }
                    }
                });
        // isFriend true selects SHARE_TYPE_WECHAT and false selects SHARE_TYPE_COMMENTS.
        builder.setShareType(isFriend ? ShareType.SHARE_TYPE_WECHAT : ShareType.SHARE_TYPE_COMMENTS);

        ShareLib.share(builder.build());
    }

    /**
     * Returns without sending unless the bean carries gio.shareClick. A null parameterList gives
     * an empty JSON object; otherwise JSONObject.wrap converts it, and the cast expects wrap to
     * yield a JSONObject, as it does for a Map.
     */
    protected void sendSharedClickEvent(ShareInforBean bean, String platform) {
        if (bean == null || bean.gio == null || bean.gio.shareClick == null) {
            return;
        }
        ShareInforBean.Gio.ShareClick shareClick = bean.gio.shareClick;
        JSONObject jsonObject = shareClick.parameterList == null ? new JSONObject() : (JSONObject) JSONObject.wrap(shareClick.parameterList);
        H5EventTracker.getInstance().sendShareClickEvent(shareClick.eventName, jsonObject, platform);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_share;
    }


    public void setListener(CallBackValue callBackValue) {
        this.callBackValue = callBackValue;
    }

    /**
     * If getDialog returns null nothing is shown, and a later call tries again. A loader that is
     * already showing is not shown twice, and touches outside it cannot cancel it, so it stays up
     * until dismissLoadingDialog runs.
     */
    protected void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.getDialog(((Activity) context));
            if (loadingDialog == null) {
                return;
            }
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
        }
    }

    /**
     * Does nothing when the loader was never created or is already hidden, so each exit of shareWX
     * can call it.
     */
    protected void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Receiver for share results; only onCopySuccess and onShareMore have empty defaults, so a
     * subclass must implement the other four.
     */
    public static abstract class CallBackValue {
        public abstract void onSuccess();

        public abstract void onError(String error);

        public abstract void onCancel();

        public void onCopySuccess() {
        }

        public void onShareMore() {
        }

        public abstract void onCloseWindow();

    }
}
