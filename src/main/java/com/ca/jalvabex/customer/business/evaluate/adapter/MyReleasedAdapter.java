/*
 * Renders each EvaluateBean as a row with an optional restaurant header and an EvaluateView built
 * for that bean. The EvaluateView's callbacks are forwarded to the adapter's ZanClickListener with
 * the row's layout position added. The caller therefore receives both the inner id or index and
 * the row it came from.
 */
package com.ca.jalvabex.customer.business.evaluate.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.EvaluateBean;
import com.ca.jalvabex.customer.business.evaluate.view.EvaluateView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class MyReleasedAdapter extends BaseQuickAdapter<EvaluateBean, BaseViewHolder> {
    private Context context;
    private boolean showRestaurantTitle;
    private ZanClickListener listener;

    public MyReleasedAdapter(Context context, boolean showRestaurantTitle, List<EvaluateBean> myReleaseds, ZanClickListener listener) {
        super(R.layout.item_my_released, myReleaseds);
        this.context = context;
        this.showRestaurantTitle = showRestaurantTitle;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateBean item) {

        if (showRestaurantTitle) {
            View topLayout = helper.getView(R.id.ll_my_released_top);
            topLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(topLayout, View.VISIBLE);
        } else {
            View topLayout = helper.getView(R.id.ll_my_released_top);
            topLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(topLayout, View.GONE);
        }
        // The header click is registered even when the header is hidden; it is delivered through
        // the base adapter's child-click listener.
        helper.addOnClickListener(R.id.ll_my_released_top);
        helper.setText(R.id.tv_restaurant_name_released, item.owner.name);
        FrameLayout layout = helper.getView(R.id.fl_infor_evaluate);
        EvaluateView view = new EvaluateView(context, item, true, new EvaluateView.ZanClickListener() {
            @Override
            public void click(int id) {
                // The position is read when the click happens, not when the row is bound, so it
                // still matches the row after items shift.
                listener.click(id, helper.getLayoutPosition());

            }

            @Override
            public void photoClick(int itemPosition) {
                listener.photoClick(itemPosition, helper.getLayoutPosition());
            }

            @Override
            public void deleteReview(int position) {
                listener.deleteReview(position, helper.getLayoutPosition());
            }
        });
        // Clearing the frame first keeps a recycled holder from stacking the previous row's
        // EvaluateView under the new one.
        layout.removeAllViews();
        layout.addView(view);
    }

    /**
     * Forwarding interface in which the last parameter is always the adapter row position.
     */
    public interface ZanClickListener {
        void click(int id, int position);

        void photoClick(int itemPosition, int position);

        /**
         * The first parameter is the index passed by EvaluateView's deleteReview; the second is
         * the row position.
         */
        void deleteReview(int position, int position1);
    }
}
