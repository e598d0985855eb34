/*
 * Shows a centered popup with a title, an optional description and a single confirm button, built
 * on CustomCenterDialog. The constructors store the texts, and the setters store the click
 * listener and the two dismiss flags. initView later reads the texts and the listener into the
 * layout, and configXPopup applies the flags to the popup builder. The flags are read only in
 * configXPopup, so the disable setters take effect only if called before the popup is configured.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import ca.jalvabex.android.widgets.dialog.CustomCenterDialog;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.utils.DisplayUtils;
import ca.jalvabex.android.widgets.dialog.xpopup.XPopup;

/**
 * 用于提示当前餐厅的营业状态
 */
public class RestaurantStatusDialog extends CustomCenterDialog {
    private String title;
    private String desc;
    private OnConfirmClickListener listener;
    // 自定义按钮文案
    private String buttonText;
    // 点击外部是否允许消失（默认true）
    private boolean outsideDismiss = true;
    // 返回键是否允许消失
    private boolean backDismiss = true;

    public RestaurantStatusDialog(Context context, String title, String desc) {
        super(context);
        this.title = title;
        this.desc = desc;
    }

    public RestaurantStatusDialog(Context context, String title, String desc,
                                  String buttonText) {
        super(context);
        this.title = title;
        this.desc = desc;
        this.buttonText = buttonText;
    }

    /**
     * Title and description stay null here, so the title shows empty and the description row is
     * hidden.
     */
    public RestaurantStatusDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.restaurant_detail_status_error_dialog_layout;
    }

    @Override
    protected void initView() {
        TextView tvTitle = findViewById(R.id.tv_center_title);
        TextView tvDesc = findViewById(R.id.tv_message);
        tvTitle.setText(title);
        // A null or empty description hides the view entirely, so no blank gap is left under the
        // title.
        tvDesc.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
        tvDesc.setText(desc);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        // Without custom text, the button keeps the label from the layout.
        if (!TextUtils.isEmpty(buttonText)) {
            tvConfirm.setText(buttonText);
        }
        // Once a listener is set, the dialog no longer closes itself on confirm, and the listener
        // must dismiss it if needed. The listener field is read at click time, so it can be set
        // after the view is built.
        tvConfirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick();
            } else {
                dismissDialog();
            }
        });
    }

    @Override
    protected XPopup.Builder configXPopup(XPopup.Builder builder) {
        // Dragging is off, and the width is capped at 300 dp converted to pixels.
        builder.enableDrag(false).dismissOnBackPressed(backDismiss).dismissOnTouchOutside(outsideDismiss).maxWidth(DisplayUtils.dp2px(FTApplication.getApp(), 300));
        return super.configXPopup(builder);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }

    // 禁止返回键关闭对话框
    public void setDisableBackPressDismiss() {
        this.backDismiss = false;
    }

    // 禁止点击外部区域关闭对话框
    public void setDisableOutsideDismiss() {
        this.outsideDismiss = false;
    }

    public interface OnConfirmClickListener {
        void onClick();
    }
}
