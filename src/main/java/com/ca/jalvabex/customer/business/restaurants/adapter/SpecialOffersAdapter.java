/*
 * Lists a restaurant's offers, showing each offer's name beside an icon chosen by its type. Types
 * 1 to 4 each have their own icon, and any other value falls back to the discount icon. Because
 * every case sets an image, a recycled row never keeps the icon from its earlier binding.
 */
package com.ca.jalvabex.customer.business.restaurants.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.SpecialOffersBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SpecialOffersAdapter extends BaseQuickAdapter<SpecialOffersBean, BaseViewHolder> {

    private Context context;

    public SpecialOffersAdapter(Context context, List<SpecialOffersBean> data) {
        super(R.layout.item_special_offers_restaurant, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialOffersBean item) {

        ImageView logo = helper.getView(R.id.iv_logo_special_offers);
        TextView content = helper.getView(R.id.tv_content_special_offers);

        // The name is set on every bind, so recycled rows never show a stale text.
        content.setText(item.name);

            switch (item.type) {
                case 1:
                    //满减
                    logo.setImageResource(R.mipmap.ic_special_offers_logo_full_reduction);
                    break;
                case 2:
                    //首单减
                    logo.setImageResource(R.mipmap.ic_special_offers_logo_first_reduction);
                    break;
                case 3:
                    //其他
                    logo.setImageResource(R.mipmap.ic_special_offers_logo_others);
                    break;
                case 4:
                    //自取
                    logo.setImageResource(R.mipmap.ic_special_offers_logo_pickup);
                    break;
                // Any type other than 1 to 4, such as 0 or a negative number, gets the discount
                // icon.
                default:
                    logo.setImageResource(R.mipmap.ic_special_offers_logo_discount);
                    break;
            }
    }
}
