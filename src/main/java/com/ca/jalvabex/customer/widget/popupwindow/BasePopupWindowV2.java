package com.ca.jalvabex.customer.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.utils.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * <p>Description 自定义一个popupwindow 基类</p>
 */
public abstract class BasePopupWindowV2 {
    private Context context;
    private PopupWindow window;

    public BasePopupWindowV2(Context context) {
        this.context = context;
        initPopupWindow(context);
    }

    /**
     * 初始化布局
     */
    protected void initPopupWindow(Context context) {
        window = new PopupWindow(context);
        View mMenuView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        // Subclasses bind their views here, before the view is attached to the window.
        initView(mMenuView);
        window.setContentView(mMenuView);
        window.setOutsideTouchable(outsideTouchable());
        window.setClippingEnabled(true);
        window.setClippingEnabled(false);
        //解决键盘覆盖问题
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setAnimationStyle(R.style.PopupTopAnim);
        // Runs on every dismissal, including the one made before re-showing. By then the popup's
        // window is gone, so backgroundAlpha leaves it, and each show builds it anew at alpha 1.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);  // 弹窗消失时，恢复成原来的透明度
            }
        });
    }

    /**
     * @param maxHeight popup最大高度
     */
    public void setMaxHeight(int maxHeight) {
        // Sets a fixed height given in dp, replacing WRAP_CONTENT; for example, 300 gives 900 px
        // at density 3.
        window.setHeight(Utils.dip2px(context, maxHeight));
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initView(View mMenuView);

    protected boolean outsideTouchable() {
        return true;
    }

    /**
     * 弹出popup
     *
     * @param gravity popup位置
     * @param x       x轴偏移
     * @param y       y轴偏移
     */
    public void showAsLocation(View parent, int gravity, int x, int y) {
        // The popup is shown only for an Activity that is not finishing; otherwise the call does
        // nothing.
        if (!(context instanceof Activity)) {
            return;
        }
        if (((Activity) context).isFinishing()) {
            return;
        }
        // PopupWindow ignores a show call while it is already showing, so it is dismissed first to
        // re-show at the new position.
        if (window.isShowing()) {
            window.dismiss();
        }
        window.showAtLocation(parent, gravity, x, y);
        // Only once shown is the content wrapped and attached, so backgroundAlpha can reach the
        // window's top-level view.
        backgroundAlpha(0.3f); //设置屏幕透明度
        // Reports the show to the GrowingIO agent with the same arguments as the PopupWindow call.
        VdsAgent.showAtLocation(window, parent, gravity, x, y);
    }

    /**
     * 弹出popup
     *
     * @param anchor 参照控件布局的anchor设置
     */
    public void showAsDropDown(View anchor) {
        if (!(context instanceof Activity)) {
            return;
        }
        if (((Activity) context).isFinishing()) {
            return;
        }
        if (window.isShowing()) {
            window.dismiss();
        }
        // The drop-down variants never call backgroundAlpha, but the dismiss listener still resets
        // alpha to 1.
        window.showAsDropDown(anchor);
        VdsAgent.showAsDropDown(window, anchor);
    }

    /**
     * 弹出popup
     *
     * @param anchor 参照控件布局的anchor设置
     * @param x      x轴偏移
     * @param y      y轴偏移
     */
    public void showAsDropDown(View anchor, int x, int y) {
        if (!(context instanceof Activity)) {
            return;
        }
        if (((Activity) context).isFinishing()) {
            return;
        }
        if (window.isShowing()) {
            window.dismiss();
        }
        window.showAsDropDown(anchor, x, y);
        VdsAgent.showAsDropDown(window, anchor, x, y);
    }

    /**
     * 弹出popup
     *
     * @param anchor  参照控件布局的anchor设置
     * @param x       x轴偏移
     * @param y       y轴偏移
     * @param gravity popup位置
     */
    public void showAsDropDown(View anchor, int x, int y, int gravity) {
        if (!(context instanceof Activity)) {
            return;
        }
        if (((Activity) context).isFinishing()) {
            return;
        }
        if (window.isShowing()) {
            window.dismiss();
        }
        window.showAsDropDown(anchor, x, y, gravity);
        VdsAgent.showAsDropDown(window, anchor, x, y, gravity);
    }

    /**
     * 消失
     */
    public void dismiss() {
        // Like the show methods, dismissal is skipped when the context is not an Activity or the
        // Activity is finishing.
        if (!(context instanceof Activity)) {
            return;
        }
        if (((Activity) context).isFinishing()) {
            return;
        }
        if (window.isShowing()) {
            window.dismiss();
        }
    }

    /**
     * 设置界面透明度
     *
     * @param bgAlpha 透明度
     */
    protected void backgroundAlpha(float bgAlpha) {
        if (!window.isShowing()) {
            return;
        }
        View view;
        // Walks up from the content to the top-level view that the window manager holds, because
        // only that view has WindowManager.LayoutParams. A background adds one wrapper level and
        // API 23 and up adds another, so this is zero to two parents above the content.
        if (window.getBackground() == null) {
            if (Build.VERSION.SDK_INT >= 23) {
                view = (View) window.getContentView().getParent();
            } else {
                view = window.getContentView();
            }
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                view = (View) window.getContentView().getParent().getParent();
            } else {
                view = (View) window.getContentView().getParent();
            }
        }
        WindowManager wm = (WindowManager) window.getContentView().getContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // This sets the alpha of the popup's own window, from 0.0 to 1.0. It is 0.3 when shown
        // through showAsLocation, and what lies behind is dimmed by dimAmount 0.5.
        params.alpha = bgAlpha; //0.0-1.0
        params.dimAmount = 0.5f;
        if (wm != null) {
            wm.updateViewLayout(view, params);
        }
    }

}
