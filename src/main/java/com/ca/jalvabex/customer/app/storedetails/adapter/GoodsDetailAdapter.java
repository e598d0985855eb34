/*
 * Drives a two-level expandable list of dish options. GoodsParentItem rows are option groups and
 * GoodsChildItem rows are their choices, and each is mapped to its own layout through
 * EntityConstants. Tapping a parent expands or collapses it. Tapping a child selects or unselects
 * it within its parent's sub-items, records the change in selectGoodsChildItems through
 * obtainSelectGoodsAttr, calls the ChildItemClickListener and redraws the list. Callers read the
 * chosen and unchosen options through the two getters, and the stock check in select applies only
 * after setCarGoods has supplied a cart entry.
 */
package com.ca.jalvabex.customer.app.storedetails.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.storedetails.entity.RestaurantsBeanTidy;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.dao.cart.CartGoods;
import com.ca.jalvabex.customer.manager.RestaurantGoodsManager;
import com.ca.jalvabex.customer.utils.ListUtilsHook;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private ChildItemClickListener childItemClickListener;
    /**
     * Running list of chosen children, added to on select and pruned on unselect;
     * getSelectGoodsDetail returns this same list object.
     */
    private List<GoodsChildItem> selectGoodsChildItems = new ArrayList<>();
    /**
     * Cleared and refilled on every getUnSelectGoodsDetail call.
     */
    private List<GoodsChildItem> unSelectGoodsChildItems = new ArrayList<>();
    /**
     * Holds the sub-item list of the parent whose child was tapped most recently.
     */
    private List<GoodsChildItem> list;
    /**
     * Computed once from the store bean; when true, child rows also show the unconverted price in
     * the dash price text.
     */
    private boolean isFullDiscount;
    /**
     * tmpCount and mCartGoods are set only through setCarGoods and are read only by the stock
     * guard in select.
     */
    private int tmpCount;
    private CartGoods mCartGoods;
    private RestaurantsBeanTidy mRestaurantsBeanTidy;

    public GoodsDetailAdapter(List<MultiItemEntity> data, RestaurantsBeanTidy bean) {
        super(data);
        this.mRestaurantsBeanTidy = bean;
        this.isFullDiscount = mRestaurantsBeanTidy != null && mRestaurantsBeanTidy.isFullDiscount();

        // Both view types are registered so the base adapter can map each entity's getItemType to
        // a layout.
        addItemType(EntityConstants.TYPE_LEVEL_PARENT, R.layout.item_dish_specifications_parent);
        addItemType(EntityConstants.TYPE_LEVEL_SON, R.layout.item_dish_specifications_child);
    }

    public void setChildItemClickListener(ChildItemClickListener childItemClickListener) {
        this.childItemClickListener = childItemClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        if (item == null) {
            return;
        }
        switch (holder.getItemViewType()) {
            case EntityConstants.TYPE_LEVEL_PARENT:
                final GoodsParentItem parentItem = (GoodsParentItem) item;
                if (parentItem == null) {
                    return;
                }

                // The explain text comes from selectExplain and is grey when ismIsRule is true,
                // red otherwise. The parent_vw view is visible only while the group is expanded,
                // and the arrow icon follows the same state.
                holder.setText(R.id.item_dish_specifications_parent_name_tv, parentItem.getmTitle())
                        .setText(R.id.item_dish_specifications_parent_explain_tv, selectExplain(parentItem))
                        .setGone(R.id.item_dish_specifications_parent_vw, parentItem.isExpanded())
                        .setTextColor(R.id.item_dish_specifications_parent_explain_tv,
                                parentItem.ismIsRule() ? FTApplication.getApp().getResources().getColor(R.color.color_666666) :
                                        FTApplication.getApp().getResources().getColor(R.color.color_FB4E44))
                        .addOnClickListener(R.id.item_dish_specifications_parent_cl)
                        .setImageResource(R.id.item_dish_specifications_parent_icon_iv,
                                parentItem.isExpanded() ? R.mipmap.icon_expand
                                        : R.mipmap.icon_collapse);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // The position is read at click time rather than bind time, so it stays
                        // correct after rows above have expanded or collapsed.
                        int pos = holder.getAdapterPosition();
                        if (parentItem.isExpanded()) {
                            collapse(pos, true);
                        } else {
                            expand(pos, true);
                        }
                    }
                });
                break;
            case EntityConstants.TYPE_LEVEL_SON:
                final GoodsChildItem childItem = (GoodsChildItem) item;
                if (childItem == null) {
                    return;
                }
                // The main price is computeSellPrice on the child's price and the store bean,
                // prefixed by the price unit and rounded to two decimals. An empty price makes
                // that view invisible and blanks the dash price. The icon depends on two
                // conditions: whether the child is selected, and whether singleOrMulti treats the
                // group as multi-select.
                holder.setText(R.id.item_dish_specifications_child_name_tv, childItem.getmTitle())
                        .setText(R.id.item_dish_specifications_child_money_iv, TextUtils.isEmpty(childItem.getmPrice()) ? "" : FTApplication.getConfig().getPriceUnit() + Utils.roundScale2ToString(RestaurantGoodsManager.getInstance().computeSellPrice(childItem.getmPrice(), mRestaurantsBeanTidy)))
                        .setVisible(R.id.item_dish_specifications_child_money_iv, !TextUtils.isEmpty(childItem.getmPrice()))
                        .setText(R.id.item_dish_specifications_child_dash_price_tv, isFullDiscount && !TextUtils.isEmpty(childItem.getmPrice()) ? FTApplication.getConfig().getPriceUnit() + Utils.roundScale2ToString(childItem.getmPrice()) : "")
                        .addOnClickListener(R.id.item_dish_specifications_child_cl)
                        .setImageResource(R.id.item_dish_specifications_child_select_iv,
                                childItem.ismIsSelected() ?
                                        singleOrMulti(childItem) ?
                                                R.mipmap.icon_multi_select :
                                                R.mipmap.icon_single_select :
                                        singleOrMulti(childItem) ?
                                                R.mipmap.icon_multi_unselect :
                                                R.mipmap.icon_single_unselect);

                // A tap toggles the child within its parent's full sub-item list and then calls
                // the listener. It redraws every row because a single-choice pick also clears the
                // child's siblings.
                holder.itemView.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    list = childItem.getGoodsParentItem().getSubItems();
                    if (childItem.ismIsSelected()) {
                        unSelect(list, childItem);
                    } else {
                        select(list, childItem);
                    }
                    if (childItemClickListener != null) {
                        childItemClickListener.click();
                    }
                    notifyDataSetChanged();
                });
                break;
            default:
                break;
        }
    }

    /**
     * Every sibling whose title equals the tapped child's title is unselected and removed from
     * selectGoodsChildItems; the multi and single branches act the same. A null sibling title
     * throws, which is caught and logged, and any changes made before it stay in place.
     */
    private void unSelect(List<GoodsChildItem> list, GoodsChildItem childItem) {
        if (list == null) {
            return;
        }
        try {
            for (int i = 0; i < list.size(); i++) {
                if (singleOrMulti(childItem)) {
                    if (list.get(i).getmTitle().equals(childItem.getmTitle())) {
                        list.get(i).setmIsSelected(false);
                        obtainSelectGoodsAttr(i, childItem.getGoodsParentItem(), list.get(i).ismIsSelected());
                    }
                } else {
                    if (list.get(i).getmTitle().equals(childItem.getmTitle())) {
                        list.get(i).setmIsSelected(false);
                        obtainSelectGoodsAttr(i, childItem.getGoodsParentItem(), list.get(i).ismIsSelected());
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.d("error", e.getMessage());
        }
    }

    /**
     * 选中
     */
    @SuppressLint("StringFormatMatches")
    private void select(List<GoodsChildItem> list, GoodsChildItem childItem) {
        if (list == null) {
            return;
        }
        try {
            for (int i = 0; i < list.size(); i++) {
                GoodsChildItem childItem1 = list.get(i);
                // The stock values do not change inside the loop, so the guard returns on the
                // first pass before any change. It trips when the cart entry tracks stock
                // (is_stock not 0) and tmpCount exceeds stock; for example, stock 5 and tmpCount 6
                // shows the limit toast and selects nothing.
                if (mCartGoods != null && mCartGoods.is_stock != 0 && tmpCount > mCartGoods.stock) {
                    CusToast.showToast(mContext.getResources().getString(R.string.goods_eachOrderStockAddCart_limt));
                    return;
                }

                if (singleOrMulti(childItem)) {
                    // 添加判断,是否允许多个选择
                    if (childItem1.getmTitle().equals(childItem.getmTitle())) {
                        // Counts the siblings already selected by filtering the parent's sub-items
                        // for ismIsSelected being true.
                        List<Boolean> isSeleted = new ArrayList<>();
                        isSeleted.add(true);
                        List<GoodsChildItem> checkItems = Utils.filter(childItem.getGoodsParentItem().getSubItems(), new ListUtilsHook<GoodsChildItem>() {
                            @Override
                            public boolean test(GoodsChildItem it) {
                                return isSeleted.contains(it.ismIsSelected());
                            }
                        });
                        // Adding this child must not exceed getmMax. For example, max 2 with 2
                        // already selected gives 3 > 2, so a toast naming the max appears and
                        // nothing changes. The limit applies only when a listener is set.
                        if (checkItems.size() + 1 > childItem.getmMax() && childItemClickListener != null) {
                            CusToast.showToast(String.format(FTApplication.getApp().getResources().getString(R.string.goodsdetail_requiredSelect), childItem.getmMax()));
                            return;
                        }
                        childItem1.setmIsSelected(true);
                        obtainSelectGoodsAttr(i, childItem.getGoodsParentItem(), childItem1.ismIsSelected());
                    }
                } else {
                    // Single choice: the matching child is selected, and every other sibling is
                    // unselected and removed from the selected list, so only the tapped title
                    // stays chosen.
                    if (childItem1.getmTitle().equals(childItem.getmTitle())) {
                        childItem1.setmIsSelected(true);
                        obtainSelectGoodsAttr(i, childItem.getGoodsParentItem(), childItem1.ismIsSelected());
                    } else {
                        childItem1.setmIsSelected(false);
                        obtainSelectGoodsAttr(i, childItem.getGoodsParentItem(), childItem1.ismIsSelected());
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.d("error", e.getMessage());
        }
    }

    /**
     * 是多选还是单选
     */
    private boolean singleOrMulti(GoodsChildItem childItem) {
        // Decides between multi and single mode, which sets both the icon style and whether the
        // max check runs in select. For example, min 1 and max 1 give false (single), min 0 and
        // max 1 give true (multi), and min -1 gives false.
        int min = childItem.getmMin();
        int max = childItem.getmMax();
        return min >= 0 && (min != 1 || max != 1);
    }

    /**
     * 筛选条件.
     */
    @SuppressLint("StringFormatInvalid")
    private String selectExplain(GoodsParentItem parentItem) {
        int min = parentItem.getmMin();
        int max = parentItem.getmMax();
        // A min above 0 means the group is required. With min 1 and max 3, both numbers fill the
        // range string; with max equal to or below min, only min fills the required string. A min
        // of 0 or below gives the optional string, formatted with max.
        if (min > 0) {
            if (max > min) {
                return String.format(FTApplication.getApp().getResources().getString(R.string.goodsdetail_requiredFromTo), min, max);
            } else {
                return String.format(FTApplication.getApp().getResources().getString(R.string.goodsdetail_required), min);
            }
        } else {
            return String.format(FTApplication.getApp().getResources().getString(R.string.goodsdetail_choosable), max);
        }
    }


    /**
     * Only the sub-item at index position is added to or removed from selectGoodsChildItems. An
     * out-of-range position matches no index and changes nothing. Callers pass an index into this
     * same parent's sub-item list.
     */
    private void obtainSelectGoodsAttr(int position, GoodsParentItem it, boolean isSelect) {
        if (it == null || null == it.getSubItems()) {
            return;
        }
        for (int i = 0; i < it.getSubItems().size(); i++) {
            if (i == position) {
                if (isSelect) {
                    selectGoodsChildItems.add(it.getSubItems().get(i));
                } else {
                    selectGoodsChildItems.remove(it.getSubItems().get(i));
                }
            }
        }
    }

    /**
     * getSelectGoodsAttr unSelect
     */
    public List<GoodsChildItem> getUnSelectGoodsDetail() {
        // Refills with every child of every parent in the data, then removes the selected ones. The
        // returned list is the adapter's own field.
        unSelectGoodsChildItems.clear();
        getSelectList();
        unSelectGoodsChildItems.removeAll(selectGoodsChildItems);
        return unSelectGoodsChildItems;
    }


    /**
     * getSelectGoodsAttr
     */
    public List<GoodsChildItem> getSelectGoodsDetail() {
        return selectGoodsChildItems;
    }

    /**
     * Appends every child of every parent currently in the data without clearing first;
     * getUnSelectGoodsDetail clears the list before calling it.
     */
    private void getSelectList() {
        if (getData() == null) {
            return;
        }
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i) instanceof GoodsParentItem) {
                // 过滤出 item
                if (((GoodsParentItem) getData().get(i)).getSubItems() != null) {
                    unSelectGoodsChildItems.addAll(((GoodsParentItem) getData().get(i)).getSubItems());
                }
            }
        }
    }

    /**
     * A null cartGoods turns the stock guard in select off whatever tmpNumber is.
     */
    public void setCarGoods(CartGoods cartGoods, int tmpNumber) {
        mCartGoods = cartGoods;
        tmpCount = tmpNumber;
    }

    /**
     * Called after each child tap, once the selection has changed and before the list redraws; its
     * presence also turns on the max check in select.
     */
    public interface ChildItemClickListener {
        void click();
    }

}
