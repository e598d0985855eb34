/*
 * Binds restaurant cards in a horizontal list, with the same per-view skeleton handling as the
 * discount list, and shows up to two promotion labels per restaurant. getLabelList collects label
 * texts in a fixed order: menu discount, full reduction, new-user coupon, merchant discount, then
 * custom tags. Each label is added only when RestaurantManager reports it applies to that offer's
 * shipping types, and the first two fill the label slots. Unlike the other adapters, the last item
 * is found from the current data size on each bind.
 */
package com.ca.jalvabex.customer.business.customTemplates.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.manager.ReducedPriceManager;
import com.ca.jalvabex.customer.manager.RestaurantManager;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.library.kit.broccoli.BroccoliBean;
import com.library.kit.broccoli.MyBroccoli;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.samlss.broccoli.Broccoli;

/**
 * 多商家
 */
public class MultipleMerchantsAdapter extends BaseQuickAdapter<RestaurantsBean, BaseViewHolder> {
    private Context context;
    /**
     * One skeleton per recycled item view, so rebinding a view never stacks a second skeleton on
     * it.
     */
    private Map<View, Broccoli> mViewPlaceholderManager = new HashMap<>();
    /**
     * 数据已获取成功，不再显示骨架屏
     */
    private boolean successfulAcquisition = false;
    public MultipleMerchantsAdapter(Context context, @NonNull List<RestaurantsBean> data) {
        super(R.layout.item_multiple_merchants, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RestaurantsBean item) {

        Broccoli broccoli;
        // A skeleton is created only for a view without one, and only before removeBroccoli has
        // run.
        if ((broccoli = mViewPlaceholderManager.get(helper.itemView)) == null && !successfulAcquisition) {
            broccoli = MyBroccoli.initViews(
                    new BroccoliBean(helper.getView(R.id.iv_commodity), 2, 10),
                    new BroccoliBean(helper.getView(R.id.tv_title_multiple_merchants), 2, 10),
                    new BroccoliBean(helper.getView(R.id.tv_label_first), 2, 10),
                    new BroccoliBean(helper.getView(R.id.tv_label_second), 2, 10),
                    new BroccoliBean(helper.getView(R.id.iv_label_first), 2, 10),
                    new BroccoliBean(helper.getView(R.id.iv_label_second), 2, 10)
            );
            mViewPlaceholderManager.put(helper.itemView, broccoli);
            broccoli.show();
        }

        int position = helper.getLayoutPosition();
        if (position == 0) {
            helper.setGone(R.id.v_left_merchants, true);
        } else {
            helper.setGone(R.id.v_left_merchants, false);
        }
        // getData().size() is read at bind time, so the last-item check follows changes to the
        // data list.
        if (position == getData().size() - 1) {
            helper.setGone(R.id.v_right_merchants, true);
            helper.setGone(R.id.v_divider_merchants, false);
        } else {
            helper.setGone(R.id.v_right_merchants, false);
            helper.setGone(R.id.v_divider_merchants, true);
        }
        // A null item keeps only the skeleton and spacing.
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_title_multiple_merchants, item.name);
        ImageView ivCommodity = helper.getView(R.id.iv_commodity);
        GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(RequestUtils.assembleImageUrl(item.photo),
                ivCommodity, 4, PictureUtils.getPlaceholderPic(165, 96),
                PictureUtils.getPlaceholderPic(165, 96));

        LinearLayout llLabelFirst = helper.getView(R.id.ll_label_first);
        // Both label slots are reset on every bind so a recycled view does not keep a previous
        // restaurant's labels; INVISIBLE keeps their space.
        llLabelFirst.setVisibility(View.INVISIBLE);
        LinearLayout llLabelSecond = helper.getView(R.id.ll_label_second);
        llLabelSecond.setVisibility(View.INVISIBLE);

        TextView tvLabelFirst = helper.getView(R.id.tv_label_first);
        TextView tvLabelSecond = helper.getView(R.id.tv_label_second);
        List<String> list = getLabelList(item);
        // Example: three labels show the first two and drop the third, while one label fills only
        // the first slot.
        if (list.size() > 0) {
            llLabelFirst.setVisibility(View.VISIBLE);
            tvLabelFirst.setText(list.get(0));
        }
        if (list.size() > 1) {
            llLabelSecond.setVisibility(View.VISIBLE);
            tvLabelSecond.setText(list.get(1));
        }

        TextView tvLableMultipleMerchants = helper.getView(R.id.tv_lable_multiple_merchants);
        // This tag is hidden on every bind.
        tvLableMultipleMerchants.setVisibility(View.GONE);
    }

    /**
     * The order of the checks below decides which labels reach the two visible slots.
     */
    private List<String> getLabelList(RestaurantsBean bean) {
        List<String> list = new ArrayList<>();
        //菜单级折扣满减优惠
        if (RestaurantManager.getInstance().isOffAvailable(bean.off_shipping_types)
                && RestaurantManager.getInstance().isMenuDiscount(bean.disc_off_rules)) {
            list.add(ReducedPriceManager.INSTANCE.convertRestaurantsListFullDiscountTag(context, bean.disc_off_rules.off, bean.off_shipping_types));
        }

        //满减优惠
        double[] allRulesList = bean.disc_special_rules;
        // A full-reduction label needs a non-null, non-empty rules array as well as an available
        // shipping type.
        if (RestaurantManager.getInstance().isOffAvailable(bean.special_shipping_types) && allRulesList != null && allRulesList.length > 0) {
            list.add(ReducedPriceManager.INSTANCE.convertAllReducedPriceRulesForMultipleMerchants(context, allRulesList));
        }

        //新用户立减优惠券
        String newUserCoupon = bean.disc_newbie_rules;
        // The text is parsed as a number. "0" adds nothing, and non-numeric text makes parseDouble
        // throw NumberFormatException.
        if (RestaurantManager.getInstance().isOffAvailable(bean.newbie_shipping_types) && !TextUtils.isEmpty(newUserCoupon) && (Double.parseDouble(newUserCoupon) > 0)) {
            list.add(ReducedPriceManager.INSTANCE.convertFirstOrderTag(context, newUserCoupon));
        }

        //商家级折扣
        RestaurantsBean.DiscSelfRulesBean merchantDiscount = bean.disc_byself_rules;
        if (RestaurantManager.getInstance().isOffAvailable(bean.byself_shipping_types) && RestaurantManager.getInstance().isSelfDiscount(merchantDiscount)) {
            list.add(ReducedPriceManager.INSTANCE.convertRestaurantsListSelfDiscountTag(context, merchantDiscount.off));
        }

        //自定义优惠标签
        ArrayList<RestaurantsBean.DiscTagsBean> tags = bean.disc_tags;
        // This step can add several custom labels, or none when the result is null or empty.
        ArrayList<String> customList = ReducedPriceManager.INSTANCE.convertCustomShortTag(tags);
        if (customList != null && !customList.isEmpty()) {
            list.addAll(customList);
        }
        return list;
    }

    /**
     * 移除骨架屏
     */
    public void removeBroccoli() {
        // Set first so that binds after this point create no new skeletons.
        successfulAcquisition = true;
        for (Map.Entry<View, Broccoli> entry : mViewPlaceholderManager.entrySet()) {
            Broccoli broccoli = entry.getValue();
            if (null != broccoli) {
                broccoli.removeAllPlaceholders();
                broccoli.clearAllPlaceholders();
            }
        }
    }
}
