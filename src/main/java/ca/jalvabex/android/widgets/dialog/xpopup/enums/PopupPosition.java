/*
 * Names the side of its anchor view on which an attached popup sits.
 */
package ca.jalvabex.android.widgets.dialog.xpopup.enums;

/**
 * 依附弹窗相对锚点的位置
 */
public enum PopupPosition {
    Left,
    Right,
    Top,
    Bottom
}
