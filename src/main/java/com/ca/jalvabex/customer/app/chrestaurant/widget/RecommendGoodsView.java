/*
 * Shows recommended dishes in a horizontal list. Each card gets a shadow background, edge margins,
 * an image, a name, a price and a crossed-out old price. Callers pass data through
 * notifyDataSetChange and a click listener through setOnItemClickListener, which wraps it with a
 * position check.
 */
package com.ca.jalvabex.customer.app.chrestaurant.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.chrestaurant.model.ChRecommendResponse;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.ShadowDrawable;
import com.ca.jalvabex.customer.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RecommendGoodsView extends LinearLayout {

    private GoodsAdapter adapter;

    public RecommendGoodsView(Context context) {
        this(context,null);
    }

    public RecommendGoodsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RecommendGoodsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.ch_restaurant_list_recomment_goods_layout,this);

        RecyclerView rvList=findViewById(R.id.rv_list);
        // Nested scrolling is off, so the list does not take part in the parent's nested
        // scrolling. It is also not focusable, so it cannot take focus.
        rvList.setHasFixedSize(true);
        rvList.setNestedScrollingEnabled(false);
        rvList.setFocusable(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
        rvList.setLayoutManager(layoutManager);
        adapter=new GoodsAdapter();
        rvList.setAdapter(adapter);
    }

    /**
     * Replaces the whole list, and the cards are rebound from the new data.
     */
    public void notifyDataSetChange(List<ChRecommendResponse> list) {
        adapter.setNewData(list);
    }

    /**
     * Wraps the caller's listener so that out-of-range positions are dropped. The listener must
     * not be null, or a valid tap throws. The lambda's adapter parameter hides the field of the
     * same name.
     */
    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener((adapter,view,pos)->{
            if (pos < 0 || pos >= adapter.getData().size()) {
                return;
            }

            listener.onItemClick(adapter,view,pos);
        });
    }

    private static class GoodsAdapter extends BaseQuickAdapter<ChRecommendResponse,BaseViewHolder>{

        public GoodsAdapter() {
            super(R.layout.ch_restaurant_list_recomment_goods_item_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChRecommendResponse s) {
            int pos = helper.getLayoutPosition();
            View cvItem = helper.getView(R.id.cv_item);
            Context context = cvItem.getContext();
            // The shadow is set before the null check, so every card keeps the same frame even
            // without data.
            ShadowDrawable.setShadowDrawable(cvItem,context.getResources().getColor(R.color.color_FFFFFF), Utils.dip2px(context,4), context.getResources().getColor(R.color.color_1A000000), Utils.dip2px(context,5),0,0);

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)cvItem.getLayoutParams();
            // Margins are reset on every bind because views are recycled. Otherwise a card that
            // was first could keep its 10dp left margin at another position. A single card gets
            // 10dp on both sides.
            layoutParams.leftMargin=pos==0? Utils.dip2px(10):0;
            layoutParams.rightMargin=(pos==getData().size()-1)?Utils.dip2px(10):0;
            cvItem.setLayoutParams(layoutParams);

            if(s==null){
                return;
            }
            ImageView ivLogo=helper.getView(R.id.iv_good_recommended_dishes);
            GlideUtils.getInstance().LoadContextShowTopRoundBitmap(RequestUtils.assembleImageUrl(s.photo),ivLogo,4,PictureUtils.getPlaceholderPic(102,90) ,PictureUtils.getPlaceholderPic(102,90));
            helper.setText(R.id.tv_name_recommended_dishes,s.goodsName);
            // The text is set before the visibility check. A null or empty price shows the unit
            // followed by the raw value, but TextUtils.isEmpty then hides the view.
            helper.setText(R.id.tv_price_recommended_dishes, FTApplication.getConfig().getPriceUnit() + s.price);
            helper.setGone(R.id.tv_price_recommended_dishes, !TextUtils.isEmpty(s.price));

            TextView price=helper.getView(R.id.tv_price_recommended_dishes_price);
            // Strike-through is added to the paint's existing flags. The old price shows crossed out.
            price.getPaint().setFlags(price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The old price follows the same rule as the price. It stays hidden when dashPrice is
            // null or empty, so the struck-out text only appears with a value.
            helper.setText(R.id.tv_price_recommended_dishes_price, FTApplication.getConfig().getPriceUnit() + s.dashPrice);
            helper.setGone(R.id.tv_price_recommended_dishes_price, !TextUtils.isEmpty(s.dashPrice));

        }
    }
}
