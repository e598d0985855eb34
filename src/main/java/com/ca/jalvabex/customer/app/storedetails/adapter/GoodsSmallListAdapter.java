/*
 * Binds goods items into a compact list row and maps adapter positions onto category groups.
 * convert fills name, description, sold-out shade, pre-sale flag, a price line with the list price
 * struck through, a quantity badge, photo and tags, handing tags to loadTagList. isItemHeader,
 * getGroupName and getCategoryId take positions that count header rows and shift them to data
 * indexes, so a caller can tell where a category starts and which category a row belongs to.
 */
package com.ca.jalvabex.customer.app.storedetails.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.FrameLayout;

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

import java.util.List;

public class GoodsSmallListAdapter extends BaseQuickAdapter<GoodsDetailsBeanTidy, BaseViewHolder> {


    public GoodsSmallListAdapter(@Nullable List<GoodsDetailsBeanTidy> data) {
        super(R.layout.item_simple_goods_list, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailsBeanTidy item) {
        if (item == null){
            helper.itemView.setVisibility(View.GONE);
            return;
        }
        // Rows are recycled and may have been hidden by the null case above, so visibility is
        // reset on each bind.
        helper.itemView.setVisibility(View.VISIBLE);
        helper.setText(R.id.tv_name,item.name);
        helper.setText(R.id.tv_desc,item.desc);
        // setGone shows the view when the flag is true and removes it from layout when false, so
        // an empty description takes no space.
        helper.setGone(R.id.tv_desc, !TextUtils.isEmpty(item.desc));
        helper.setGone(R.id.tv_state,item.isSoldOut());
        helper.setGone(R.id.view_shade,item.isSoldOut());
        helper.setGone(R.id.tv_flag,item.isPresellGood());
        String unitRealPrice = item.getUnitRealPrice();
        String unitLinePrice = item.getUnitLinePrice();
        // E.g. real "5.00", unit "/kg", list "6.00" give "5.00/kg 6.00" (12 chars): grey runs from
        // 4 to 12 over unit and list price, strikethrough from 8 to 12 over the list price only.
        // Both prices are measured for span bounds, so they must be non-null.
        String content = unitRealPrice + item.getUnit() +" "+unitLinePrice ;
        SpannableString ss = new SpannableString(content);
        ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.common_color_999999)), unitRealPrice.length(), content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StrikethroughSpan(), content.length()-unitLinePrice.length(), content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_price, ss);
        helper.setText(R.id.tv_number,String.valueOf(item.numbers));
        helper.setGone(R.id.tv_number,item.numbers > 0);
        TagFlowLayout goodsTagFlowLayout = helper.getView(R.id.tag_list_flow);
        loadTagList(goodsTagFlowLayout, item.getGoodsTagList());
        // The photo view is shown when the item is sold out or has a photo path, with the same
        // placeholder passed as loading and error image.
        if (item.isSoldOut()|| !TextUtils.isEmpty(item.photo)){
            helper.setGone(R.id.iv_photo,true);
            int placeHolderImage = EnglishManager.INSTANCE.getGoodsPlaceHolderImage();
            GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(RequestUtils.assembleImageUrl(item.photo),
                    helper.getView(R.id.iv_photo), 4,placeHolderImage,placeHolderImage);
        }else {
            helper.setGone(R.id.iv_photo,false);
        }

    }

    /**
     * Hides the flow for a null or empty list; otherwise builds a new GoodsTagAdapter on each
     * bind, with one wrap-content LayoutParams carrying 8dp top and right margins, so tags take
     * GoodsTagAdapter's plain TextView path.
     */
    protected void loadTagList(TagFlowLayout labelFlowLayout, List<RestaurantBean.LabelItem> labelItems) {
        if (labelItems == null || labelItems.isEmpty()) {
            labelFlowLayout.setVisibility(View.GONE);
            return;
        }
        labelFlowLayout.setVisibility(View.VISIBLE);
        labelFlowLayout.setMultilayer(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = Utils.dip2px(8);
        params.rightMargin = Utils.dip2px(8);
        GoodsTagAdapter adapter = new GoodsTagAdapter(labelItems, params);
        labelFlowLayout.setAdapter(adapter);
    }

    public boolean isHaveHeader() {
        return getHeaderLayoutCount() > 0;
    }

    /**
     * Position 0 starts a group only without headers; position 1 always does when any header
     * exists. Other positions drop the header count and compare category names at index-1 and
     * index: true only when the current name is non-empty and differs. E.g. one header, categories
     * [A, A, B]: position 3 maps to index 2, A vs B, true; position 2 maps to index 1, false.
     */
    public boolean isItemHeader(int position) {
        int size = getData().size();
        if (position > size) {
            return false;
        } else if (position == 0) {
            return !isHaveHeader();
        } else if (position == 1 && isHaveHeader()) {
            return true;
        } else {
            position = position - getHeaderLayoutCount();
            if (position == getData().size()) {
                return false;
            } else {
                String preName = getData().get(position - 1).category == null ? "" : getData().get(position - 1).category.name;
                String nextName = getData().get(position).category == null ? "" : getData().get(position).category.name;
                if (TextUtils.isEmpty(nextName)) {
                    return false;
                } else {
                    return !TextUtils.equals(preName, nextName);
                }
            }
        }
    }

    /**
     * With any header the position shifts down by exactly one, clamped at 0 so the header row
     * reads as the first item; out-of-range indexes and missing or empty names give "".
     */
    public String getGroupName(int position) {
        if (isHaveHeader()) {
            if (--position < 0) {
                position = 0;
            }
        }
        if (position >= 0 && position < getData().size()) {
            return getData().get(position).category != null && !TextUtils.isEmpty(getData().get(position).category.name) ? getData().get(position).category.name : "";
        } else {
            return "";
        }
    }

    /**
     * The bounds check uses the data index after the header shift. Empty data, an out-of-range
     * position or a null item give 0.
     */
    public int getCategoryId(int position) {
        // Same one-step shift as getGroupName, regardless of how many headers exist.
        if (isHaveHeader()) {
            if (--position < 0) {
                position = 0;
            }
        }
        if (getData() != null && !getData().isEmpty() && getData().size() > position && getData().get(position) != null) {
            return getData().get(position).category_id;
        } else {
            return 0;
        }
    }
}
