/*
 * Shows a titled, horizontally scrolling strip of restaurant cards and reports views and clicks to
 * the home event tracker. initView binds the title, the "see all" text and the list, and gives the
 * list a horizontal layout manager; initData needs those fields, so it has to be called after
 * initView. initData then fills the title and adapter, sets up the "see all" path and the per-card
 * path, and sends one view event. The type string picks which of three tracker event families
 * every event uses. Any other type still shows the list and navigates, but sends no events.
 */
package com.ca.jalvabex.customer.app.main.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.Restaurant.common.net.ClassifyScreenRequestParams;
import com.ca.jalvabex.customer.app.Restaurant.model.RestaurantBean;
import com.ca.jalvabex.customer.app.home.HomeContact;
import com.ca.jalvabex.customer.app.main.adapter.EnDiscountMerchantAdapter;
import com.ca.jalvabex.customer.app.main.entity.EnDiscountMerchantsBean;
import com.ca.jalvabex.customer.business.customTemplates.view.BaseCustomTemplateView;
import com.ca.jalvabex.customer.business.gioTracker.EnHomeEventTracker;
import com.ca.jalvabex.customer.utils.FastClickUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.BounceRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class EnDiscountMerchantView extends BaseCustomTemplateView implements LifecycleObserver {
    private TextView tvSeeAll;
    private TextView tvTitle;
    private BounceRecyclerView rvRecommendedDishes;

    public EnDiscountMerchantView(Context context) {
        super(context);
    }

    public EnDiscountMerchantView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EnDiscountMerchantView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EnDiscountMerchantView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initView(View view) {
        tvSeeAll = view.findViewById(R.id.tv_see_all_merchant_en);
        tvTitle = view.findViewById(R.id.tv_title_discount_merchant);
        rvRecommendedDishes = view.findViewById(R.id.rv_discount_merchant_en);

        // A fixed size tells RecyclerView that adapter changes do not resize it. Disabling nested
        // scrolling and focus keeps the strip from joining the parent's scrolling or taking focus.
        rvRecommendedDishes.setHasFixedSize(true);
        rvRecommendedDishes.setNestedScrollingEnabled(false);
        rvRecommendedDishes.setFocusable(false);

        // Horizontal and not reversed, so the first restaurant in detail sits at the start edge.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        rvRecommendedDishes.setLayoutManager(layoutManager);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_discount_merchant_en;
    }

    public void initData(EnDiscountMerchantsBean discountMerchantsBean, String type, HomeContact.View listener) {
        // On null or empty data it returns before touching anything. The view keeps the title,
        // adapter and listeners from any earlier call, and no view event is sent.
        if (discountMerchantsBean == null || discountMerchantsBean.value == null || discountMerchantsBean.value.detail == null || discountMerchantsBean.value.detail.isEmpty()) {
            return;
        }
        // The listener is replaced on each call and captures this call's bean, type and listener.
        tvSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that FastClickUtils reports as too quick are dropped before any navigation
                // or tracking.
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                // Navigation runs before the request null check, so the full list still opens when
                // request is null; only the tracking below is skipped.
                if (listener != null) {
                    listener.goToEnRestaurantListActivity(discountMerchantsBean.value.request, String.valueOf(discountMerchantsBean.value.preferShippingType));
                }
                EnDiscountMerchantsBean.RequestBean requestBean = discountMerchantsBean.value.request;
                if (requestBean == null) {
                    return;
                }

                // Character ids are turned into strings for the tracker, and the screen items are
                // passed through as they are.
                ArrayList<String> characterIds = Utils.intListToStringList(requestBean.getCharacterIdList());
                ArrayList<ClassifyScreenRequestParams.Item> items = requestBean.getItems();

                // TextUtils.equals is null-safe, so a null type matches none of the branches.
                if (TextUtils.equals(type, "discountMerchantsEn")) {
                    EnHomeEventTracker.Companion.getInstance().sendENHomeRecRestsViewAllClickEvent(characterIds, items);
                } else if (TextUtils.equals(type, "preferentialMerchants")) {
                    EnHomeEventTracker.Companion.getInstance().sendENHomeRecPromoRestsViewAllClickEvent(characterIds, items);
                } else if (TextUtils.equals(type, "categoryMerchants")) {
                    EnHomeEventTracker.Companion.getInstance().sendENHomeRecCateRestsViewAllClickEvent(characterIds, items);
                }
            }
        });
        tvTitle.setText(discountMerchantsBean.value.title);
        // A new adapter is built on every call over the detail list, which replaces the previous
        // one.
        EnDiscountMerchantAdapter adapter = new EnDiscountMerchantAdapter(context, discountMerchantsBean.value.detail);
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (FastClickUtils.isFastClick()) {
                return;
            }
            // Position is checked against the adapter's own data, so a click past its end is
            // ignored.
            if (adapter1.getData() != null && adapter1.getData().size() > position) {
                RestaurantBean bean = (RestaurantBean) adapter1.getData().get(position);
                if (listener != null && bean != null) {
                    // Navigation needs both a listener and a bean; tracking below needs only the
                    // bean.
                    listener.goToRestaurantActivity(bean.id, -1, bean.rTraceId, discountMerchantsBean.value.preferShippingType);
                }
                if (bean == null) {
                    return;
                }
                String restId = String.valueOf(bean.id);

                if (TextUtils.equals(type, "discountMerchantsEn")) {
                    EnHomeEventTracker.Companion.getInstance().sendENHomeRecRestsClickEvent(restId);
                } else if (TextUtils.equals(type, "preferentialMerchants")) {
                    EnHomeEventTracker.Companion.getInstance().sendENHomeRecPromoRestsClickEvent(restId);
                } else if (TextUtils.equals(type, "categoryMerchants")) {
                    EnHomeEventTracker.Companion.getInstance().sendENHomeRecCateRestsClickEvent(restId);
                }
            }
        });

        rvRecommendedDishes.setAdapter(adapter);

        // Ids come from the same detail list the adapter shows, minus null entries.
        List<String> restIds = getRestIdList(discountMerchantsBean.value.detail);

        if (TextUtils.equals(type, "discountMerchantsEn")) {
            EnHomeEventTracker.Companion.getInstance().sendENHomeRecRestsViewEvent(restIds);
        } else if (TextUtils.equals(type, "preferentialMerchants")) {
            EnHomeEventTracker.Companion.getInstance().sendENHomeRecPromoRestsViewEvent(restIds);
        } else if (TextUtils.equals(type, "categoryMerchants")) {
            EnHomeEventTracker.Companion.getInstance().sendENHomeRecCateRestsViewEvent(restIds);
        }
    }

    /**
     * Null entries are skipped, so [id 5, null, id 9] gives ["5", "9"], and a null list gives an
     * empty list.
     */
    private List<String> getRestIdList(List<RestaurantBean> list) {
        List<String> restIds = new ArrayList<>();
        if (list != null) {
            for (RestaurantBean bean : list) {
                if (bean != null) {
                    restIds.add(String.valueOf(bean.id));
                }
            }
        }
        return restIds;
    }


    /**
     * Left empty; all clicks here go through the listeners set in initData.
     */
    @Override
    public void onNotFastClickCallBack(View view) {


    }


}
