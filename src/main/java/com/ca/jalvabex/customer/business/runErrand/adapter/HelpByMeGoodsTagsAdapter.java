/*
 * Shows a row of tag chips for help-me-buy goods, with the chip at lastPosition drawn in the
 * checked style. A click reports the chip's position to the listener, makes it the selected chip
 * and redraws the whole list.
 */
package com.ca.jalvabex.customer.business.runErrand.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.HelpMeBuyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

public class HelpByMeGoodsTagsAdapter extends BaseQuickAdapter<HelpMeBuyBean.TagsBean, BaseViewHolder> {

    private Context context;
    private GoodsTagsListener listener;

    /**
     * Position of the highlighted chip; it starts at 0, so the first chip is shown as selected
     * before any click.
     */
    private int lastPosition = 0;

    public HelpByMeGoodsTagsAdapter(Context context, List<HelpMeBuyBean.TagsBean> list, GoodsTagsListener listener) {
        super(R.layout.layout_help_by_me_tags, list);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpMeBuyBean.TagsBean item) {
        // Captured as final so the click listener created below reports the position this view was
        // bound at.
        final int position = helper.getLayoutPosition();

        TextView tvGoodsTags = helper.getView(R.id.tv_goods_tags);
        tvGoodsTags.setText(item.type);

        if (position == lastPosition) {
            tvGoodsTags.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
            tvGoodsTags.setBackgroundResource(R.drawable.bg_tags_level1_item_checked);
        } else {
            tvGoodsTags.setTextColor(context.getResources().getColor(R.color.color_333333));
            tvGoodsTags.setBackgroundResource(R.drawable.bg_tags_level1_item_normal);
        }

        tvGoodsTags.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The listener is told first; then the selection moves, and a full refresh
                // repaints both the old and the new chip with their normal and checked styles.
                listener.onGoodsTagsClick(position);

                lastPosition = position;
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Implemented by the host to react to a tag being chosen; it receives the adapter position of
     * the clicked chip.
     */
    public interface GoodsTagsListener {

        void onGoodsTagsClick(int position);
    }

}
