/*
 * Shows a store's offers block, made of three parts: a flow of coupon tags, up to two
 * special-offer rows with an icon and text (plus a count and arrow when there are more), and a
 * usable-coupon banner. initData fills all three parts from a RestaurantsBean and keeps the bean
 * and listener. refreshView later redraws only the tags and the banner from a ReceiveCouponBean.
 * Taps on a tag, the count or the arrow ask the listener for store offers. A tap on the banner
 * asks for available coupons, or starts login when the user is signed out. GrowingIO events are
 * logged along the way.
 */
package com.ca.jalvabex.customer.app.storedetails.customerview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils;
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTracker;
import com.ca.jalvabex.customer.app.main.view.EnWelfareView;
import com.ca.jalvabex.customer.app.storedetails.entity.ReceiveCouponBean;
import com.ca.jalvabex.customer.app.storedetails.iview.IGoodsListView;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.restaurants.view.BaseRestaurantsView;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.utils.LoginUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.widget.flow.FlowLayout;
import com.ca.jalvabex.customer.widget.flow.TagAdapter;
import com.ca.jalvabex.customer.widget.flow.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 商家优惠
 *
 */
public class DiscountsEnView extends BaseRestaurantsView {

    private GlideImageView discountsTagOne;
    private GlideImageView discountsTagTwo;
    private TextView discountsDescOne, discountsDescTwo;
    private EnWelfareView welfareView;
    private TextView specialOfferNumber;
    private TagFlowLayout flowLayout;
    private ImageView discountsArrow;
    private RestaurantsBean restaurantsBean;

    private IGoodsListView listener;

    public DiscountsEnView(Context context) {
        super(context);
    }

