/*
 * Shows a popup listing selectable items in a vertical RecyclerView, with title, close, clear and
 * apply controls. Subclasses supply the adapter through createAdapter, which initView attaches to
 * the list; setData forwards items to that adapter. Apply passes the adapter's changed flag and
 * selected list to the registered listener, then dismisses. Clear empties the selection first and
 * reports in the same way. showAtBottom plays a move-up animation, and the dismiss listener set in
 * the constructor plays a move-down one.
 */
package com.ca.jalvabex.customer.widget.choose;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.popupwindow.BasePopupwindow;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

/**
 * 选项对话框
 */
public abstract class ChoosePopupWindow<D> extends BasePopupwindow {
    /**
     * 适配器
     */
    protected ChooseAdapter<D> adapter;
    /**
     * 存放Item的RecyclerView
     */
    protected RecyclerView mRecyclerView;

    /**
     * 标题栏
     */
    protected TextView mTitleTV;
    /**
     * 关闭按钮
     */
    protected ImageView mCloseIV;
    /**
     * 清除所有选中的按钮
     */
    protected TextView mClearTV;
    /**
     * 确定按钮
     */
    protected TextView mApplyTV;

    /**
     * 创建RecyclerView使用的适配器
     */
    protected abstract ChooseAdapter<D> createAdapter();

    /**
     * 点击确定选项时的回调
     */
    protected OnApplyClickListener<D> mApplyClickListener;

    @Override
    protected int setLayoutId() {
        return R.layout.restaurant_choose_layout;
    }

    public ChoosePopupWindow(Context context) {
        super(context);
        // This listener runs on each dismissal, including those from the apply and clear buttons,
        // so every one of them gets the move-down animation.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                startMoveDownAnim(getContentView());
            }
        });
    }

    @Override
    protected void setPopupWindow() {
        super.setPopupWindow();
        // WRAP_CONTENT lets the window height follow the list's content until setMaxHeight
        // replaces it with a fixed value.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void showAtBottom() {
        super.showAtBottom();
        // The animation starts after the superclass call has shown the window, so it runs on
        // content that is already displayed.
        startMoveUpAnim(getContentView());
    }

    @Override
    protected void initView(View contentView) {
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        mTitleTV = (TextView) contentView.findViewById(R.id.title_tv);
        mCloseIV = (ImageView) contentView.findViewById(R.id.close_iv);
        mClearTV = (TextView) contentView.findViewById(R.id.clear_tv);
        mApplyTV = (TextView) contentView.findViewById(R.id.apply_tv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(contentView.getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter exists only from this point, which is why setData and both button listeners
        // check it for null.
        adapter = createAdapter();
        mRecyclerView.setAdapter(adapter);
        mApplyTV.setOnClickListener(new ApplyButtonClickListener());
        mClearTV.setOnClickListener(new ClearButtonClickListener());
        mCloseIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.lambdaOnClick(view);
                // Closing does not call the apply listener, so a changed selection is not
                // reported.
                dismiss();
                startMoveDownAnim(getContentView());
            }
        });
    }

    @Override
    public void onNotFastClickCallBack(View view) {

    }

    public final ChooseAdapter<D> getAdapter() {
        return adapter;
    }

    /**
     * 更新数据
     */
    public void setData(List<D> list) {
        // Data passed in before initView has created the adapter is ignored, not queued.
        if (adapter != null) {
            adapter.setData(list);
        }
    }

    /**
     * 设置是否显示清除按钮
     */
    public void setDisplayClearButton(boolean visible) {
        // GONE removes the clear button from the layout instead of leaving an empty gap.
        int visibility = visible ? View.VISIBLE : View.GONE;
        // mClearTV is assigned in initView, so calling this earlier throws a NullPointerException;
        // the other view setters have the same rule.
        mClearTV.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(mClearTV, visibility);
    }

    /**
     * 设置标题栏文本
     */
    public void setTitleText(CharSequence text) {
        mTitleTV.setText(text);
    }

    /**
     * 设置标题栏的关闭按钮图标
     */
    public void setCloseRes(@DrawableRes int res) {
        mCloseIV.setImageResource(res);
    }

    /**
     * 设置确定按钮的回调
     */
    public void setOnApplyClickListener(OnApplyClickListener<D> listener) {
        this.mApplyClickListener = listener;
    }

    /**
     * 设置最大的高度
     */
    public void setMaxHeight(int dp) {
        // Converts dp to pixels with Utils.dip2px and sets that as the window's height, replacing
        // the WRAP_CONTENT set in setPopupWindow.
        setHeight(Utils.dip2px(context, dp));
    }

    /**
     * 确定按钮点击事件
     */
    private class ApplyButtonClickListener implements View.OnClickListener {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // The listener is optional; the window is dismissed whether or not it is set.
            if (mApplyClickListener != null && adapter != null) {
                mApplyClickListener.onApply(adapter.hasChangedSelected(), adapter.getSelectedList());
            }
            dismiss();
        }
    }

    /**
     * 清除按钮点击事件
     */
    private class ClearButtonClickListener implements View.OnClickListener {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if (adapter != null) {
                // Selections are cleared before the listener is called, so it receives the flag
                // and list as they are after clearing.
                adapter.clearAllSelected();
                if (mApplyClickListener != null) {
                    mApplyClickListener.onApply(adapter.hasChangedSelected(), adapter.getSelectedList());
                }
            }
            dismiss();
        }
    }

    /**
     * Implementations receive both whether the selection differs from before and the current
     * selected items.
     */
    public interface OnApplyClickListener<D> {
        /**
         * @param hasChangedSelected 当前选中项是否和选中之前不同
         * @param list               目前选中的项
         */
        void onApply(boolean hasChangedSelected, List<D> list);
    }
}
