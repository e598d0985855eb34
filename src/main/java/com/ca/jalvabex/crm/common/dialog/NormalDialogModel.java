package com.ca.jalvabex.crm.common.dialog;

/**
 * What a two-button alert shows: an optional title, the message, the left (cancel) and right
 * (confirm) button texts, and whether back or a touch outside closes it.
 */
public class NormalDialogModel {

    private final String title;
    private final String message;
    private final String leftBtnText;
    private final String rightBtnText;
    private final boolean cancelable;
    private final boolean canceledOnTouchOutside;

    public NormalDialogModel(String title, String message, String leftBtnText, String rightBtnText,
                             boolean cancelable, boolean canceledOnTouchOutside) {
        this.title = title;
        this.message = message;
        this.leftBtnText = leftBtnText;
        this.rightBtnText = rightBtnText;
        this.cancelable = cancelable;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getLeftBtnText() {
        return leftBtnText;
    }

    public String getRightBtnText() {
        return rightBtnText;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }
}
