/*
 * Gathers popup settings in a Builder and hands them to popup views. Each Builder owns one
 * PopupInfo; every setter writes straight into it and returns the Builder for chaining. asCustom
 * and both asImageViewer methods assign that same PopupInfo object to the popup view. Showing
 * happens on the returned view, so the configuration must be attached before show runs.
 */
package ca.jalvabex.android.widgets.dialog.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import ca.jalvabex.android.widgets.dialog.xpopup.core.BasePopupView;
import ca.jalvabex.android.widgets.dialog.xpopup.core.ImageViewerPopupView;
import ca.jalvabex.android.widgets.dialog.xpopup.core.PopupInfo;
import ca.jalvabex.android.widgets.dialog.xpopup.enums.PopupAnimation;
import ca.jalvabex.android.widgets.dialog.xpopup.enums.PopupPosition;
import ca.jalvabex.android.widgets.dialog.xpopup.interfaces.OnSrcViewUpdateListener;
import ca.jalvabex.android.widgets.dialog.xpopup.interfaces.XPopupCallback;
import ca.jalvabex.android.widgets.dialog.xpopup.interfaces.XPopupImageLoader;

import java.util.List;

/**
 * 弹窗入口：{@code new XPopup.Builder(context).dismissOnTouchOutside(false).asCustom(popupView).show()}
 */
public class XPopup {

    /**
     * The class only namespaces Builder and is never instantiated.
     */
    private XPopup() {
    }

    public static class Builder {
        /**
         * This one object collects all settings and is the exact instance later given to popups,
         * not a copy.
         */
        private final PopupInfo popupInfo = new PopupInfo();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        /**
         * Several setters take a boxed Boolean, so null is accepted and stored as is.
         */
        public Builder dismissOnBackPressed(Boolean isDismissOnBackPressed) {
            popupInfo.isDismissOnBackPressed = isDismissOnBackPressed;
            return this;
        }

        public Builder dismissOnTouchOutside(Boolean isDismissOnTouchOutside) {
            popupInfo.isDismissOnTouchOutside = isDismissOnTouchOutside;
            return this;
        }

        public Builder hasShadowBg(Boolean hasShadowBg) {
            popupInfo.hasShadowBg = hasShadowBg;
            return this;
        }

        public Builder hasStatusBar(boolean hasStatusBar) {
            popupInfo.hasStatusBar = hasStatusBar;
            return this;
        }

        public Builder autoOpenSoftInput(Boolean autoOpenSoftInput) {
            popupInfo.autoOpenSoftInput = autoOpenSoftInput;
            return this;
        }

        /**
         * 显示时是否让第一个输入框获得焦点
         */
        public Builder autoFocusEditText(boolean autoFocusEditText) {
            popupInfo.autoFocusEditText = autoFocusEditText;
            return this;
        }

        /**
         * 软键盘弹出时是否上移弹窗，避免被遮挡
         */
        public Builder moveUpToKeyboard(Boolean isMoveUpToKeyboard) {
            popupInfo.isMoveUpToKeyboard = isMoveUpToKeyboard;
            return this;
        }

        public Builder hasNavigationBar(boolean hasNavigationBar) {
            popupInfo.hasNavigationBar = hasNavigationBar;
            return this;
        }

        /**
         * 无遮罩时，点击弹窗外的区域是否传给下面的页面
         */
        public Builder isClickThrough(boolean isClickThrough) {
            popupInfo.isClickThrough = isClickThrough;
            return this;
        }

        public Builder enableDrag(boolean enableDrag) {
            popupInfo.enableDrag = enableDrag;
            return this;
        }

        public Builder isCenterHorizontal(boolean isCenterHorizontal) {
            popupInfo.isCenterHorizontal = isCenterHorizontal;
            return this;
        }

        public Builder isLightNavigationBar(boolean isLightNavigationBar) {
            popupInfo.isLightNavigationBar = isLightNavigationBar;
            return this;
        }

        public Builder navigationBarColor(int navigationBarColor) {
            popupInfo.navigationBarColor = navigationBarColor;
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            popupInfo.maxWidth = maxWidth;
            return this;
        }

        public Builder maxHeight(int maxHeight) {
            popupInfo.maxHeight = maxHeight;
            return this;
        }

        public Builder popupWidth(int popupWidth) {
            popupInfo.popupWidth = popupWidth;
            return this;
        }

        public Builder popupHeight(int popupHeight) {
            popupInfo.popupHeight = popupHeight;
            return this;
        }

        public Builder offsetX(int offsetX) {
            popupInfo.offsetX = offsetX;
            return this;
        }

        public Builder offsetY(int offsetY) {
            popupInfo.offsetY = offsetY;
            return this;
        }

        public Builder atView(View atView) {
            popupInfo.atView = atView;
            return this;
        }

        public Builder popupAnimation(PopupAnimation popupAnimation) {
            popupInfo.popupAnimation = popupAnimation;
            return this;
        }

        public Builder popupPosition(PopupPosition popupPosition) {
            popupInfo.popupPosition = popupPosition;
            return this;
        }

        public Builder setPopupCallback(XPopupCallback callback) {
            popupInfo.xPopupCallback = callback;
            return this;
        }

        /**
         * Returns the live object, so changes made through it reach any popup that already holds
         * it.
         */
        public PopupInfo getPopupInfo() {
            return popupInfo;
        }

        /**
         * 把当前配置交给弹窗
         */
        public BasePopupView asCustom(BasePopupView popupView) {
            // Hands over the reference. Builder calls made after this still change the popup's
            // configuration, and two popups given the same builder share one configuration.
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        /**
         * 多图浏览
         */
        public ImageViewerPopupView asImageViewer(ImageView srcView, int currentPosition, List<?> urls,
                                                  OnSrcViewUpdateListener srcViewUpdateListener,
                                                  XPopupImageLoader imageLoader) {
            // Creates the viewer with the builder's context, fills in its images, loader and
            // source-update listener, then attaches the configuration last.
            ImageViewerPopupView popupView = new ImageViewerPopupView(context)
                    .setSrcView(srcView, currentPosition)
                    .setImageUrls(urls)
                    .setSrcViewUpdateListener(srcViewUpdateListener)
                    .setXPopupImageLoader(imageLoader);
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        /**
         * 单图浏览
         */
        public ImageViewerPopupView asImageViewer(ImageView srcView, Object url, XPopupImageLoader imageLoader) {
            // Same as the list form, but for a single image tied to one source view.
            ImageViewerPopupView popupView = new ImageViewerPopupView(context)
                    .setSingleSrcView(srcView, url)
                    .setXPopupImageLoader(imageLoader);
            popupView.popupInfo = popupInfo;
            return popupView;
        }
    }
}
