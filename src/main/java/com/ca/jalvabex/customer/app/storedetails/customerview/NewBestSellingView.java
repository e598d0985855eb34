/*
 * Shows a horizontally scrolling list of new and best-selling items on the store home page.
 * initView prepares the RecyclerView, and initData attaches a new adapter built from the given
 * list. Item taps are forwarded through the MechantDetailsCallBack once two utility checks allow
 * them.
 */
package com.ca.jalvabex.customer.app.storedetails.customerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.storedetails.adapter.NewBestSellingAdapter;
import com.ca.jalvabex.customer.app.storedetails.entity.NewBestSellingBean;
import com.ca.jalvabex.customer.app.storedetails.observer.MechantDetailsCallBack;
import com.ca.jalvabex.customer.business.customTemplates.view.BaseCustomTemplateView;
import com.ca.jalvabex.customer.utils.FastClickUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.BounceRecyclerView;

import java.util.ArrayList;

/**
 * Description: 店铺首页 新品爆销 左右滑动模块
 */
public class NewBestSellingView extends BaseCustomTemplateView implements LifecycleObserver {

    private BounceRecyclerView rvNewBestSelling;

    public NewBestSellingView(Context context) {
        super (context);
    }

    public NewBestSellingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super (context, attrs);
    }

    public NewBestSellingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super (context, attrs, defStyleAttr);
    }

    public NewBestSellingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super (context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initView(View view) {
        rvNewBestSelling = view.findViewById (R.id.rv_new_best_selling);
        // Nested scrolling is turned off so this horizontal list does not take part in the
        // scrolling of its parent page.
        rvNewBestSelling.setHasFixedSize (true);
        rvNewBestSelling.setNestedScrollingEnabled (false);
        // Keeps the list from taking focus, so it cannot pull the enclosing page's scroll position
        // toward itself.
        rvNewBestSelling.setFocusable (false);
        rvNewBestSelling.setLayoutManager (new LinearLayoutManager (context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void initData(ArrayList<NewBestSellingBean> bestList, boolean isOnShow, MechantDetailsCallBack callBack){
        // A null or empty list returns early and leaves any adapter from an earlier call in place.
        if (bestList==null||bestList.isEmpty ()){
            return;
        }
        // A fresh adapter is created on each call; isOnShow is passed straight through to it and
        // is not used elsewhere in this view.
        NewBestSellingAdapter newBestSellingAdapter = new NewBestSellingAdapter (context, bestList, isOnShow);
        newBestSellingAdapter.openLoadAnimation ();
        newBestSellingAdapter.setOnItemClickListener ((adapter, view, i) -> {
            // The item is forwarded only when FastClickUtils.isFastClick and Utils.isAnArray both
            // return false for this adapter and position.
            if (!FastClickUtils.isFastClick () && !Utils.isAnArray (adapter, i)) {
                if (callBack!=null){
                    // The cast relies on the adapter's data holding the NewBestSellingBean items
                    // passed into initData.
                    callBack.clickNewBestSellingItem ((NewBestSellingBean)adapter.getData ().get (i));
                }
            }
        });
        rvNewBestSelling.setAdapter (newBestSellingAdapter);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_new_best_selling;
    }

    @Override
    public void onNotFastClickCallBack(View v) {

    }
}
