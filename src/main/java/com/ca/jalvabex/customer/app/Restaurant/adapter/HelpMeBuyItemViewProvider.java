/*
 * Renders a help-me-buy restaurant row for view type 0x1. The provider creates ItemViewHolder,
 * convert hands the bean to it, and taps go to the listener's onClickHelpMeItem. The holder finds
 * its views once in initViews, then on each bind sets padding, photo, the closed-state mask and
 * the name.
 */
package com.ca.jalvabex.customer.app.Restaurant.adapter;

import android.view.View;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.Restaurant.model.RestaurantBean;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.library.kit.broccoli.BroccoliBean;
import com.library.kit.broccoli.MyBroccoli;
import com.library.kit.roundedimageview.RoundedImageView;

import me.samlss.broccoli.Broccoli;

public class HelpMeBuyItemViewProvider extends BroccoliItemProvider<RestaurantBean, HelpMeBuyItemViewProvider.ItemViewHolder> {

    /**
     * Returned by viewType() so rows of this type are matched to this provider.
     */
    public static final int ITEM_TYPE = 0x1;

    public HelpMeBuyItemViewProvider() {
        // Passing false turns off skeleton placeholders, so the placeholder branch in convert is
        // skipped for this provider.
        super(false);
    }

    @Override
    public void convert(ItemViewHolder helper, RestaurantBean data, int position) {
        // Only the holder is checked here; a null bean is checked inside the holder's convert.
        if (helper == null) {
            return;
        }
        // Reuses the placeholder stored for this row view, creating and registering one on the
        // first bind, then shows it before the data is bound.
        if (isSupportBroccoli()) {
            Broccoli broccoli = findBroccoliByView(helper.itemView);
            if (broccoli == null) {
                broccoli = helper.createViewHolder();
                addPlaceHolderBean(helper.itemView, broccoli);
            }
            broccoli.show();
        }
        helper.convert(data, position);
    }

    @Override
    public int viewType() {
        return ITEM_TYPE;
    }

    @Override
    public int layout() {
        return R.layout.restaurant_list_item_helpme_layout;
    }

    @Override
    public ItemViewHolder createViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public void onClick(ItemViewHolder helper, RestaurantBean data, int position) {
        // The listener is optional; without one, or with a null holder, only the base click
        // handling runs.
        super.onClick(helper, data, position);
        if (getRestaurantListItemClickListener() != null && helper != null) {
            getRestaurantListItemClickListener().onClickHelpMeItem(helper.itemView, data, position);
        }
    }

    /**
     * A non-static inner class, so each instance is tied to the provider that creates it.
     */
    public class ItemViewHolder extends BasicRestaurantItemViewHolder<RestaurantBean> {

        public RoundedImageView mRestaurantPhotoIV;// 餐馆Photo
        public View mRestaurantMaskView;//餐馆状态View
        public TextView mRestaurantStateTitleTV;//餐馆状态标题
        public TextView mRestaurantStateDescTV;//餐馆状态描述
        public TextView mRestaurantNameTV;// 餐馆名称

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initViews(View itemView) {
            super.initViews(itemView);
            mRestaurantPhotoIV = findViewById(R.id.restaurant_iv);
            mRestaurantMaskView = findViewById(R.id.mask_iv);
            mRestaurantStateTitleTV = findViewById(R.id.restaurant_state_tv);
            mRestaurantStateDescTV = findViewById(R.id.restaurant_state_desc_tv);
            mRestaurantNameTV = findViewById(R.id.restaurant_name_tv);
        }

        @Override
        public void convert(RestaurantBean restaurantBean, int position) {
            if (restaurantBean == null) {
                return;
            }
            // Top padding is 0 dp on the first row and 20 dp otherwise; for example, position 0
            // gives (15, 0, 15, 15) and position 3 gives (15, 20, 15, 15), each passed through
            // Utils.dip2px.
            itemView.setPadding(Utils.dip2px(15), Utils.dip2px(position == 0 ? 0 : 20), Utils.dip2px(15), Utils.dip2px(15));
            loadPhotoView(restaurantBean.photo);
            loadMaskView(restaurantBean);
            loadRestaurantName(restaurantBean.name);
        }

        /**
         * Builds the full image address from the bean's photo path and loads it rounded and
         * center-cropped, passing the default restaurant icon as both of the last two arguments.
         */
        protected void loadPhotoView(String photo) {
            GlideUtils.getInstance().LoadContextRoundCenterCropBitmap
                    (RequestUtils.assembleImageUrl(photo), mRestaurantPhotoIV, 8, R.mipmap.restaurant_list_item_phto_default_icon, R.mipmap.restaurant_list_item_phto_default_icon);
        }

        protected void loadMaskView(RestaurantBean restaurantBean) {
            // An open restaurant hides the mask; otherwise the mask is shown with the bean's error
            // status and its reason.
            if (restaurantBean.isRestaurantBusinessState()) {
                mRestaurantMaskView.setVisibility(View.GONE);
            } else {
                mRestaurantMaskView.setVisibility(View.VISIBLE);
                mRestaurantStateTitleTV.setText(restaurantBean.restaurantErrorStatus);
                mRestaurantStateDescTV.setText(restaurantBean.restaurantErrorStatusReason);
            }
        }

        protected void loadRestaurantName(String RestaurantName) {
            mRestaurantNameTV.setText(RestaurantName);
        }

        @Override
        protected Broccoli createViewHolder() {
            // Placeholders cover only the photo and name views; the mask and state texts are left
            // alone.
            return MyBroccoli.initViews(new BroccoliBean(findViewById(R.id.restaurant_iv), 2, 10), new BroccoliBean(findViewById(R.id.restaurant_name_tv), 2, 10));
        }
    }

}
