/*
 * Binds one restaurant entry of a list into a card view. The provider creates an ItemViewHolder
 * for the restaurant layout, forwards each bind to the holder's convert, and passes card taps to
 * the restaurant list click listener. The holder fills the card in a fixed sequence: validity
 * check, cover label, logo, photo, closed-state mask, name, delivery text, score, up to three
 * goods, then tags. mTagArrows lives on the provider and is shared by every holder; it records per
 * list position whether the tag area is expanded, and RestaurantListAdapter clears it before
 * replacing the data. RestaurantTagAdapter builds and styles each tag chip.
 */
package com.ca.jalvabex.customer.app.Restaurant.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.Restaurant.model.RestaurantBean;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.ScoreView;
import com.ca.jalvabex.customer.widget.StrickTextView;
import com.ca.jalvabex.customer.widget.flow.FlowLayout;
import com.ca.jalvabex.customer.widget.flow.TagAdapter;
import com.ca.jalvabex.customer.widget.flow.TagFlowLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.library.kit.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class RestaurantItemViewProvider extends BroccoliItemProvider<RestaurantBean, RestaurantItemViewProvider.ItemViewHolder>{
    /**
     * View type for ordinary restaurants; RestaurantListAdapter also returns it for null entries,
     * while help-me-buy entries use 1.
     */
    public static final int ITEM_TYPE = 2;
    /**
     * Maps adapter position to true when the user expanded the tag flow to several lines. A
     * missing key reads as false, so rows start collapsed. Because it is keyed by position rather
     * than restaurant, it only matches the current data set.
     */
    protected SparseBooleanArray mTagArrows = new SparseBooleanArray();
    public RestaurantItemViewProvider() {
        super(false);
    }

    @Override
    public void convert(ItemViewHolder helper, RestaurantBean data, int position) {
        // A null holder is ignored rather than dereferenced.
        if (helper == null) {
            return;
        }
        helper.convert(data, position);
    }

    /**
     * Called by RestaurantListAdapter.updateData so expansion flags for old positions do not apply
     * to new restaurants at the same positions.
     */
    public void clearTagArrowsState() {
        mTagArrows.clear();
    }

    @Override
    public int viewType() {
        return ITEM_TYPE;
    }

    @Override
    public ItemViewHolder createViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public int layout() {
        return R.layout.restaurant_list_item_layout;
    }

    @Override
    public void onClick(ItemViewHolder helper, RestaurantBean data, int position) {
        super.onClick(helper, data, position);
        // The card tap is forwarded only when a listener was set on this provider and a holder
        // exists.
        if(getRestaurantListItemClickListener() != null && helper != null){
            getRestaurantListItemClickListener().onClickRestaurantItem(helper.itemView, data, position);
        }
    }

    public class ItemViewHolder extends BasicRestaurantItemViewHolder<RestaurantBean> {
        // 最多展示商品数(3 个)
        private static final int MAX_GOODS = 3;
        protected TextView tvLeftLaber;
        protected RoundedImageView ivLogo;

        // 餐厅大图
        protected RoundedImageView mRestaurantPhotoIV;
        // 非营业遮蔽层
        protected View mRestaurantMaskView;
        // 非营业标题
        protected TextView mRestaurantStateTitleTV;
        // 非营业提示
        protected TextView mRestaurantStateDescTV;
        // 餐厅名称
        protected TextView mRestaurantNameTV;
        // 餐厅送达金额
        protected TextView mRestaurantDeliveryAmountTV;
        // 餐厅评分
        protected ScoreView mRestaurantScoreView;
        // 餐厅标签列表
        protected TagFlowLayout mRestaurantTagFlowLayout;
        // 餐厅标签展开箭头
        protected ImageView mTagArrowIV;
        // 餐厅商品列表
        protected LinearLayoutCompat mGoodsListView;
        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initViews(View convertView) {
            super.initViews(convertView);
            // Logo and cover label are looked up on convertView, the rest through the holder's own
            // findViewById.
            ivLogo = convertView.findViewById(R.id.iv_logo);
            tvLeftLaber  = convertView.findViewById(R.id.tv_left_laber);
            mRestaurantPhotoIV = findViewById(R.id.restaurant_iv);
            mRestaurantMaskView = findViewById(R.id.mask_iv);
            mRestaurantStateTitleTV = findViewById(R.id.restaurant_state_tv);
            mRestaurantStateDescTV = findViewById(R.id.restaurant_state_desc_tv);
            mRestaurantNameTV = findViewById(R.id.restaurant_name_tv);
            mRestaurantDeliveryAmountTV = findViewById(R.id.delivery_count_tv);
            mRestaurantScoreView = findViewById(R.id.score_view);
            mRestaurantTagFlowLayout = findViewById(R.id.tag_list_flow);
            mTagArrowIV = findViewById(R.id.tag_arrow_iv);
            mGoodsListView = findViewById(R.id.good_list_ll);
        }

        @Override
        public void convert(RestaurantBean bean, int position) {
            // Invalid beans hide the row and stop here, because the loaders below dereference bean
            // (loadLogo reads bean.logo, for example).
            if(loadItemView(bean, position)){
                return;
            }
            loadLeftLaber(bean);
            loadLogo(bean);
            loadPhotoView(bean.photo);
            loadMaskView(bean);
            loadRestaurantName(bean.name);
            loadRestaurantDeliveryAmount(bean.docDesc);
            loadScoreNum(bean.rate);
            // Goods must load before tags: loadTagList reads mGoodsListView's visibility to decide
            // how to hide an empty tag area.
            loadGoodsItem(bean,bean.getGoodsList());
            loadTagList(bean, position);
        }

        protected void loadLeftLaber(RestaurantBean data) {
            // The label is shown only when a cover label with a non-empty name exists; otherwise
            // it is removed from layout.
            if(data !=null && data.coverLable!=null && !TextUtils.isEmpty(data.coverLable.name)){
                tvLeftLaber.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvLeftLaber, View.VISIBLE);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(data.coverLable.getBGColor());
                // GradientDrawable takes x/y radius pairs in the order top-left, top-right,
                // bottom-right, bottom-left, so only the right-hand corners are rounded by 4dp.
                gradientDrawable.setCornerRadii(new float[]{0, 0, Utils.dip2px(4), Utils.dip2px(4), Utils.dip2px(4), Utils.dip2px(4), 0, 0});
                int colorStroke = data.coverLable.getStrokeColor();
                // A stroke colour of 0 (fully transparent) means no border is drawn.
                if (colorStroke != 0) {
                    gradientDrawable.setStroke(Utils.dip2px(1),colorStroke);
                }
                tvLeftLaber.setBackground(gradientDrawable);
                tvLeftLaber.setTextColor(data.coverLable.getTextColor());
                tvLeftLaber.setText(Html.fromHtml(data.coverLable.name));
            }else{
                tvLeftLaber.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvLeftLaber, View.GONE);
            }
        }

        protected void loadLogo(RestaurantBean bean) {
            if(TextUtils.isEmpty(bean.logo)){
                ivLogo.setVisibility(View.GONE);
            }else{
                // Loads the assembled logo URL with 4px-radius rounding and a 50x50 placeholder
                // for both image arguments.
                GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(RequestUtils.assembleImageUrl(bean.logo),ivLogo, 4, PictureUtils.getPlaceholderPic(50,50),PictureUtils.getPlaceholderPic(50,50));//加载圆角图片
                ivLogo.setVisibility(View.VISIBLE);
            }
        }

        // 加载 Item View(Item View 基本数据加载)
        // @param bean 当前餐厅
        // @param pos  当前餐厅在列表中的位置
        // @return     当前餐厅数据是否无效(无效时隐藏该 Item)
        protected boolean loadItemView(RestaurantBean bean, int pos) {
            // A bean counts as invalid when it is null, or when it has id 0 and no name.
            if(bean == null
                    || (bean.id == 0 && TextUtils.isEmpty(bean.name))) {
                // Height 0 plus GONE keeps the recycled row from taking any space in the list.
                ViewGroup.LayoutParams params = itemView.getLayoutParams();
                params.height = 0;
                itemView.setLayoutParams(params);
                itemView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(itemView, View.GONE);
                return true;
            }
            // Top padding is 0 for the first row and 20dp for the others, giving e.g. 0/15dp at
            // position 0 and 20/15dp at position 3.
            itemView.setPadding(itemView.getPaddingLeft(), Utils.dip2px(pos == 0 ? 0 : 20),
                    itemView.getPaddingRight(), Utils.dip2px(15));
            ViewGroup.LayoutParams validParams = itemView.getLayoutParams();
            // A holder hidden as invalid keeps height 0 when reused; restoring WRAP_CONTENT here
            // is what makes a valid row visible again.
            if (validParams != null && validParams.height == 0) {
                validParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                itemView.setLayoutParams(validParams);
            }
            itemView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(itemView, View.VISIBLE);
            return false;
        }

        // 加载 餐厅背景图
        protected void loadPhotoView(String url) {
            // Rounded with radius 8, using the same restaurant placeholder for both image
            // arguments.
            GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(RequestUtils.assembleImageUrl(url), mRestaurantPhotoIV, 8, R.mipmap.ph_restaurant_list, R.mipmap.ph_restaurant_list);
        }

        // 加载 Mask View(餐厅背景遮蔽图)
        // @param bean 当前餐厅
        protected void loadMaskView(RestaurantBean bean) {
            // Open restaurants hide the mask. Closed ones show it with the status title and
            // reason; those texts are only updated in this case.
            if (bean.isRestaurantBusinessState()) {
                mRestaurantMaskView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mRestaurantMaskView, View.GONE);
                return;
            }
            mRestaurantMaskView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mRestaurantMaskView, View.VISIBLE);
            mRestaurantStateTitleTV.setText(bean.restaurantErrorStatus);
            mRestaurantStateDescTV.setText(bean.restaurantErrorStatusReason);
        }

        // 加载 餐厅名称
        // @param name 餐厅名称
        protected void loadRestaurantName(String name) {
            mRestaurantNameTV.setText(name);
        }

        // 加载 餐厅送达金额(起送、外送费等)
        // @param deliveryAmount 送达金额信息
        protected void loadRestaurantDeliveryAmount(String deliveryAmount) {
            // Delivery text is HTML; when it is empty the view is hidden, so stale text from a
            // recycled row is never shown.
            if(!TextUtils.isEmpty(deliveryAmount)){
                mRestaurantDeliveryAmountTV.setText(Html.fromHtml(deliveryAmount));
            }
            int visibility = TextUtils.isEmpty(deliveryAmount) ? View.GONE : View.VISIBLE;
            mRestaurantDeliveryAmountTV.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(mRestaurantDeliveryAmountTV, visibility);
        }

        // 加载 餐厅评分
        // @param rate 评分
        protected void loadScoreNum(double rate) {
            mRestaurantScoreView.setScoreNumber(rate);
        }

        // 判断是否存储箭头状态
        // @param pos 当前餐厅的在列表中的位置
        // @return    是否存在
        protected boolean hasPosition(int pos) {
            // SparseBooleanArray.indexOfKey returns -1 for a position that has never been stored.
            return mTagArrows.indexOfKey(pos) != -1;
        }

        // 加载 餐厅标签
        // @param bean 当前餐厅
        // @param pos  当前餐厅在列表中的位置
        protected void loadTagList(RestaurantBean bean, final int pos) {
            if(bean == null) {
                return;
            }
            // Feature labels come first, followed by regular labels, in one combined list.
            List<RestaurantBean.LabelItem> labelList = new ArrayList<>();
            labelList.addAll(bean.getFeatureLabels());
            labelList.addAll(bean.getLabelList());
            if (labelList.isEmpty()) {
                mTagArrowIV.setVisibility(View.GONE);
                // With no tags, the tag area becomes INVISIBLE (keeping its space) while goods are
                // shown, and GONE when goods are hidden.
                int flowVisibility = mGoodsListView.getVisibility() == View.GONE ? View.GONE : View.INVISIBLE;
                mRestaurantTagFlowLayout.setVisibility(flowVisibility);
                VdsAgent.onSetViewVisibility(mRestaurantTagFlowLayout, flowVisibility);
                return;
            }

            mTagArrowIV.setVisibility(View.VISIBLE);
            mRestaurantTagFlowLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mRestaurantTagFlowLayout, View.VISIBLE);
            // Restores this position's expanded state; an unstored position gives false
            // (collapsed).
            mRestaurantTagFlowLayout.setMultilayer(mTagArrows.get(pos));
            // The flow layout reports through isNoEmpty whether the arrow should show; the arrow's
            // selected state is then restored from mTagArrows for this position.
            mRestaurantTagFlowLayout.setOnMultilayerListener(new FlowLayout.OnMultilayerListener() {
                @Override
                public void onIsMultilayerCallBack(boolean isNoEmpty) {
                    mTagArrowIV.setVisibility(isNoEmpty?View.VISIBLE:View.GONE);
                    mTagArrowIV.setSelected(mTagArrows.get(pos));
                }
            });
            // Each tap flips the arrow's selection, applies it as the multilayer mode, relays out
            // the tags and stores the new state under the position captured at bind time.
            mTagArrowIV.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                v.setSelected(!v.isSelected());
                boolean multilayer = v.isSelected();
                mRestaurantTagFlowLayout.setMultilayer(multilayer);
                mRestaurantTagFlowLayout.notifyDataSetChanged();
                mTagArrows.put(pos, multilayer);
            });
            // The adapter is set last, after the multilayer mode and listener are configured.
            mRestaurantTagFlowLayout.setAdapter(getTagAdapter(labelList));
        }

        // 获取 餐厅标签适配器
        // @param labelList 标签列表
        // @return 餐厅标签适配器
        protected TagAdapter<RestaurantBean.LabelItem> getTagAdapter(List<RestaurantBean.LabelItem> labelList) {
            // Subclasses can override this to supply a different tag adapter.
            return new RestaurantTagAdapter(labelList);
        }

        // 加载 商品展示列表
        // @param bean  当前商品的餐厅
        // @param goods 当前餐厅的商品
        protected void loadGoodsItem(RestaurantBean bean, List<RestaurantBean.GoodsItem> goods) {
            // With no goods, the list is hidden and loadTagList later uses this visibility.
            if (goods == null || goods.isEmpty()) {
                mGoodsListView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mGoodsListView, View.GONE);
                return;
            }
            mGoodsListView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mGoodsListView, View.VISIBLE);
            // Holders are recycled, so previously added goods views are removed before new ones
            // are added.
            mGoodsListView.removeAllViews();
            // 如果商品数量达到三个时，修改商品宽度比例
            boolean itemLayoutChange = goods.size() >= MAX_GOODS;
            int goodsSize = goods.size() < MAX_GOODS ? goods.size() : MAX_GOODS;
            for (int i = 0; i < goodsSize; i++) {
                RestaurantBean.GoodsItem goodsItem = goods.get(i);
                // Null goods are skipped but still count toward the first three, so fewer than
                // three views can appear.
                if (goodsItem == null) {
                    continue;
                }
                View goodsItemView = getGoodsItemView(bean, goodsItem, itemLayoutChange, i);
                mGoodsListView.addView(goodsItemView);
            }
        }

        // 获取 商品 Item View
        // @param bean                    当前商品的餐厅
        // @param goodsItem               当前商品
        // @param isEqualDistanceLayouts  是否等分展示
        // @param goodsIndex              当前商品的位置
        // @return 商品展示 View Item
        private View getGoodsItemView(final RestaurantBean bean, final RestaurantBean.GoodsItem goodsItem, boolean isEqualDistanceLayouts, final int goodsIndex) {
            // Inflating with a null parent normally leaves the view without layout params, so the
            // 108dp fallback below is the usual path.
            View convertView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.restaurant_list_item_goods_item_layout, null);
            LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) convertView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new LinearLayoutCompat.LayoutParams(Utils.dip2px(108), LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
            }
            if (isEqualDistanceLayouts) {
                // Weight 1 on each view splits the row equally among three goods.
                layoutParams.weight = 1;
            }
            convertView.setLayoutParams(layoutParams);
            RoundedImageView ivGoods = convertView.findViewById(R.id.good_iv);
            TextView tvName = convertView.findViewById(R.id.good_name_tv);
            StrickTextView tvDashPrice = convertView.findViewById(R.id.dash_price_tv);
            TextView tvPrice = convertView.findViewById(R.id.price_tv);
            // The goods photo is passed to Glide as given, without RequestUtils.assembleImageUrl.
            GlideUtils.getInstance().LoadContextBitmap(goodsItem.photo,ivGoods, R.mipmap.common_goods_default_icon, R.mipmap.common_goods_default_icon);
            tvDashPrice.setText(goodsItem.getDashPrice());
            // Visibility follows the raw dashPrice field, while the text comes from
            // getDashPrice().
            int dashPriceVisibility = TextUtils.isEmpty(goodsItem.dashPrice) ? View.GONE : View.VISIBLE;
            tvDashPrice.setVisibility(dashPriceVisibility);
            VdsAgent.onSetViewVisibility(tvDashPrice, dashPriceVisibility);
            tvPrice.setText(goodsItem.getPrice());
            // The price colour depends on whether the cached language is English.
            if(CacheManager.isEnglishLanguage(itemView.getContext())){
                tvPrice.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_333333));
            }else{
                tvPrice.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_FB4E44));
            }
            tvName.setText(goodsItem.name);
            // The goods tap reports the restaurant, the goods item and its index among the shown
            // goods.
            convertView.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                if(getRestaurantListItemClickListener() != null){
                    getRestaurantListItemClickListener().onClickGoodsItem(v, bean, goodsItem, goodsIndex);
                }
            });
            return convertView;
        }
    }

    /**
     * Builds one styled TextView chip per label for the tag flow layout.
     */
    protected static class RestaurantTagAdapter extends TagAdapter<RestaurantBean.LabelItem> {

        public RestaurantTagAdapter(List<RestaurantBean.LabelItem> labelList) {
            super(labelList);
        }


        @Override
        public View getView(FlowLayout parent, int position, RestaurantBean.LabelItem t) {
            TextView tvItem = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.restaurant_list_item_tag_item_layout, null);
            boolean isEnglishLanguage = CacheManager.isEnglishLanguage(parent.getContext());
            // English uses wider padding: 7dp horizontal and 4dp vertical, against 5dp and 2dp
            // otherwise.
            int ph = Utils.dip2px(parent.getContext(), isEnglishLanguage ? 7 : 5);
            int pv = Utils.dip2px(parent.getContext(), isEnglishLanguage ? 4 : 2);
            tvItem.setPadding(ph, pv,ph, pv);
            tvItem.setSingleLine();
            tvItem.setLines(1);
            tvItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tvItem.setTextColor(t.getTextColor());
            tvItem.setText(t.name);
            tvItem.setIncludeFontPadding(false);
            ViewGroup.MarginLayoutParams layoutParam = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            //设置标签围绕背景
            GradientDrawable gradientBackground = new GradientDrawable();
            gradientBackground.setColor(t.getBGColor());
            // The corner radius is 4dp for English and 2dp otherwise.
            gradientBackground.setCornerRadius(Utils.dip2px(parent.getContext(), isEnglishLanguage ? 4 : 2));
            int colorStroke = t.getStrokeColor();
            if (colorStroke != 0) {
                gradientBackground.setStroke(Utils.dip2px(1),colorStroke);
            }
            tvItem.setBackground(gradientBackground);
            // Each chip gets a 4dp top margin and a right gap of 8dp in English or 4dp otherwise.
            layoutParam.setMargins(0, Utils.dip2px(4), Utils.dip2px(isEnglishLanguage ? 8 : 4), 0);
            tvItem.setLayoutParams(layoutParam);
            return tvItem;
        }
    }
}
