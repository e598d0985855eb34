/*
 * Lists a restaurant's promotional tags in a RecyclerView and hides the whole view when there are
 * none. initData refills allTagsList from StoreDetailsManager. Three or fewer tags are shown
 * directly; more than three start collapsed to the first three, with a more/less toggle row. The
 * adapter is given customTagsList, and each click on the toggle row refills that same list from
 * threeTagsList or allTagsList, notifies the adapter, and swaps the row's text and arrow. A
 * tracking event is sent only on expand.
 */
package com.ca.jalvabex.customer.business.restaurants.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.storedetails.manager.StoreDetailsManager;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.bean.SpecialOffersBean;
import com.ca.jalvabex.customer.business.gioTracker.StoreDetailsEventTracker;
import com.ca.jalvabex.customer.business.restaurants.adapter.SpecialOffersAdapter;
import com.ca.jalvabex.customer.manager.CacheManager;

import java.util.ArrayList;

/**
 * SpecialOffers
 */
@SuppressLint("ViewConstructor")
public class SpecialOffersView extends BaseRestaurantsView {

    private RecyclerView rvSpecialOffers;
    private ImageView ivMore;
    private TextView tvMore;
    private LinearLayout llSpecialOffers;
    private SpecialOffersAdapter specialOffersAdapter;
    /**
     * Final and only ever cleared and refilled, so the list object handed to the adapter in
     * initData is the same one the toggle updates.
     */
    private final ArrayList<SpecialOffersBean> customTagsList = new ArrayList<>();
    /**
     * Copy of the first three tags, used to restore the collapsed state.
     */
    private final ArrayList<SpecialOffersBean> threeTagsList = new ArrayList<>();
    private final ArrayList<SpecialOffersBean> allTagsList = new ArrayList<>();
    /**
     * True while all tags are shown; initData resets it to false whenever it sets up the collapsed
     * state.
     */
    private boolean isUnfold = false;


    public SpecialOffersView(Context context) {
        super(context);
    }

    public SpecialOffersView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SpecialOffersView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SpecialOffersView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected int setLayoutId() {
        return R.layout.layout_special_offers;
    }

    @Override
    protected void initView(View view) {
        // Stays hidden until initData finds at least one tag.
        setVisibility(GONE);
        ImageView ivSpecialOffers = view.findViewById(R.id.iv_special_offers);
        // The promotion badge image is chosen by language once, here, not on each initData.
        if (CacheManager.isEnglishLanguage(context)) {
            ivSpecialOffers.setImageResource(R.mipmap.ic_special_offers_en);
        } else {
            ivSpecialOffers.setImageResource(R.mipmap.ic_special_offers_ch);
        }
        llSpecialOffers = view.findViewById(R.id.ll_special_offers);
        llSpecialOffers.setOnClickListener(this);
        tvMore = view.findViewById(R.id.tv_more_special_offers);
        ivMore = view.findViewById(R.id.iv_more_special_offers);
        rvSpecialOffers = view.findViewById(R.id.rv_special_offers);
        // Nested scrolling and focus are turned off so this list neither scrolls on its own nor
        // takes focus.
        rvSpecialOffers.setNestedScrollingEnabled(false);
        rvSpecialOffers.setHasFixedSize(true);
        rvSpecialOffers.setFocusable(false);
        rvSpecialOffers.setLayoutManager(new LinearLayoutManager(context));
    }

    public void initData(RestaurantsBean restaurantsBean) {
        this.restaurantsBean = restaurantsBean;
        allTagsList.clear();
        // Clearing first makes a repeated initData replace the tags instead of appending to them.
        allTagsList.addAll(StoreDetailsManager.getInstance().getAllTagsList(restaurantsBean));
        // With no tags the view is hidden.
        if (allTagsList != null && allTagsList.size() > 0) {
            setVisibility(VISIBLE);
            // Example: with 5 tags the list starts with tags 0–2 and the row shows the "more"
            // string; expanding shows all 5, and collapsing returns to the same 3.
            if (allTagsList.size() > 3) {
                llSpecialOffers.setVisibility(VISIBLE);
                isUnfold = false;
                tvMore.setText(context.getResources().getString(R.string.restaurants_tagMore));
                ivMore.setImageResource(R.mipmap.ic_arrow_black_down);
                //显示三条
                threeTagsList.clear();
                threeTagsList.add(allTagsList.get(0));
                threeTagsList.add(allTagsList.get(1));
                threeTagsList.add(allTagsList.get(2));
                customTagsList.clear();
                customTagsList.addAll(threeTagsList);
            } else {
                // With three or fewer tags all of them are shown, and the toggle row is hidden.
                llSpecialOffers.setVisibility(GONE);
                customTagsList.clear();
                customTagsList.addAll(allTagsList);
            }
            // A new adapter is built on every call that has tags, always bound to customTagsList.
            specialOffersAdapter = new SpecialOffersAdapter(context, customTagsList);
            rvSpecialOffers.setAdapter(specialOffersAdapter);
        } else {
            setVisibility(GONE);
        }
    }


    @Override
    public void onNotFastClickCallBack(View view) {
        // initData makes this row visible only in the same call that creates specialOffersAdapter,
        // which the toggle below relies on.
        if (view.getId() == R.id.ll_special_offers) {
            if (isUnfold) {//收起
                isUnfold = false;
                customTagsList.clear();
                customTagsList.addAll(threeTagsList);
                specialOffersAdapter.notifyDataSetChanged();
                tvMore.setText(context.getResources().getString(R.string.restaurants_tagMore));
                ivMore.setImageResource(R.mipmap.ic_arrow_black_down);
            } else {//展开
                // Expanding also reports the restaurant id to the store-details tracker;
                // collapsing sends nothing.
                isUnfold = true;
                customTagsList.clear();
                customTagsList.addAll(allTagsList);
                specialOffersAdapter.notifyDataSetChanged();
                tvMore.setText(context.getResources().getString(R.string.restaurants_pakeUp));
                ivMore.setImageResource(R.mipmap.ic_arrow_black_up);
                //埋点事件 查看全部优惠
                StoreDetailsEventTracker.Companion.getInstance().sendIconClickEvent(StoreDetailsEventTracker.Events.REST_PROMOTION_DETAILS_ICON_CLICK.getMark(), restaurantsBean.id);
            }
        }
    }
}
