/*
 * Declares the hooks a popup reports to its owner as it goes through creation, showing and
 * dismissing, back presses, keyboard height changes and drags, with the popup passed to each one.
 */
package ca.jalvabex.android.widgets.dialog.xpopup.interfaces;

import ca.jalvabex.android.widgets.dialog.xpopup.core.BasePopupView;

/**
 * 弹窗生命周期回调
 */
public interface XPopupCallback {
    /** 弹窗内容创建完成（只回调一次） */
    void onCreated(BasePopupView popupView);

    void beforeShow(BasePopupView popupView);

    void onShow(BasePopupView popupView);

    void beforeDismiss(BasePopupView popupView);

    void onDismiss(BasePopupView popupView);

    /**
     * @return true 表示已处理返回键，弹窗不再关闭
     */
    boolean onBackPressed(BasePopupView popupView);

    void onKeyBoardStateChanged(BasePopupView popupView, int height);

    void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft);
}
