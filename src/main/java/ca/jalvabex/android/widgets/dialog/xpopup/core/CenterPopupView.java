package ca.jalvabex.android.widgets.dialog.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import jalvabex.app.android.widgets.R;

/**
 * 居中弹窗，未设置 maxWidth 时最宽为屏幕宽度的 80%
 */
public class CenterPopupView extends BasePopupView {

    /**
     * 内容布局的根视图，onCreate 加载布局后才有值
     */
    protected View contentView;

    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        // As in the popup library, the content layout sits in a frame with the id
        // centerPopupContainer, where dialogs look their content up.
        int layoutId = getImplLayoutId();
        if (layoutId != 0 && getChildCount() == 0) {
            FrameLayout container = new FrameLayout(getContext());
            container.setId(R.id.centerPopupContainer);
            addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            contentView = LayoutInflater.from(getContext()).inflate(layoutId, container, false);
            container.addView(contentView);
            if (contentView.getLayoutParams().width == LayoutParams.MATCH_PARENT) {
                // Content as wide as its parent fills the popup's width, not only its own views'.
                container.getLayoutParams().width = LayoutParams.MATCH_PARENT;
            }
        }
        super.onCreate();
        if (contentView == null && getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    /**
     * A content as wide as its parent (the dialogs' layouts) makes the popup as wide as it may be:
     * its popupWidth, else its max width (80% of the screen unless set), as in the popup library.
     */
    @Override
    protected int getPopupLayoutWidth() {
        boolean fills = contentView != null && contentView.getLayoutParams() != null
                && contentView.getLayoutParams().width == LayoutParams.MATCH_PARENT;
        return fills && getPopupWidth() <= 0 ? LayoutParams.MATCH_PARENT : super.getPopupLayoutWidth();
    }

    @Override
    protected int getPopupGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getMaxWidth() {
        int maxWidth = super.getMaxWidth();
        return maxWidth > 0 ? maxWidth : (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
    }
}
