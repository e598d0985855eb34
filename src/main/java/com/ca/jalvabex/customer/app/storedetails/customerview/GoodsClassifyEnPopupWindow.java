/*
 * Bottom popup that lists goods categories. showPopupWindow stores the list, builds a new adapter
 * that marks the current category and scrolls to it, then shows the window and plays the move-up
 * animation on the content layout. Tapping a category reports its id to the callback and dismisses
 * the popup with animation; the top area and the close icon dismiss it the same way.
 */
package com.ca.jalvabex.customer.app.storedetails.customerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.utils.CollectionUtils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.storedetails.adapter.GoodsClassifyEnAdapter;
import com.ca.jalvabex.customer.app.storedetails.observer.MechantDetailsCallBack;
import com.ca.jalvabex.customer.bean.GoodsCategoryBean;
import com.ca.jalvabex.customer.widget.LinearLayoutManagerWithScrollTop;
import com.ca.jalvabex.customer.widget.popupwindow.BasePopupwindow;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 商品分类bottom dialog
 *
 */

@SuppressLint("StaticFieldLeak")
public class GoodsClassifyEnPopupWindow extends BasePopupwindow {
    private RecyclerView rvGoodsClassify;
    private GoodsClassifyEnAdapter goodsClassifyAdapter;
    /**
     * Replaced on every showPopupWindow with whatever list the caller passes.
     */
    private List<GoodsCategoryBean> goodsDetailsList = new ArrayList<>();
    private LinearLayoutManagerWithScrollTop linearLayoutManager;
    private LinearLayout llGoodsClassify;

    public GoodsClassifyEnPopupWindow(Context context) {
        super(context);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.popuwindow_goods_classify_en;
    }


    @Override
    protected void initView(View dialog) {
        llGoodsClassify = (LinearLayout) dialog.findViewById(R.id.ll_goods_classify);
        rvGoodsClassify = (RecyclerView) dialog.findViewById(R.id.rv_goods_classify);
        // The layout manager is kept in a field so initGoodsClassifyList can scroll the selected
        // category into place.
        linearLayoutManager = new LinearLayoutManagerWithScrollTop(context);
        rvGoodsClassify.setLayoutManager(linearLayoutManager);
        dialog.findViewById(R.id.v_top_goods_classify).setOnClickListener(this);
        dialog.findViewById(R.id.iv_close_goods_classify).setOnClickListener(this);
    }

    @Override
    public void onNotFastClickCallBack(View v) {
        // Both the top area and the close icon run the same animated dismissal.
        if (v.getId() == R.id.v_top_goods_classify) {
            animationAndDismiss(llGoodsClassify);
        } else if (v.getId() == R.id.iv_close_goods_classify) {
            animationAndDismiss(llGoodsClassify);
        }
    }

    /**
     * 展示当前popwindow
     *
     * @param view             视图
     * @param goodsDetailsList 商品分类列表
     * @param currentId        当前选中的分类id
     * @param listener         列表item点击
     */
    public void showPopupWindow(View view, List<GoodsCategoryBean> goodsDetailsList, int currentId, MechantDetailsCallBack listener) {
        // The list must be stored before initGoodsClassifyList, because the adapter, the click
        // handler and the position lookup all read this field.
        this.goodsDetailsList = goodsDetailsList;
        initGoodsClassifyList(currentId, listener);
        showPopuwindow(view);
        startMoveUpAnim(llGoodsClassify);
    }

    /**
     * 初始化商品分类列表
     *
     * @param position 当前选中的分类id
     * @param listener 点击事件的回调
     */
    private void initGoodsClassifyList(int position, MechantDetailsCallBack listener) {
        // A new adapter is built on each show; its last argument is the selected category id, not
        // a row index.
        goodsClassifyAdapter = new GoodsClassifyEnAdapter(context, goodsDetailsList, position);
        goodsClassifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This position is the tapped row index, and it shadows the outer category id. The
                // callback only gets the id when the row is in range and its bean is not null, but
                // the popup is dismissed either way.
                if (listener != null && CollectionUtils.checkPositionInCollection(goodsDetailsList, position) && goodsDetailsList.get(position) != null) {
                    listener.clickGoodsClassifyItem(goodsDetailsList.get(position).id);
                }
                animationAndDismiss(llGoodsClassify);
            }
        });
        rvGoodsClassify.setAdapter(goodsClassifyAdapter);
        // Turns the category id into a row index; an offset of 0 puts that row at the top of the
        // list.
        int goods_list_position = getSelectedPosition(position, goodsDetailsList);
        linearLayoutManager.scrollToPositionWithOffset(goods_list_position, 0);
    }

    // Index of the category with the given id; the list size when none matches
    private int getSelectedPosition(int position, List<GoodsCategoryBean> goodsDetailsList) {
        // Counts rows before the match. For ids [5, 8, 9] and id 8, the count rises once at i = 0
        // and the loop breaks at i = 1, giving 1; for id 7 it reaches 3. A null or empty list
        // gives 0.
        int goods_list_position = 0;
        if (goodsDetailsList != null && !goodsDetailsList.isEmpty()) {
            for (int i = 0; i < goodsDetailsList.size(); i++) {
                if (goodsDetailsList.get(i).id == position) {
                    break;
                }
                goods_list_position++;
            }
        }
        return goods_list_position;
    }
}
