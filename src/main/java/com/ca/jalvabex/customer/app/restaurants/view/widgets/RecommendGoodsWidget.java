/*
 * Renders a recommended-goods feed module as a RecyclerView of goods cards, followed by one
 * trailing more cell when the module carries a more entry. The base widget receives the module
 * through bindDataUpdateView and gets its adapter from createInformationAdapter. This subclass
 * adds only the business string, which both kinds of cell pass to the tracking listener when
 * clicked. Clicks go to the two inherited flow listeners along with the inherited feedPosition,
 * and each listener is skipped when it is null.
 */
package com.ca.jalvabex.customer.app.restaurants.view.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurants.Constants;
import com.ca.jalvabex.model.good.GoodsDetailsBean;
import com.ca.jalvabex.customer.app.restaurants.model.InformationModuleBean;
import com.ca.jalvabex.customer.app.restaurants.model.ui.RecommendGoodsModuleBean;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.basic.InformationFlowModuleWidget;

import java.util.List;

public class RecommendGoodsWidget extends InformationFlowModuleWidget<RecommendGoodsModuleBean> {

    /**
     * Business key of the bound module. The click lambdas read it when a click happens, not when a
     * cell is bound, so a later bind changes what cells bound earlier report.
     */
    private String business;

    public RecommendGoodsWidget(Context context) {
        super(context);
    }

    public RecommendGoodsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecommendGoodsWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RecommendGoodsWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void bindDataUpdateView(RecommendGoodsModuleBean data) {
        super.bindDataUpdateView(data);
        // Runs after the base bind and calls getBusiness on data directly, so data must not be
        // null here.
        business = data.getBusiness();
    }

    @Override
    protected RecyclerView.Adapter createInformationAdapter(RecommendGoodsModuleBean data) {
        // The fourth argument is fixed to true, so the new-user badge is hidden on the cards this
        // widget creates.
        return new GoodsListAdapter(data.getMoreEntity(), data.getGoodsList(), data.isHiddenPlusIcon(), true);
    }

    /**
     * Goods occupy positions 0 to size-1, and the more cell, when present, takes position size.
     * For example, three goods plus a more entity give four items, and position 3 is the more
     * cell.
     */
    protected class GoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int NORMAL_ITEM_TYPE = 1;
        private static final int MORE_TYPE = 2;

        private List<GoodsDetailsBean> goodsListBean;

        /**
         * A null value means no trailing more cell; otherwise its title is shown and its link is
         * passed on click.
         */
        private InformationModuleBean.MoreEntity moreEntity;

        private boolean hiddenPlusIcon;
        // New user
        private boolean hiddenNewUserIcon;

        public GoodsListAdapter(InformationModuleBean.MoreEntity moreEntity,
                                List<GoodsDetailsBean> listBean,
                                boolean hiddenPlusIcon,
                                boolean hiddenNewUserIcon){
            super();
            this.moreEntity = moreEntity;
            this.goodsListBean = listBean;
            this.hiddenPlusIcon = hiddenPlusIcon;
            this.hiddenNewUserIcon = hiddenNewUserIcon;
        }

