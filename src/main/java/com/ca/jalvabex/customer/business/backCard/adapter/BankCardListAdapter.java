/*
 * Binds each BankCardBean to an item_bank_cards row. It shows a top spacer only on the first row,
 * the card's last four digits, and brand-specific logo and background images. The row's delete
 * area is registered as a child click, so the host's OnItemChildClickListener handles deletion.
 */
package com.ca.jalvabex.customer.business.backCard.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.BankCardBean;
import com.ca.jalvabex.customer.widget.CusBankCardAccountView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class BankCardListAdapter extends BaseQuickAdapter<BankCardBean, BaseViewHolder> {

  public BankCardListAdapter(Context context, List<BankCardBean> data) {
    super(R.layout.item_bank_cards, data);
  }

  /**
   * Visibility is set in both branches because rows are recycled, and a reused first row would
   * otherwise keep its spacer.
   */
  @Override protected void convert(BaseViewHolder helper, BankCardBean item) {

    View viewTop = helper.getView(R.id.v_top_bank_card);
    if (helper.getLayoutPosition() == 0) {
      viewTop.setVisibility(View.VISIBLE);
      // Reports the visibility change to the GrowingIO SDK after it is applied.
      VdsAgent.onSetViewVisibility(viewTop, View.VISIBLE);
    } else {
      viewTop.setVisibility(View.GONE);
      VdsAgent.onSetViewVisibility(viewTop, View.GONE);
    }

    CusBankCardAccountView cusCardNumber = helper.getView(R.id.cus_card_number);
    cusCardNumber.setDigitalText(item.last4);

    RelativeLayout relativeLayout = helper.getView(R.id.rl_bank_card_layout);
    ImageView imageView = helper.getView(R.id.iv_card_logo);
    // Only an exact "MasterCard" brand gets Mastercard images. Every other value, including null,
    // gets the Visa images.
    if (TextUtils.equals(item.brand, "MasterCard")) {
      imageView.setImageResource(R.mipmap.ic_card_logo_master);
      relativeLayout.setBackgroundResource(R.mipmap.bg_card_master);
    } else {
      imageView.setImageResource(R.mipmap.ic_card_logo_visa);
      relativeLayout.setBackgroundResource(R.mipmap.bg_card_visa);
    }

    helper.addOnClickListener(R.id.rl_delete_card);
  }
}
