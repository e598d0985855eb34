/*
 * Renders one restaurant card, with its recommended goods, from a NormalRestaurantGoodsModuleBean.
 * initViews finds the child views and builds a three-column goods grid. Each bind then passes the
 * wrapped RestaurantListItemBean through a fixed series of steps for the name, photo, status
 * prompt, info row, tags and goods. The status, tag and goods steps hide their part when it has no
 * data. Taps on the card go to OnRestaurantClickListener with the bound restaurant, and taps on a
 * good go to OnViewClickListener with that good and its position. Protected hooks let a subclass
 * swap the goods adapter, its item layout, the grid spacing and the individual bind steps.
 */
package com.ca.jalvabex.customer.app.restaurants.view.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout;
import ca.jalvabex.android.widgets.image.GlideImageView;
import ca.jalvabex.common.ui.widgets.RestaurantListTagFlowPackUpAdapterEn;
import ca.jalvabex.common.utils.Utils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_restaurant.common.utils.TagsBeanConvertUtils;
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean;
import com.ca.jalvabex.customer.app.restaurants.model.ui.NormalRestaurantGoodsModuleBean;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.basic.BasicLinearModuleWidget;
import com.ca.jalvabex.model.good.GoodsDetailsBean;
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantStatusEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 餐厅列表item商品推荐
 */
public class RestaurantGoodsLandingWidget extends BasicLinearModuleWidget<NormalRestaurantGoodsModuleBean> {

    protected GlideImageView ivRestaurant;

    private TextView tvRestaurantName;

    private MaterialTagFlowLayout tagListFlow;

    /**
     * Row for the score, speed icon, label and preferred badge, filled by initRestaurantInfoView.
     */
    private RestaurantInformationView mInformationView;

    protected TextView mRestaurantBusinessPromptView;

    /**
     * Goods grid, hidden whenever the restaurant has no goods.
     */
    private RecyclerView rlRapidZoneGoods;
    private GoodsListAdapter mGoodsAdapter;

    public RestaurantGoodsLandingWidget(Context context) {
        super(context);
    }

    public RestaurantGoodsLandingWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RestaurantGoodsLandingWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RestaurantGoodsLandingWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initViews() {
        // Child views are looked up by id, so the layout from providerLayoutId has to contain each
        // of these ids.
        super.initViews();
        ivRestaurant = findViewById(R.id.iv_restaurant);
        tvRestaurantName = findViewById(R.id.tv_restaurant_name);
        tagListFlow = findViewById(R.id.tag_list_flow);
        mInformationView = findViewById(R.id.restaurant_info_view);
        mRestaurantBusinessPromptView = findViewById(R.id.restaurant_business_prompt_view);

        setBackgroundResource(R.drawable.bg_white_radius_8);
        // Reads the bound module when the click happens, so the listener gets the restaurant from
        // the latest bind. Nothing is sent before data is bound or while no listener is set.
        setOnClickListener((v) -> {
            NormalRestaurantGoodsModuleBean moduleData = getData();
            if (mRestaurantClickListener != null && moduleData != null) {
                mRestaurantClickListener.onRestaurantClick(v, moduleData.getData());
            }
        });

        // Builds the goods grid through the overridable hooks getGoodsAdapter and
        // initGoodsListDecoration.
        initGoodsListView();
    }

    /**
     * Factory hook: a subclass can return its own GoodsListAdapter, for example one that uses a
     * different item layout.
     */
    protected GoodsListAdapter getGoodsAdapter() {
        return new GoodsListAdapter();
    }

    protected void initGoodsListView() {
        mGoodsAdapter = getGoodsAdapter();
        rlRapidZoneGoods = findViewById(R.id.rl_rapid_zone_goods);
        // The grid sits inside the card, so nested scrolling is turned off for it.
        rlRapidZoneGoods.setNestedScrollingEnabled(false);
        // Three columns, so five goods lay out as a row of three and then a row of two.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        rlRapidZoneGoods.setLayoutManager(layoutManager);
        initGoodsListDecoration(rlRapidZoneGoods);
        rlRapidZoneGoods.setAdapter(mGoodsAdapter);
    }

