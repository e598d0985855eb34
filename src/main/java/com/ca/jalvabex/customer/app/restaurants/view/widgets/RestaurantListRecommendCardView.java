/*
 * A horizontal card of recommended goods under a title. Each constructor inflates the card and
 * sets up its RecyclerView with the inner adapter. bindData hides the whole card for an empty
 * list; otherwise it sets the title and hands the list to the adapter, which copies it and rebinds
 * every row. Each row holder fills in photo, name, price and an optional dash price. Row taps go
 * to the listener stored on the outer view.
 */
package com.ca.jalvabex.customer.app.restaurants.view.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.itemdecoration.RecommendInformationItemDecoration;
import com.ca.jalvabex.model.good.GoodsDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class RestaurantListRecommendCardView extends LinearLayout {

    private TextView mTitleView;
    private RecyclerView mGoodsListView;

    /**
     * Created by a field initializer, which Java runs after super() returns and before the
     * constructor body, so it already exists when initRecyclerView attaches it.
     */
    private GoodsListAdapter mGoodsListAdapter = new GoodsListAdapter();
    /**
     * Null until setOnGoodsItemClickListener is called; rows read it at tap time, so a listener
     * set after binding still gets clicks, and taps with none are dropped.
     */
    private OnGoodsItemClickListener mItemClickListener;

    public RestaurantListRecommendCardView(Context context) {
        super(context);
        initView(context);
    }

    public RestaurantListRecommendCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RestaurantListRecommendCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public RestaurantListRecommendCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.restaurant_list_activity_recommend_layout, this, true);

        mTitleView = findViewById(R.id.title);
        mGoodsListView = findViewById(R.id.goods_list);
        initRecyclerView();
    }

    private void initRecyclerView(){
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mGoodsListView.setLayoutManager(manager);
        // Added only here, once per view, because addItemDecoration stacks and repeated calls
        // would add spacing again each time.
        RecommendInformationItemDecoration decoration = new RecommendInformationItemDecoration(getContext(), 15, 15, 10);
        mGoodsListView.addItemDecoration(decoration);
        mGoodsListView.setAdapter(mGoodsListAdapter);
    }

    public void bindData(String title, List<GoodsDetailsBean> goodsDetailBeans){
        // An empty list hides the card and returns before the title or adapter change, so the
        // earlier title and goods stay while hidden.
        if(CollectionUtils.checkCollectionEmpty(goodsDetailBeans)){
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        mTitleView.setText(title);
        mGoodsListAdapter.setGoodsList(goodsDetailBeans);
    }

    public void setOnGoodsItemClickListener(OnGoodsItemClickListener listener){
        mItemClickListener = listener;
    }

    private class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsItemHolder>{

        private final List<GoodsDetailsBean> goodsList = new ArrayList<>();

        /**
         * Empty input is ignored and the current rows stay; otherwise the items are copied into
         * this adapter's own list, so adding or removing in the caller's list has no effect until
         * the next call.
         */
        public void setGoodsList(List<GoodsDetailsBean> data){
            if(CollectionUtils.checkCollectionEmpty(data)){
                return;
            }
            goodsList.clear();
            goodsList.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public GoodsItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.restaurant_list_activity_recommend_goods_item_layout,parent, false);
            return new GoodsItemHolder(view);
        }

        @Override
        public void onBindViewHolder(GoodsItemHolder holder, int position) {
            final GoodsDetailsBean bean = goodsList.get(position);
            if(bean == null){
                return;
            }
            holder.bindData(bean);

            // Set again on each bind because holders are reused; the position is fixed at bind
            // time, e.g. the third item always reports 2.
            holder.itemView.setOnClickListener(view -> {
                if(mItemClickListener != null){
                    mItemClickListener.onGoodsItemClick(bean, position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return goodsList.size();
        }

        private class GoodsItemHolder extends RecyclerView.ViewHolder {

            private GlideImageView mGoodsPhoto;
            private TextView mGoodsName;
            private TextView mPriceView;
            private TextView mDashPriceView;

            public GoodsItemHolder(View itemView) {
                super(itemView);
                mGoodsPhoto = itemView.findViewById(R.id.goods_photo);
                mGoodsName = itemView.findViewById(R.id.goods_name);
                mPriceView = itemView.findViewById(R.id.price_view);
                mDashPriceView= itemView.findViewById(R.id.dash_price_view);
            }

            public void bindData(GoodsDetailsBean data){
                mGoodsPhoto.setPlaceHolder(R.drawable.middle_placeholder).setErrorHolder(R.drawable.middle_placeholder)
                        .loadThumbnail(data.getPhoto());
                mGoodsName.setText(data.getName());
                mPriceView.setText(data.getDisplayPrice());

                // Visibility is set in both branches so a reused row that showed a dash price
                // hides it for an item without one; the check reads getDashPrice while the text
                // comes from getDisplayDashPrice.
                if(TextUtils.isEmpty(data.getDashPrice())){
                    mDashPriceView.setVisibility(View.GONE);
                }else{
                    mDashPriceView.setVisibility(View.VISIBLE);
                    mDashPriceView.setText(data.getDisplayDashPrice());
                }
            }
        }
    }

    /**
     * Implemented by the host to handle a tapped goods row, getting the bound item and its adapter
     * position.
     */
    public interface OnGoodsItemClickListener {
        void onGoodsItemClick(GoodsDetailsBean itemBean, int position);
    }
}