        /**
         * Replaces all four values in place and issues no change notification of its own. Item
         * count and view types are derived from the new values the next time the adapter is
         * queried.
         */
        public void refreshData(InformationModuleBean.MoreEntity moreEntity,
                                List<GoodsDetailsBean> listBean,
                                boolean hiddenPlusIcon,
                                boolean hiddenNewUserIcon) {
            this.moreEntity = moreEntity;
            this.goodsListBean = listBean;
            this.hiddenPlusIcon = hiddenPlusIcon;
            this.hiddenNewUserIcon = hiddenNewUserIcon;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            // Only MORE_TYPE gets the more layout; any other type inflates a goods card.
            if (type == MORE_TYPE) {
                return new MoreViewHolder(LayoutInflater.from(getContext())
                        .inflate(R.layout.common_recommend_more_item_layout, viewGroup, false));
            } else {
                return new GoodsViewHolder(LayoutInflater.from(getContext())
                        .inflate(R.layout.common_recommend_goods_item_layout, viewGroup, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // The branch is chosen by holder class, so the more cell reads moreEntity and never
            // indexes goodsListBean.
            if (viewHolder instanceof MoreViewHolder) {
                ((MoreViewHolder) viewHolder).bindMoreText(moreEntity.getTitle());
                viewHolder.itemView.setOnClickListener(v -> {
                    if (mFlowClickListener != null) {
                        mFlowClickListener.onRecommendMoreClick(Constants.InformationFlowItemType.RECOMMEND_GOODS_BIG.getTypeName(),  moreEntity.getLink());
                    }
                    if (mFlowClickGioListener != null) {
                        mFlowClickGioListener.V2HomeMoreCompoClick(business);
                    }
                });
            } else if (viewHolder instanceof GoodsViewHolder) {
                // The click lambda captures bean, so a click reports the goods bound to this
                // holder at its last bind.
                GoodsDetailsBean bean = goodsListBean.get(position);
                ((GoodsViewHolder) viewHolder).bindGoodsData(bean);
                viewHolder.itemView.setOnClickListener(v -> {
                    if (mFlowClickListener!= null){
                        mFlowClickListener.onRecommendGoodsItemClick(feedPosition, bean, bean.getRestaurantId());
                    }
                    if (mFlowClickGioListener != null) {
                        mFlowClickGioListener.V2HomeGoodsCompoClick(bean, business, feedPosition);
                    }
                });
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Without a more entity, every position is a goods card. With one, only the position
            // equal to the list size is the more cell.
            if (moreEntity == null) {
                return NORMAL_ITEM_TYPE;
            } else {
                if (position == goodsListBean.size()) {
                    return MORE_TYPE;
                } else {
                    return NORMAL_ITEM_TYPE;
                }
            }
        }

        @Override
        public int getItemCount() {
            // An empty or absent goods list gives zero items even when a more entity exists, so
            // the more cell never appears on its own.
            if (CollectionUtils.checkCollectionEmpty(goodsListBean)) {
                return 0;
            }
            // Adds one slot for the trailing more cell; for example, 5 goods and a non-null
            // moreEntity give 6 items.
            return goodsListBean.size() + (moreEntity != null ? 1 : 0);
        }


        /**
         * Goods card holder. Its views are looked up once in the constructor and rebound each time
         * the holder is reused.
         */
        private class GoodsViewHolder extends RecyclerView.ViewHolder {

            private GlideImageView mGoodsPhoto;
            private GlideImageView mRestaurantLogo;
            private TextView mGoodsName;
            private TextView mRestaurantName;
            private TextView mPriceView;
            private TextView mDashPriceView;
            private View mRestaurantNameLayout;
            private ImageView mPlusIcon;
            private ImageView mRestaurantNewUserView;

            public GoodsViewHolder(View view) {
                super(view);
                mGoodsPhoto = view.findViewById(R.id.goods_photo);
                mRestaurantLogo = view.findViewById(R.id.restaurant_logo_view);
                mGoodsName = view.findViewById(R.id.goods_name_view);
                mRestaurantName = view.findViewById(R.id.restaurant_name_view);
                mPriceView = view.findViewById(R.id.price_view);
                mDashPriceView = view.findViewById(R.id.dash_price_view);
                mRestaurantNameLayout = view.findViewById(R.id.restaurant_name_layout);
                mPlusIcon = view.findViewById(R.id.add_icon);
                mRestaurantNewUserView = view.findViewById(R.id.restaurant_new_user_view);
            }

            /**
             * Each step that toggles a view sets both the shown and the hidden state, because a
             * recycled holder may still carry the previous goods' visibility.
             */
            protected void bindGoodsData(GoodsDetailsBean bean) {
                initGoodsPhoto(bean.getPhoto());
                initNewUserLogo();
                initRestaurantLogo(bean.getRestaurantLogo());
                initGoodsName(bean.getName());
                initRestaurantName(bean.getRestaurantName());
                initPriceView(bean);
            }

            private void initGoodsPhoto(String goodsPhotoUrl) {
                // The same goods placeholder image is used while loading and on load failure.
                mGoodsPhoto.setErrorHolder(R.mipmap.ph_goods)
                        .setPlaceHolder(R.mipmap.ph_goods)
                        .loadThumbnail(goodsPhotoUrl);
            }

            private void initNewUserLogo(){
                // createInformationAdapter fixes hiddenNewUserIcon to true, so the badge stays
                // hidden unless refreshData changes the flag.
                mRestaurantNewUserView.setVisibility(hiddenNewUserIcon ? GONE : VISIBLE);
            }

            private void initRestaurantLogo(String logoUrl) {
                // An empty or null logo URL hides the logo and skips loading. A present URL shows
                // the logo and loads it with 0 for both holders.
                if (TextUtils.isEmpty(logoUrl)) {
                    mRestaurantLogo.setVisibility(GONE);
                } else {
                    mRestaurantLogo.setVisibility(VISIBLE);
                    mRestaurantLogo.setErrorHolder(0)
                            .setPlaceHolder(0)
                            .loadThumbnail(logoUrl);
                }
            }

            private void initGoodsName(String goodsName) {
                mGoodsName.setText(goodsName);
            }

            private void initRestaurantName(String restaurantName) {
                // The text is set before the check, so an empty name leaves an empty text view
                // inside the hidden layout.
                mRestaurantName.setText(restaurantName);
                if (TextUtils.isEmpty(restaurantName)) {
                    mRestaurantNameLayout.setVisibility(GONE);
                } else {
                    mRestaurantNameLayout.setVisibility(VISIBLE);
                }
            }

            private void initPriceView(GoodsDetailsBean data) {
                mPriceView.setText(data.getDisplayPrice());
                // Visibility depends on getDashPrice, while the shown text comes from
                // getDisplayDashPrice.
                if (TextUtils.isEmpty(data.getDashPrice())) {
                    mDashPriceView.setVisibility(GONE);
                } else {
                    mDashPriceView.setVisibility(VISIBLE);
                    mDashPriceView.setText(data.getDisplayDashPrice());
                }
                // The plus icon is set to GONE on every goods card.
                mPlusIcon.setVisibility(GONE);
            }
        }

        /**
         * More cell holder. It only shows the more entity's title; onBindViewHolder attaches its
         * click handling.
         */
        private class MoreViewHolder extends RecyclerView.ViewHolder{

            private TextView mMoreText;

            public MoreViewHolder(View itemView) {
                super(itemView);
                mMoreText = itemView.findViewById(R.id.more_text_view);
            }

            protected void bindMoreText(String moreText) {
                mMoreText.setText(moreText);
            }
        }
    }
}
