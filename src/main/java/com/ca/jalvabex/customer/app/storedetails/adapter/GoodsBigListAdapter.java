package com.ca.jalvabex.customer.app.storedetails.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.Restaurant.model.RestaurantBean;
import com.ca.jalvabex.customer.app.storedetails.entity.GoodsDetailsBeanTidy;
import com.ca.jalvabex.customer.manager.EnglishManager;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.flow.TagFlowLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

/**
 * Goods list grouped by category. Positions passed to the grouping helpers are adapter positions,
 * so when a header view exists, data index is position minus one.
 */
public class GoodsBigListAdapter extends BaseQuickAdapter<GoodsDetailsBeanTidy, BaseViewHolder> {

    public GoodsBigListAdapter(@Nullable List<GoodsDetailsBeanTidy> data) {
        super(R.layout.goods_detail_item_big_goods_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsDetailsBeanTidy item) {

        // Visibility is set in both branches because holders are recycled. A null item hides the
        // row, and the next real item must show it again.
        if (null == item) {
            holder.itemView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.itemView, View.GONE);
            return;
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.itemView, View.VISIBLE);
        }

        holder.setText(R.id.tv_name, item.name);
        // setGone(id, flag) shows the view when flag is true. The sold-out label and shade appear
        // only for sold-out goods, and the flag view only for presell goods.
        holder.setGone(R.id.tv_state, item.isSoldOut());
        holder.setGone(R.id.view_shade, item.isSoldOut());
        holder.setGone(R.id.tv_flag, item.isPresellGood());

        String realPrice = item.getUnitRealPrice();
        String linePrice = item.getUnitLinePrice();
        // Example: real "$5" and line "$8" give "$5 $8". The grey span starts at index 2 and
        // covers the space and "$8". The strikethrough covers only the last two characters, so the
        // space stays unstruck.
        String all = realPrice + " " + linePrice;     //all price
        SpannableString spannableString = new SpannableString(all);
        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.common_color_999999));
        spannableString.setSpan(foregroundSpan, realPrice.length(), all.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        spannableString.setSpan(strikethroughSpan, all.length() - linePrice.length(), all.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.tv_price, spannableString);
        holder.setText(R.id.tv_number, String.valueOf(item.numbers));
        // The count badge is shown only when at least one unit has been added.
        holder.setGone(R.id.tv_number, item.numbers > 0); // added count

        loadTagList((TagFlowLayout) holder.getView(R.id.tag_list_flow), item.getGoodsTagList());
        int placeHolder = EnglishManager.INSTANCE.getGoodsPlaceHolderImage();
        GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(
                RequestUtils.assembleImageUrl(item.photo), (ImageView) holder.getView(R.id.iv_photo),
                8, placeHolder, placeHolder);
    }

    /**
     * Tags wrap onto several lines, each with an 8dp top margin. A null or empty list hides the
     * whole flow layout.
     */
    protected void loadTagList(TagFlowLayout tagFlowLayout, List<RestaurantBean.LabelItem> tagList) {
        if (tagList != null && !tagList.isEmpty()) {
            tagFlowLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tagFlowLayout, View.VISIBLE);
            tagFlowLayout.setMultilayer(true); // 多行显示
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = Utils.dip2px(8f);
            tagFlowLayout.setAdapter(new GoodsTagAdapter(tagList, layoutParams));
        } else {
            tagFlowLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tagFlowLayout, View.GONE);
        }
    }

    public boolean isHaveHeader() {
        return getHeaderLayoutCount() > 0;
    }

    /**
     * @param position index
     * @return whether to draw the GroupName field
     */
    public boolean isDrawHeader(int position) {
        // Example with a header view: position 1 always draws, and position 3 compares the
        // category names at data indexes 1 and 2. Without a header view, position 0 always draws.
        if (position > getData().size()) {
            return false;
        }
        if (position == 0) {
            // No Head View, need to draw a character
            return !isHaveHeader();
        } else if (position == 1) {
            // If there is a Head View, the following element is also a new character
            if (isHaveHeader()) {
                return true;
            }
        }

        // The position subtracts 1 from the index in the following section, because the element after the Head View is the 1 position, but the index of its classification is 0
        if (isHaveHeader()) {
            position = position - 1;
        }

        // Determine if this is the last location
        if (position == getData().size()) {
            return false;
        }

        // Null items or null categories compare as an empty name. An item with an empty category
        // name never starts a group.
        String preName = getData().get(position - 1) == null || getData().get(position - 1).category == null ? "" : getData().get(position - 1).category.name;
        String currentName = getData().get(position) == null || getData().get(position).category == null ? "" : getData().get(position).category.name;

        if (TextUtils.isEmpty(currentName) || TextUtils.equals(preName, currentName)) {
            return false;
        }
        return true;
    }

    /**
     * @param position index
     * @return whether the position is treated as a group header
     */
    public boolean isItemHeader(int position) {
        if (position > getData().size()) {
            return false;
        }
        // The first data row starts a group, just as in isDrawHeader.
        if (position == 0) {
            return !isHaveHeader();
        } else if (position == 1) {
            if (isHaveHeader()) {
                return true;
            }
        }

        // The position subtracts 1 from the index in the following section, because the element after the Head View is the 1 position, but the index of its classification is 0
        if (isHaveHeader()) {
            position = position - 1;
        }

        // Determine if this is the last location
        if (position == getData().size()) {
            return false;
        }

        String preName = getData().get(position - 1) == null || getData().get(position - 1).category == null ? "" : getData().get(position - 1).category.name;
        String currentName = getData().get(position) == null || getData().get(position).category == null ? "" : getData().get(position).category.name;

        if(!TextUtils.isEmpty(currentName) && !TextUtils.equals(preName, currentName)){
            return true;
        }

        // An odd position whose header is drawn also counts as a header
        if (isDrawHeader(position - (isHaveHeader() ? 0 : 1)) && (position % 2 == 1)) {
            return true;
        }
        return false;
    }

    /**
     * @param position index
     * @return classification of categories
     */
    public String getGroupName(int position) {
        // With a header view, positions 0 and 1 both map to data index 0. Out-of-range, null or
        // nameless entries yield "".
        if (isHaveHeader()) {
            position = position - 1;
            position = position < 0 ? 0 : position;
        }
        if (position < 0 || position >= getData().size() || getData().get(position) == null || getData().get(position).category == null) {
            return "";
        } else {
            if (TextUtils.isEmpty(getData().get(position).category.name)) {
                return "";
            } else {
                return getData().get(position).category.name;
            }
        }
    }

    //Get the grouping id of the element at a certain position
    public int getCategoryId(int position) {
        if (isHaveHeader()) {
            position = position - 1;
        }
        // Position 0 with a header view clamps to data index 0.
        position = position < 0 ? 0 : position;
        // Bounds are checked on the data index, after the header shift. Empty data, a null item or
        // an out-of-range position returns 0.
        if (getData() == null || getData().isEmpty() || getData().size() <= position || getData().get(position) == null) {
            return 0;
        }
        return getData().get(position).category_id;
    }
}
