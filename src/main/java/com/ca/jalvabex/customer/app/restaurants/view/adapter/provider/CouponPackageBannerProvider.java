/*
 * Supplies the view type, layout and holder class for the coupon package banner row, and binds
 * each row in convertData. The screen registers the remove listener, and the banner's remove
 * callback reads it only when the callback fires.
 */
package com.ca.jalvabex.customer.app.restaurants.view.adapter.provider;

import android.view.View;
import android.view.ViewGroup;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.homev2.model.BannerCouponPackage;
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card.CouponPackageView;
import com.ca.jalvabex.customer.app.restaurants.Constants;
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Binds COUPON_PACKAGE_BANNER rows (the discount and coupon package banner). itemView must be a
 * CouponPackageView; a row without package data, or with another view, collapses to zero height.
 * When the banner asks to be removed, the remove listener gets the view and its position.
 */
public class CouponPackageBannerProvider extends RestaurantListBaseItemProvider<UIModuleBean, CouponPackageBannerProvider.CouponPackageViewHolder> {

    public interface OnCouponBannerRemoveListener {
        void onRemoveCouponBanner(View view, int position);
    }

    /**
     * Null until a screen sets it; a removal request with no listener does nothing.
     */
    private OnCouponBannerRemoveListener couponBannerRemoveListener;

    public void setOnCouponBannerRemoveListener(OnCouponBannerRemoveListener listener) {
        this.couponBannerRemoveListener = listener;
    }

    @Override
    public int getViewType() {
        return Constants.InformationFlowItemType.COUPON_PACKAGE_BANNER.getTypeValue();
    }

    @Override
    public int getLayoutId() {
        return R.layout.restaurant_list_module_coupon_package_banner_item_layout;
    }

    @Override
    public void convertData(CouponPackageViewHolder baseViewHolder, UIModuleBean uiModuleBean, int position) {
        Object data = uiModuleBean.getData();
        if (data instanceof BannerCouponPackage && baseViewHolder.itemView instanceof CouponPackageView) {
            // A recycled holder may have been collapsed to height 0 by an earlier row, so
            // visibility and height are restored before binding.
            baseViewHolder.itemView.setVisibility(View.VISIBLE);
            baseViewHolder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            ((CouponPackageView) baseViewHolder.itemView).bindData((BannerCouponPackage) data, position, () -> {
                if (couponBannerRemoveListener != null) {
                    // position is the value captured at bind time; it is not looked up again when
                    // removal is asked for.
                    couponBannerRemoveListener.onRemoveCouponBanner(baseViewHolder.itemView, position);
                }
                // bindData takes a Kotlin function that returns Unit, so the Java lambda has to
                // return Unit.INSTANCE.
                return kotlin.Unit.INSTANCE;
            });
        } else {
            // Only the height is set here; visibility is left as it was.
            baseViewHolder.itemView.getLayoutParams().height = 0;
        }
    }

    public static class CouponPackageViewHolder extends BaseViewHolder {

        public CouponPackageViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public CouponPackageViewHolder getBaseViewHolder(View view) {
        return new CouponPackageViewHolder(view);
    }
}
