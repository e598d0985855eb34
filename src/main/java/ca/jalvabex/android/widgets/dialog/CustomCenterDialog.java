/*
 * Base class for centred popups. Subclasses supply a layout id, and initView runs after the base
 * onCreate. showDialog passes the dialog's own builder through configXPopup, keeps the result
 * unless it is null, attaches that configuration to this dialog and shows it.
 */
package ca.jalvabex.android.widgets.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import ca.jalvabex.android.widgets.dialog.xpopup.XPopup;
import ca.jalvabex.android.widgets.dialog.xpopup.core.CenterPopupView;

/**
 * 业务弹窗基类（CenterPopupView）：子类提供布局 {@link #getLayoutId()}，在 {@link #initView()} 中初始化视图，
 * 可重写 {@link #configXPopup(XPopup.Builder)} 调整弹窗配置；用 {@link #showDialog()} / {@link #dismissDialog()} 显示和关闭。
 */
public abstract class CustomCenterDialog extends CenterPopupView {

    /**
     * 本弹窗使用的配置，showDialog 时交给 configXPopup
     */
    protected XPopup.Builder mXPopupBuilder;

    public CustomCenterDialog(@NonNull Context context) {
        super(context);
        mXPopupBuilder = new XPopup.Builder(context);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * 子类调整弹窗配置后返回 builder
     */
    protected XPopup.Builder configXPopup(XPopup.Builder builder) {
        return builder;
    }

    @Override
    protected int getImplLayoutId() {
        return getLayoutId();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    public void showDialog() {
        // This runs on every showDialog call with the same builder, so changes from earlier calls
        // persist. A null return keeps the previous builder.
        XPopup.Builder builder = configXPopup(mXPopupBuilder);
        if (builder != null) {
            mXPopupBuilder = builder;
        }
        mXPopupBuilder.asCustom(this).show();
    }

    public void dismissDialog() {
        dismiss();
    }
}
