/*
 * Builds a plain Dialog whose content is a fixed 80dp rounded box with a 36dp spinner centred in
 * it. The window background is transparent and dimming is off, so only the box is visible. The
 * dialog cannot be cancelled by back or outside touch, so the caller must dismiss it.
 */
package ca.jalvabex.android.widgets.dialog.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

/**
 * 加载中弹窗：半透明圆角方块中的转圈进度，默认不可取消
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(@NonNull Context context) {
        super(context);
        // Window features must be requested before content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int boxSize = (int) (80 * density);

        FrameLayout box = new FrameLayout(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#B3000000"));
        background.setCornerRadius(8 * density);
        box.setBackground(background);
        ProgressBar progressBar = new ProgressBar(context);
        int progressSize = (int) (36 * density);
        box.addView(progressBar, new FrameLayout.LayoutParams(progressSize, progressSize, Gravity.CENTER));
        setContentView(box, new FrameLayout.LayoutParams(boxSize, boxSize));

        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the rounded box visible, and a dim
            // amount of 0 keeps the screen behind it undarkened.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
        // Neither back nor an outside touch closes the dialog; only an explicit dismiss does.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 新建一个加载中弹窗，由调用方显示
     */
    public static LoadingDialog getDialog(@NonNull Context context) {
        // Returns a new, unshown instance on every call, so each caller owns and must dismiss its
        // own dialog.
        return new LoadingDialog(context);
    }
}