    protected void initGoodsListDecoration(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                // Each cell, including the last column, gets a 10dp gap on its right. No vertical
                // spacing is added.
                outRect.set(0, 0, Utils.dip2px(getContext(), 10), 0);
            }
        });
    }

    @Override
    protected int providerLayoutId() {
        return R.layout.item_landing_restaurant_goods_layout;
    }

    @Override
    protected void bindDataUpdateView(NormalRestaurantGoodsModuleBean data) {
        super.bindDataUpdateView(data);
        // A null module hides the whole card. Otherwise the card is shown and its inner restaurant
        // bean is bound.
        if (data == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        bindData(data.getData());
    }

    /**
     * Expects a non-null restaurant bean, since every step reads from it directly.
     */
    protected void bindData(RestaurantListItemBean data) {
        initRestaurantName(data.getRestaurantNameCompat(getContext()));
        initRestaurantPhoto(data);
        initRestaurantStatus(data.getRestaurantStatusEntity());
        initRestaurantInfoView(data);
        initTagFlowLayout(data);
        initGoodsListLayout(data.getGoodsList());
    }

    protected void initRestaurantStatus(RestaurantStatusEntity data) {
        if (data == null) {
            mRestaurantBusinessPromptView.setVisibility(View.GONE);
            return;
        }

        // The prompt is hidden for a null entity or an empty title.
        String status = data.getTitle();
        mRestaurantBusinessPromptView.setText(status);
        mRestaurantBusinessPromptView.setVisibility(TextUtils.isEmpty(status) ? View.GONE : View.VISIBLE);
    }

    protected void initRestaurantInfoView(RestaurantListItemBean data) {
        // Stays 0 when the rate is not to be shown. RestaurantInformationView only shows a score
        // above 0, so a 0 here keeps the score hidden.
        double score = 0.0f;
        if (data.isShowRate()) {
            score = data.getRestaurantRate();
        }
        mInformationView.updateView(score, data.isShowETALogo(), data.getRestaurantStateLabel(), data.showRestaurantPreferred());
    }

    private void initRestaurantName(CharSequence name) {
        tvRestaurantName.setText(name);
    }

    protected void initRestaurantPhoto(RestaurantListItemBean data) {
        ivRestaurant.loadImageByUrl(data.getHeadBanner());
    }

    private void initTagFlowLayout(RestaurantListItemBean data) {
        List<StyleTagsBean> tagsBeanList = data.getTagList();
        if (CollectionUtils.checkCollectionEmpty(tagsBeanList)) {
            tagListFlow.setVisibility(GONE);
        } else {
            tagListFlow.setVisibility(VISIBLE);
            // Style tags are converted to the tag type the flow adapter takes before they are
            // displayed.
            tagListFlow.setTagFlowAdapter(new RestaurantListTagFlowPackUpAdapterEn(TagsBeanConvertUtils.INSTANCE.styleTagsBeanConvertToTagsBean(tagsBeanList)), -1);
        }
    }

    private void initGoodsListLayout(List<GoodsDetailsBean> data) {
        // Empty or null goods only hide the grid. The adapter keeps its earlier items until the
        // next non-empty bind.
        if (CollectionUtils.checkCollectionEmpty(data)) {
            rlRapidZoneGoods.setVisibility(GONE);
        } else {
            rlRapidZoneGoods.setVisibility(VISIBLE);
            mGoodsAdapter.setData(data);
        }
    }

    /**
     * Keeps its own copy of the goods in goodsListData, so later changes to the caller's list do
     * not reach the grid until setData runs again.
     */
    protected class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsHolder> {
        private final List<GoodsDetailsBean> goodsListData;

        protected GoodsListAdapter() {
            goodsListData = new ArrayList<>();
        }

        public void setData(List<GoodsDetailsBean> data) {
            // Clears first, so a null or empty argument leaves the grid with no items. The whole
            // list is then redrawn.
            goodsListData.clear();
            if (!CollectionUtils.checkCollectionEmpty(data)) {
                goodsListData.addAll(data);
            }
            notifyDataSetChanged();
        }

        @Override
        public GoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
            return new GoodsHolder(view);
        }

        /**
         * Item layout hook. An override's layout has to keep the ids that GoodsHolder looks up.
         */
        protected int getLayoutId() {
            return R.layout.item_restaurant_landing_good_layout;
        }

        @Override
        public void onBindViewHolder(GoodsHolder holder, final int position) {
            holder.bindData(position);
            // The click reports the position captured at bind time, together with the good at that
            // index. Nothing is sent while no listener is set.
            holder.itemView.setOnClickListener((v) -> {
                if (mViewClickListener != null) {
                    mViewClickListener.onGoodsItemClick(v, goodsListData.get(position), position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return goodsListData.size();
        }

        public class GoodsHolder extends RecyclerView.ViewHolder {
            protected GlideImageView mPhotoView;
            protected TextView mGoodsName;
            protected TextView mPriceView;
            protected TextView mDashPriceView;

            public GoodsHolder(View itemView) {
                super(itemView);
                mPhotoView = itemView.findViewById(R.id.iv_goods);
                mGoodsName = itemView.findViewById(R.id.tv_goods_name);
                mPriceView = itemView.findViewById(R.id.tv_goods_price);
                mDashPriceView = itemView.findViewById(R.id.tv_goods_dash_price);
            }

            public void bindData(int position) {
                // A null entry returns before any view is set.
                GoodsDetailsBean item = goodsListData.get(position);
                if (item == null) {
                    return;
                }

                //Load commodity photos
                mPhotoView.setPlaceHolder(R.mipmap.ph_goods).setErrorHolder(R.mipmap.ph_goods).loadThumbnail(item.getPhoto());
                //Commodity name
                mGoodsName.setText(item.getName());
                //Commodity prices
                mPriceView.setText(item.getDisplayPrice());
                //Dashed (original) price
                String displayDashPrice = item.getDisplayDashPrice();
                // A null dash price becomes an empty string, so a reused holder does not show an
                // old value.
                mDashPriceView.setText(TextUtils.isEmpty(displayDashPrice) ? "" : displayDashPrice);
                // The price colour is set again on every bind.
                mPriceView.setTextColor(getResources().getColor(R.color.common_color_FB4E44));
            }
        }
    }

    /**
     * Read on each card tap, so it can be set or replaced after binding.
     */
    protected OnRestaurantClickListener mRestaurantClickListener;

    public void setOnRestaurantClickListener(OnRestaurantClickListener listener) {
        mRestaurantClickListener = listener;
    }

    public interface OnRestaurantClickListener {
        void onRestaurantClick(View v, RestaurantListItemBean data);
    }

    /**
     * Shared by every goods cell in the grid.
     */
    private OnViewClickListener mViewClickListener;

    public void setOnViewClickListener(OnViewClickListener listener) {
        mViewClickListener = listener;
    }

    public interface OnViewClickListener {
        void onGoodsItemClick(View v, GoodsDetailsBean data, int position);
    }
}
