/*
 * Shows a titled horizontal strip of brand items whose taps open the take-out screen. initView
 * sets up the strip's widgets and layout, and initData then fills in the title and attaches a new
 * adapter, so initView must have run before initData. Each tap passes the tapped item's detail
 * string and the template's preferred shipping type to TakeOutActivity, then reports the click to
 * the homepage tracker.
 */
package com.ca.jalvabex.customer.business.customTemplates.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.ListTemplate.BrandRecommendBean;
import com.ca.jalvabex.customer.business.customTemplates.adapter.BrandRecommendAdapter;
import com.ca.jalvabex.customer.business.gioTracker.HomepageEventTracker;
import com.ca.jalvabex.customer.business.takeOut.activity.TakeOutActivity;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.BounceRecyclerView;
import com.chad.library.adapter.base.divider.RecycleViewDivider;

import java.util.List;

/*
*
 *多重复用模板
 */
public class BrandRecommendationView extends BaseCustomTemplateView {
    private TextView tvTitle;
    private BounceRecyclerView rvBrand;

    public BrandRecommendationView(Context context) {
        super(context);
    }

    public BrandRecommendationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandRecommendationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BrandRecommendationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_brand_recommendation;
    }

    @Override
    public void onNotFastClickCallBack(View v) {

    }

    @Override
    protected void initView(View conertView) {
        tvTitle = conertView.findViewById(R.id.tv_template_title);
        rvBrand = conertView.findViewById(R.id.rv_horizontal_recycler);
        // Nested scrolling is off so the horizontal strip does not feed its scrolling into an
        // enclosing scroll container. Items run left to right, with no reversal.
        rvBrand.setNestedScrollingEnabled(false);
        rvBrand.setHasFixedSize(true);
        LinearLayoutManager brandLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rvBrand.setLayoutManager(brandLayoutManager);
        // Adds a 10 dp white gap between items, converted to pixels for the current screen
        // density.
        rvBrand.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, Utils.dip2px(context, 10), context.getResources().getColor(R.color.color_FFFFFF)));
    }

    public void initData(BrandRecommendBean entityData) {
        // An empty or null title falls back to the built-in brand recommendation string.
        if (!TextUtils.isEmpty(entityData.value.title))
            tvTitle.setText(entityData.value.title);
        else
            tvTitle.setText(context.getResources().getString(R.string.home_brandRecommendation));
        List<BrandRecommendBean.ValueBean.DetailBean> rvList = entityData.value.detail;
        // A new adapter is created on every initData call and replaces whatever the strip showed
        // before.
        BrandRecommendAdapter brandAdapter = new BrandRecommendAdapter(context, rvList);
        brandAdapter.openLoadAnimation();
        // The listener captures rvList, so position indexes the same list the adapter was built
        // from.
        brandAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_TAKE_OUT_CHARACTER", rvList.get(position).detail);
            bundle.putBoolean("KEY_TAKE_OUT_SHOW_GOODS", false);
            // The shipping type comes from the whole template, not from the tapped item, so every
            // item passes the same value.
            bundle.putString("KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE", entityData.value.preferShippingType);
            Intent skipIntent=new Intent();
            skipIntent.setClass(context, TakeOutActivity.class);
            skipIntent.putExtras(bundle);
            context.startActivity(skipIntent);
            // The tracking event is sent after the activity is started, with the tapped item's
            // detail string as its payload.
            HomepageEventTracker.Companion.getInstance().sendClickEvent(HomepageEventTracker.Events.HOME_CHAIN_RESTS_CLICK.getMark(),rvList.get(position).detail);
        });
        rvBrand.setAdapter(brandAdapter);
    }
}
