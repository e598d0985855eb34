/*
 * Binds best-selling entries into cards: photo, name, price with the currency unit, an optional
 * former price and a corner flag. Spacer views pad only the first and last card. getDashPrice
 * picks which former price to show, and flagDispose styles the flag from a LabelBean looked up by
 * the entry's style unless the goods are pre-sale.
 */
package com.ca.jalvabex.customer.app.storedetails.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.storedetails.entity.GoodsDetailsBeanTidy;
import com.ca.jalvabex.customer.app.storedetails.entity.LabelBean;
import com.ca.jalvabex.customer.app.storedetails.entity.NewBestSellingBean;
import com.ca.jalvabex.customer.app.storedetails.manager.StoreDetailsManager;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.library.kit.roundedimageview.RoundedImageView;

import java.util.ArrayList;

/**
 * 店铺 best selling
 */

public class NewBestSellingAdapter extends BaseQuickAdapter<NewBestSellingBean, BaseViewHolder> {

    //数据集合长度
    private int dataSize;
    /**
     * When true, getDashPrice returns "" so no former price appears.
     */
    private boolean isSelfDiscount;
    private Context context;
    /**
     * dataSize is taken once here from the initial list and stays 0 for a null list; convert
     * compares positions against it to find the last card.
     */
    public NewBestSellingAdapter(Context context ,ArrayList<NewBestSellingBean> data,boolean isSelfDiscount) {
        super(R.layout.item_new_best_selling, data);
        if (data != null){
            dataSize=data.size();
        }
        this.isSelfDiscount = isSelfDiscount;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewBestSellingBean item) {
        if (item == null || item.getGoods()==null){
            return;
        }
        int layoutPosition = helper.getLayoutPosition();
        helper.setGone(R.id.v_left_new_best_selling,layoutPosition == 0);
        helper.setGone(R.id.v_right_new_best_selling,layoutPosition == dataSize-1);


        GoodsDetailsBeanTidy goods = item.getGoods();
        if(goods==null){
            return;
        }
        RoundedImageView roundedImageView=helper.getView(R.id.iv_photo_new_best_selling);
        GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(RequestUtils.assembleImageUrl(goods.photo),
                roundedImageView, 8 , R.mipmap.ph_150_150_en, R.mipmap.ph_150_150_en);
        helper.setText(R.id.tv_name_new_best_selling, goods.name);
        helper.setText(R.id.tv_price_new_best_selling, FTApplication.getConfig().getPriceUnit()+goods.getRealPrice());
        helper.setText(R.id.tv_dash_price_new_best_selling,getDashPrice(item));
        // setVisible uses INVISIBLE rather than GONE, so an empty former price still keeps its
        // space in the card.
        helper.setVisible(R.id.tv_dash_price_new_best_selling,!TextUtils.isEmpty(getDashPrice(item)));

        TextView tv_flag=helper.getView(R.id.tv_flag_new_best_selling);
        // Pre-sale wins over any style label; both branches set visibility, so a recycled card
        // does not keep the previous flag state.
        if (goods.isPresellGood()){
            tv_flag.setVisibility(View.VISIBLE);
            tv_flag.setBackgroundResource(R.drawable.goods_detail_small_flag);
            tv_flag.setTextColor(ContextCompat.getColor(context,R.color.color_FFFFFF));
            tv_flag.setText(context.getResources().getString(R.string.store_detail_pre_order));
        }else {
            flagDispose(tv_flag,StoreDetailsManager.getInstance().getLabelBean(item.getStyle()));
        }

    }

    /**
     * Order: a missing entry or goods, or self discount, gives ""; then the goods line price with
     * the price unit; then the entry's old price through Utils.roundScale2ToString with the unit;
     * else "".
     */
    private String getDashPrice(NewBestSellingBean bean){
        if (bean == null){
            return "";
        }
        GoodsDetailsBeanTidy goods = bean.getGoods();
        if (goods == null){
            return "";
        }
        if (isSelfDiscount){
            return "";
        }
        if (!TextUtils.isEmpty(goods.getLinePrice())){
            return FTApplication.getConfig().getPriceUnit()+goods.getLinePrice();
        }else {
            if (!TextUtils.isEmpty(bean.getOld_price())){
                return FTApplication.getConfig().getPriceUnit()+Utils.roundScale2ToString(bean.getOld_price());
            }
            return "";
        }
    }



    /**
     * A missing label or an empty name hides the flag; otherwise background, text colour and name
     * come from the label.
     */
    private void flagDispose(TextView v_flag, LabelBean labelBean){
        if (labelBean == null || TextUtils.isEmpty(labelBean.getName())){
            v_flag.setVisibility(View.GONE);
            return;
        }
        v_flag.setVisibility(View.VISIBLE);
        v_flag.setBackgroundResource(labelBean.getBackgroundResource());
        v_flag.setTextColor(labelBean.getTextColor());
        v_flag.setText(labelBean.getName());
    }

}
