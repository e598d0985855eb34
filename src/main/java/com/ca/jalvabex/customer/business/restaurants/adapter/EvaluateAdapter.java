/*
 * Renders restaurant reviews by building a fresh EvaluateView on every bind and placing it in the
 * row's frame. The view's like, photo and delete callbacks go to a
 * MyReleasedAdapter.ZanClickListener with the row's layout position added. This lets the host know
 * which element was tapped and which review row it belongs to.
 */
package com.ca.jalvabex.customer.business.restaurants.adapter;

import android.content.Context;
import android.widget.FrameLayout;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.EvaluateBean;
import com.ca.jalvabex.customer.business.evaluate.adapter.MyReleasedAdapter;
import com.ca.jalvabex.customer.business.evaluate.view.EvaluateView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @Description: 餐厅评价
 */

public class EvaluateAdapter extends BaseQuickAdapter<EvaluateBean,BaseViewHolder>{
    private Context context;
    private MyReleasedAdapter.ZanClickListener listener;

    public EvaluateAdapter(Context context, List<EvaluateBean> data,MyReleasedAdapter.ZanClickListener listener) {
        super(R.layout.item_evaluate, data);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, EvaluateBean item) {

        FrameLayout frameLayout = helper.getView(R.id.fl_infor_evaluate);
        // The two true flags are passed to EvaluateView unchanged. Because a new view is built per
        // bind, the item's data is never carried over from an earlier row.
        EvaluateView evaluateView = new EvaluateView(context, item,true, true,new EvaluateView.ZanClickListener() {
            @Override
            public void click(int commentId) {
                // The layout position is read at tap time, so it stays correct after rows shift.
                listener.click(commentId,helper.getLayoutPosition());
            }

            @Override
            public void photoClick(int position) {
                listener.photoClick(position,helper.getLayoutPosition());
            }

            @Override
            public void deleteReview(int position) {
                listener.deleteReview(position,helper.getLayoutPosition());
            }
        });
        // Rows are recycled, so without this each rebind would stack another EvaluateView over the
        // old one in the same frame.
        frameLayout.removeAllViews();//必须清空之前加载的view
        frameLayout.addView(evaluateView);
    }

}
