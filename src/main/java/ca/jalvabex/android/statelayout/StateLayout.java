/*
 * Switches one FrameLayout between the children declared in its layout and four state views.
 * onFinishInflate records the children present after inflation as content. Each state view is
 * built on first use, added as a full-size child and reused later. Showing a state makes that view
 * visible and hides every other child, while showContentView shows each recorded content child and
 * hides the rest. The error click action is kept in a field, so it reaches the error view whether
 * it is set before or after that view exists.
 */
package ca.jalvabex.android.statelayout;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面状态容器：布局中声明的子视图是内容，另有初始、加载中、空数据、错误四种状态视图，
 * 同一时间只显示其中一种。
 */
public class StateLayout extends FrameLayout {

    private final List<View> contentViews = new ArrayList<>();
    private View initView;
    private LinearLayout progressView;
    private TextView progressText;
    private TextView emptyView;
    private TextView errorView;
    private OnClickListener errorAction;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Cleared so a repeat call doesn't record children twice. A StateLayout built in code
        // never gets this call, so its list stays empty and showContentView hides every child.
        contentViews.clear();
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
    }

    /**
     * 初始状态：只显示空白
     */
    public void showInitView(String message) {
        if (initView == null) {
            initView = new View(getContext());
            addView(initView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        showOnly(initView);
    }

    /**
     * The progress view without a message.
     */
    public void showProgressView() {
        showProgressView(null);
    }

    public void showProgressView(String message) {
        if (progressView == null) {
            progressView = new LinearLayout(getContext());
            progressView.setOrientation(LinearLayout.VERTICAL);
            progressView.setGravity(Gravity.CENTER);
            // Clickable, so touches on the loading view are consumed by it.
            progressView.setClickable(true);
            progressView.addView(new ProgressBar(getContext()));
            progressText = createText();
            progressView.addView(progressText);
            addView(progressView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        progressText.setText(message);
        // A null or empty message hides the text and leaves only the spinner; showProgressView()
        // passes null.
        progressText.setVisibility(TextUtils.isEmpty(message) ? GONE : VISIBLE);
        showOnly(progressView);
    }

    public void showContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Visibility follows membership in contentViews, so any child added later by other
            // code is hidden as well.
            child.setVisibility(contentViews.contains(child) ? VISIBLE : GONE);
        }
    }

    public void showEmptyView(String message) {
        if (emptyView == null) {
            emptyView = createText();
            emptyView.setGravity(Gravity.CENTER);
            addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        emptyView.setText(message);
        showOnly(emptyView);
    }

    public void showErrorView(String message) {
        if (errorView == null) {
            errorView = createText();
            errorView.setGravity(Gravity.CENTER);
            // Uses the action stored so far, so one set before the first error still applies.
            errorView.setOnClickListener(errorAction);
            addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        errorView.setText(message);
        showOnly(errorView);
    }

    /**
     * 错误视图的点击（通常为重试）
     */
    public void setErrorAction(OnClickListener action) {
        this.errorAction = action;
        if (errorView != null) {
            errorView.setOnClickListener(action);
        }
    }

    /**
     * 空数据视图，未显示过空状态时为 null
     */
    public View getEmptyView() {
        return emptyView;
    }

    public View getErrorView() {
        return errorView;
    }

    private TextView createText() {
        TextView textView = new TextView(getContext());
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // 16 dp in pixels, truncated by the int cast; for example, density 2.0 gives 32 px and
        // density 1.5 gives 24.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    private void showOnly(View stateView) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == stateView ? VISIBLE : GONE);
        }
    }
}
