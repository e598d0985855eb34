/*
 * Shared binding for every review row type. It checks the row bean, stores its review in the
 * itemData field, fills the info card and the other-info card, and registers child click targets.
 * Subclasses set itemData to null before calling convert and read it afterwards. That makes the
 * field also the signal for whether the base found a review to bind.
 */
package com.ca.jalvabex.customer.app.evaluate.adapter.provider.evaluatelist;

import android.view.View;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.evaluate.card.RestaurantEvaluateInfoCard;
import com.ca.jalvabex.customer.app.evaluate.card.RestaurantEvaluateOtherInfoCard;
import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean;
import com.ca.jalvabex.customer.app.evaluate.model.viewtype.RestaurantEvaluateViewTypeBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

public abstract class RestaurantEvaluateBaseItemProvider extends BaseItemProvider<RestaurantEvaluateViewTypeBean, BaseViewHolder> {

    /**
     * Holds the review of the row currently being bound. It is not per-row storage, because one
     * provider instance binds many rows in turn.
     */
    RestaurantEvaluateBean.ReviewInfoVosDTO itemData;

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new BaseViewHolder(view);
    }

    @Override
    public void convert(BaseViewHolder holder, RestaurantEvaluateViewTypeBean restaurantEvaluateViewTypeBean, int position) {
        // A null bean or a bean without data returns before any view is touched, leaving itemData
        // as the caller set it.
        if (restaurantEvaluateViewTypeBean == null || restaurantEvaluateViewTypeBean.getData() == null) return;
        itemData = restaurantEvaluateViewTypeBean.getData();
        RestaurantEvaluateInfoCard infoCardLayout = holder.getView(R.id.info_card_layout);
        infoCardLayout.bindData(itemData);
        RestaurantEvaluateOtherInfoCard otherInfoCard = holder.getView(R.id.other_info_card_layout);
        otherInfoCard.bindData(itemData);
        // Registers these child ids with the adapter, so taps on them reach its item child click
        // listener rather than the whole-row click.
        holder.addOnClickListener(R.id.tv_translate);
        holder.addOnClickListener(R.id.rl_layout_like);
    }
}