    public DiscountsEnView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscountsEnView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DiscountsEnView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The count text and the arrow use this view as their click listener; their taps arrive in
     * onNotFastClickCallBack.
     */
    @Override
    protected void initView(View view) {
        flowLayout = (TagFlowLayout) view.findViewById(R.id.tfl_discounts_en);
        discountsTagOne = (GlideImageView) view.findViewById(R.id.iv_discounts_en_tag_one);
        discountsTagTwo = (GlideImageView) view.findViewById(R.id.iv_discounts_en_tag_two);
        discountsDescOne = (TextView) view.findViewById(R.id.tv_discounts_en_desc_one);
        discountsDescTwo = (TextView) view.findViewById(R.id.tv_discounts_en_desc_two);
        welfareView = (EnWelfareView) view.findViewById(R.id.v_welfare_en);
        specialOfferNumber = (TextView) view.findViewById(R.id.tv_special_offer_number_en);
        specialOfferNumber.setOnClickListener(this);
        discountsArrow = (ImageView) view.findViewById(R.id.iv_discounts_en_arrow);
        discountsArrow.setOnClickListener(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_discount_en;
    }

    public void initData(RestaurantsBean restaurantsBean, IGoodsListView listener) {
        // A null bean leaves the view and any earlier bean and listener unchanged.
        if (restaurantsBean == null) {
            return;
        }

        this.restaurantsBean = restaurantsBean;
        this.listener = listener;
        initFlowLayout(restaurantsBean.couponTags);
        initSpecialOffer(restaurantsBean.desc_tags);
        initWelfare(restaurantsBean.usableCoupon);
    }


    /**
     * Only tags and the banner change here; the special-offer rows and the stored bean stay as
     * initData set them, and event ids still come from that bean.
     */
    public void refreshView(ReceiveCouponBean receiveCouponBean){
        if(receiveCouponBean == null){
            return;
        }
        initFlowLayout(receiveCouponBean.getCouponTags());
        initWelfare(receiveCouponBean.getUsableCoupon());
    }


    private void initFlowLayout(List<RestaurantsBean.CouponTagsBean> couponTags) {
        // A null or empty list hides the whole tag flow.
        if (couponTags != null && !couponTags.isEmpty()) {
            flowLayout.setVisibility(View.VISIBLE);
            final LayoutInflater mInflater = LayoutInflater.from(getContext());
            List<View> viewList = new ArrayList<>();
            final List<RestaurantsBean.CouponTagsBean> shownTags = new ArrayList<>();
            for (RestaurantsBean.CouponTagsBean couponTag : couponTags) {
                // Null entries and entries with an empty tag are skipped. shownTags grows in step
                // with viewList, so a tapped position indexes the matching bean.
                if (couponTag != null && !TextUtils.isEmpty(couponTag.tag)) {
                    TextView discountsInfo = (TextView) LayoutInflater.from(context).inflate(R.layout.item_restaurant_discounts_en, flowLayout, false).findViewById(R.id.tv_discounts_info_en);
                    discountsInfo.setText(couponTag.tag);
                    // The item is inflated without attaching it to the flow layout, so getRootView
                    // returns the inflated item's own root, which the adapter hands out as is.
                    viewList.add(discountsInfo.getRootView());
                    shownTags.add(couponTag);
                }
            }

            flowLayout.setAdapter(new TagAdapter<View>(viewList) {
                @Override
                public boolean setSelected(int index, View view) {
                    return false;
                }

                @Override
                public View getView(FlowLayout parent, int position, View objcet) {
                    return objcet;
                }
            });

            // Any tag tap requests the store offers. The click event is logged only when the
            // position falls inside the shown tags and a bean is set.
            flowLayout.setOnTagClickListener((view, position, parent) -> {
                if (listener != null) {
                    listener.requestStoreOffers();
                }
                if (shownTags.size() > position) {
                    RestaurantsBean.CouponTagsBean couponTagsBean = shownTags.get(position);
                    if (couponTagsBean != null && restaurantsBean != null) {
                        GrowingIOUtils.initGrowingIo(GioBaseEventTracker.restOffersCouponClick(String.valueOf(restaurantsBean.id),
                                couponTagsBean.cardId, couponTagsBean.cardType));
                    }
                }
                return false;
            });
        } else {
            flowLayout.setVisibility(View.GONE);
        }
    }


    /**
     * The row count follows the list size. With 1 entry, only row one shows. With 2 entries, both
     * rows show, without the count or arrow. With 3 or more, for example 3, both rows show plus
     * the arrow and a count formatted from restaurant_specialOffersNumber with 3; entries past the
     * second only add to the count. A null or empty list hides everything.
     */
    private void initSpecialOffer(List<RestaurantsBean.DescTagsBean> discountsData) {
        if (discountsData != null && !discountsData.isEmpty()) {
            if (discountsData.size() == 1) {
                setDiscountsOne(true);
                setDiscountsTwo(false);
                setDiscountsThree(false);
                // The icon URL is built from the entry's icon field by
                // RequestUtils.assembleImageUrl.
                discountsTagOne.setErrorHolder(0).setPlaceHolder(0).loadImageByUrl(RequestUtils.assembleImageUrl(discountsData.get(0).icon));
                discountsDescOne.setText(discountsData.get(0).desc);
            } else {
                setDiscountsOne(true);
                setDiscountsTwo(true);
                setDiscountsThree(discountsData.size() != 2);
                discountsTagOne.setErrorHolder(0).setPlaceHolder(0).loadImageByUrl(RequestUtils.assembleImageUrl(discountsData.get(0).icon));
                discountsDescOne.setText(discountsData.get(0).desc);
                discountsTagTwo.setErrorHolder(0).setPlaceHolder(0).loadImageByUrl(RequestUtils.assembleImageUrl(discountsData.get(1).icon));
                discountsDescTwo.setText(discountsData.get(1).desc);
                // The count text is also set when there are exactly 2 entries, but it stays hidden
                // in that case.
                specialOfferNumber.setText(String.format(context.getResources().getString(R.string.restaurant_specialOffersNumber), discountsData.size()));
            }
        } else {
            setDiscountsOne(false);
            setDiscountsTwo(false);
            setDiscountsThree(false);
        }
    }

    private void setDiscountsOne(boolean visible) {
        discountsTagOne.setVisibility(visible ? View.VISIBLE : View.GONE);
        discountsDescOne.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setDiscountsTwo(boolean visible) {
        discountsTagTwo.setVisibility(visible ? View.VISIBLE : View.GONE);
        discountsDescTwo.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The arrow and the count text are always shown or hidden together.
     */
    private void setDiscountsThree(boolean visible) {
        discountsArrow.setVisibility(visible ? View.VISIBLE : View.GONE);
        specialOfferNumber.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * The banner shows only for a non-empty usableCoupon string.
     */
    private void initWelfare(String usableCoupon) {
        welfareView.setVisibility(TextUtils.isEmpty(usableCoupon) ? View.GONE : View.VISIBLE);
        welfareView.initData(usableCoupon, () -> {
            // When signed out, the login screen opens with a slide-from-bottom animation; this
            // cast needs the context to be an Activity.
            if (!CacheManager.isLogin(context)) {
                LoginUtils.initLogin(context, 0, false);
                ((Activity) context).overridePendingTransition(R.anim.activity_show_from_bottom, R.anim.activity_no_anima);
            } else {
                if (listener != null) {
                    listener.requestAvailableCoupons();
                }
                // The click event reads the id of the bean kept by initData.
                GrowingIOUtils.initGrowingIo(GioBaseEventTracker.restOffersReminderClick(String.valueOf(this.restaurantsBean.id)));
            }
        });
        // Logged on every call that leaves the banner visible while a bean is set, so it fires
        // from both initData and refreshView.
        if (welfareView.getVisibility() == View.VISIBLE && this.restaurantsBean != null) {
            GrowingIOUtils.initGrowingIo(GioBaseEventTracker.restOffersReminderView(String.valueOf(this.restaurantsBean.id)));
        }
    }

    @Override
    public void onNotFastClickCallBack(View v) {
        // The arrow and the count text lead to the same action; the more-offers click is only
        // logged once a bean is set.
        if (v.getId() == R.id.iv_discounts_en_arrow || v.getId() == R.id.tv_special_offer_number_en) {
            if (listener != null) {
                listener.requestStoreOffers();
            }
            if (restaurantsBean != null) {
                GrowingIOUtils.initGrowingIo(GioBaseEventTracker.restMoreOffersClick(String.valueOf(this.restaurantsBean.id)));
            }
        }
    }
}
