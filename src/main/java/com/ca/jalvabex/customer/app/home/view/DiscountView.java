/*
 * Shows a titled, horizontally scrolling list of discount entries. initView fixes the recycler's
 * horizontal layout once. initData either hides the whole view when there are no entries, or fills
 * the title and attaches a new DiscountAdapter. Tapping an item opens the restaurant screen
 * through the home view when one is given, and sends a tracking event when both ids are present.
 */
package com.ca.jalvabex.customer.app.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.home.HomeContact;
import com.ca.jalvabex.customer.app.home.HomeEventTracker;
import com.ca.jalvabex.customer.app.home.adapter.DiscountAdapter;
import com.ca.jalvabex.customer.bean.DiscountBean;
import com.ca.jalvabex.customer.business.customTemplates.view.BaseCustomTemplateView;
import com.ca.jalvabex.customer.widget.BounceRecyclerView;

import java.util.List;

/**
 * describe: home page this week discount view
 **/
public class DiscountView extends BaseCustomTemplateView {
    private BounceRecyclerView rvDiscount;
    private TextView tvTitle;
    private DiscountAdapter discountAdapter;


    private String shippingType;

    public void setShippingType(String shippingType) {
        this.shippingType = shippingType;
    }

    public DiscountView(Context context) {
        super(context);
    }

    public DiscountView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscountView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DiscountView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initView(View layoutView) {
        tvTitle = layoutView.findViewById(R.id.tv_template_title);
        rvDiscount = layoutView.findViewById(R.id.rv_horizontal_recycler);
        // Turning off nested scrolling keeps the horizontal list from dispatching nested scroll
        // events to a scrolling parent; a fixed size tells the recycler that adapter changes do
        // not resize it.
        rvDiscount.setNestedScrollingEnabled(false);
        rvDiscount.setHasFixedSize(true);
        rvDiscount.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * set recycler view data source
     */
    public void initData(DiscountBean discountBean, HomeContact.View homeView) {
        // discountBean and its value are dereferenced without checks, so both must be non-null.
        List<DiscountBean.ValueBean.DetailBean> detail = discountBean.value.detail;
        // A null or empty detail list hides the view and returns before any adapter is set, so a
        // previously set adapter stays attached while the view is hidden.
        if (detail == null || detail.size() <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        // A null or empty title falls back to the home_discount string resource.
        if (!TextUtils.isEmpty(discountBean.value.title)) {
            tvTitle.setText(discountBean.value.title);
        } else {
            tvTitle.setText(context.getResources().getString(R.string.home_discount));
        }

        // A fresh adapter replaces any earlier one on every call with data.
        discountAdapter = new DiscountAdapter(context, detail);
        discountAdapter.openLoadAnimation();
        rvDiscount.setAdapter(discountAdapter);
        discountAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped entry is looked up by position in the adapter's data; a null entry ends
            // the click with no navigation and no tracking.
            DiscountBean.ValueBean.DetailBean detailBean = (DiscountBean.ValueBean.DetailBean) adapter.getData().get(position);
            if (detailBean == null) {
                return;
            }
            if (homeView != null) {
                // Passes the restaurant id, the item id, an empty string and the preferred
                // shipping type; the shipping type is taken from the bean's value level, not from
                // the item.
                homeView.goToRestaurantActivity(detailBean.restaurantId,
                        detailBean.id,
                        "",
                        discountBean.value.preferShippingType);
            }
            // Both ids are converted with toString, so tracking is sent only when neither is null,
            // while navigation above runs regardless.
            if (detailBean.getId() != null && detailBean.getRestaurantId() != null) {
                HomeEventTracker.getInstance().sendHomeLatestDealsClickEvent(detailBean.getRestaurantId().toString(), detailBean.getId().toString());
            }
        });
    }



    @Override
    protected int setLayoutId() {
        return R.layout.layout_discount_week;
    }

    @Override
    public void onNotFastClickCallBack(View v) {

    }
}
