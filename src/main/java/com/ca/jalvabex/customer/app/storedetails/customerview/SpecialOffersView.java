/*
 * Lists a merchant's special offer tags, showing the first three with a toggle to expand to all
 * and collapse again. initData fetches every tag from StoreDetailsManager into allTagsList and
 * copies a subset into customTagsList, the one list given to the adapter. The toggle refills that
 * same list in place and notifies the adapter. The more icon's selected state records whether the
 * list is expanded.
 */
package com.ca.jalvabex.customer.app.storedetails.customerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.storedetails.adapter.SpecialOffersAdapter;
import com.ca.jalvabex.customer.app.storedetails.manager.StoreDetailsManager;
import com.ca.jalvabex.customer.base.BaseCustomView;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.bean.SpecialOffersBean;

import java.util.ArrayList;

/**
 * Description: 商家使用的特殊优惠
 */
@Deprecated
public class SpecialOffersView extends BaseCustomView {

    private RecyclerView specialOffersList;
    /**
     * The list the adapter displays; it is always refilled in place so the adapter sees changes
     * after notifyDataSetChanged.
     */
    private ArrayList<SpecialOffersBean> customTagsList = new ArrayList<>();
    /**
     * Holds the first three tags, and is filled only when there are more than three.
     */
    private ArrayList<SpecialOffersBean> threeTagsList = new ArrayList<>();
    private ArrayList<SpecialOffersBean> allTagsList = new ArrayList<>();
    private SpecialOffersAdapter specialOffersAdapter;


    private ImageView moreIv;
    private TextView moreTv;

    public SpecialOffersView(Context context) {
        super (context);
    }

    public SpecialOffersView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super (context, attrs);
    }

    public SpecialOffersView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super (context, attrs, defStyleAttr);
    }

    public SpecialOffersView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super (context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected void initView(View view) {
        // Hidden until initData finds at least one tag.
        setVisibility (GONE);
        specialOffersList = view.findViewById (R.id.special_offers_list);
        specialOffersList.setNestedScrollingEnabled (false);
        specialOffersList.setHasFixedSize (true);
        specialOffersList.setFocusable (false);
        specialOffersList.setLayoutManager (new LinearLayoutManager (context));
        moreIv = view.findViewById (R.id.special_offers_more_iv);
        moreTv = view.findViewById (R.id.special_offers_more_tv);
        view.findViewById (R.id.special_offers_more_iv).setOnClickListener (this);
        view.findViewById (R.id.special_offers_more_tv).setOnClickListener (this);


    }

    public void initData(RestaurantsBean bean) {
        allTagsList.clear();
        allTagsList.addAll(StoreDetailsManager.getInstance().getAllTagsList(bean));
        // With no tags, the method returns and leaves the visibility and adapter from before
        // unchanged.
        if (allTagsList == null || allTagsList.size() <= 0) {
            return;
        }
        setVisibility (VISIBLE);
        // The toggle is offered only for more than three tags; with three or fewer, every tag is
        // shown and the icon and text are hidden.
        boolean isNeedToShowMore = allTagsList.size () > 3;
        customTagsList.clear ();
        if (isNeedToShowMore) {
            // The unselected icon means collapsed, and each fill resets to that state.
            moreIv.setSelected (false);
            moreIv.setImageResource (R.mipmap.ic_arrow_black_down);
            moreTv.setText (context.getResources ().getString (R.string.store_detail_more));
            threeTagsList.clear ();
            threeTagsList.add (allTagsList.get (0));
            threeTagsList.add (allTagsList.get (1));
            threeTagsList.add (allTagsList.get (2));
            customTagsList.addAll (threeTagsList);
        } else {
            customTagsList.addAll (allTagsList);
        }

        moreIv.setVisibility (isNeedToShowMore ? VISIBLE : GONE);
        moreTv.setVisibility (isNeedToShowMore ? VISIBLE : GONE);
        // A new adapter is made on each call, but it wraps the same customTagsList instance.
        specialOffersAdapter = new SpecialOffersAdapter (context, customTagsList);
        specialOffersList.setAdapter (specialOffersAdapter);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onNotFastClickCallBack(View v) {

        if (v.getId () == R.id.special_offers_more_iv || v.getId () == R.id.special_offers_more_tv) {
            // The icon, the text and the list all read the selected state before it is flipped at
            // the end; for example, with five tags, the first tap shows all five with the collapse
            // text and an up arrow, and the next tap returns to three.
            moreIv.setImageResource (moreIv.isSelected () ? R.mipmap.ic_arrow_black_down : R.mipmap.ic_arrow_black_up);
            moreTv.setText (moreIv.isSelected () ? context.getResources ().getString (R.string.store_detail_more) : context.getResources ().getString (R.string.store_detail_collapse));

            customTagsList.clear ();
            customTagsList.addAll (moreIv.isSelected () ? threeTagsList : allTagsList);
            specialOffersAdapter.notifyDataSetChanged ();
            moreIv.setSelected (!moreIv.isSelected ());

        }

    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_merchant_special_offers;
    }
}
