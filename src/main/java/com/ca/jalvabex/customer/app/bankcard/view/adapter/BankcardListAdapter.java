/*
 * Binds each BankcardBean to an item_bank_card_v2 row. It shows a top spacer only on the first row
 * and picks a card background and logo from the brand string. It also fills in the last four
 * digits and registers the delete button as a child click, so the activity's listener receives it.
 * The list passed to the constructor becomes the adapter's data.
 */
package com.ca.jalvabex.customer.app.bankcard.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.bankcard.model.BankcardBean;
import com.ca.jalvabex.customer.widget.CusBankCardNumberView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Description: （银行卡列表展示）
 */
public class BankcardListAdapter extends BaseQuickAdapter<BankcardBean, BaseViewHolder> {

    public BankcardListAdapter(Context context,@Nullable List<BankcardBean> data) {
        super(R.layout.item_bank_card_v2,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankcardBean item) {
        View view = helper.getView(R.id.v_top_bank_card);
        // Rows are recycled, so visibility is set in both branches. Only layout position 0 shows
        // the top view.
        if(helper.getLayoutPosition() == 0){
            view.setVisibility(View.VISIBLE);
        }else{
            view.setVisibility(View.GONE);
        }

        RelativeLayout layout = helper.itemView.findViewById(R.id.rl_bank_card_layout);
        final ImageView cardBackground = helper.itemView.findViewById(R.id.iv_card_logo);
        // Brand matching is exact and case-sensitive. For any other brand, background and logo are
        // cleared here.
        if(TextUtils.equals(item.getBrand(),"Visa")){
            layout.setBackgroundResource(R.mipmap.bg_visa_card);
            cardBackground.setImageResource(R.mipmap.ic_card_list_visa);
        }else if(TextUtils.equals(item.getBrand(),"American Express")){
            layout.setBackgroundResource(R.mipmap.bg_amex_card);
            cardBackground.setImageResource(R.mipmap.ic_card_list_amex);
        }else if(TextUtils.equals(item.getBrand(),"MasterCard")){
            layout.setBackgroundResource(R.mipmap.bg_master_card);
            cardBackground.setImageResource(R.mipmap.ic_card_list_mastercard);
        }else{
            // Rows are recycled, so without this reset a row that last showed a Visa card would
            // keep that background and logo.
            layout.setBackgroundResource(0);
            cardBackground.setImageDrawable(null);
        }
        CusBankCardNumberView cusBankCardNumberView = helper.getView(R.id.cus_card_number);
        cusBankCardNumberView.setDigitalText(item.getLast4());
        // Taps on rl_delete_card reach the OnItemChildClickListener set in the activity, which
        // opens the delete prompt.
        helper.addOnClickListener(R.id.rl_delete_card);
    }
}
