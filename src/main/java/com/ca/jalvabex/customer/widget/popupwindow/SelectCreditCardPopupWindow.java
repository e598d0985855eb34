/*
 * Shows a sliding panel with a list of saved cards, close targets and an add-card row, and reports
 * the user's choice through SelectCreditCardPopuWindowListener. showPopupWindow stores the
 * listener, builds a new layout manager and adapter for the given cards, shows the window, and
 * then slides the llChoose panel up. Every close path runs animationAndDismiss on that same panel.
 * The inner adapter marks the row whose id equals cardId and picks a MasterCard or Visa logo from
 * the brand.
 */
package com.ca.jalvabex.customer.widget.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.BankCardBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 选择信用卡弹窗
 */
@Deprecated
@SuppressLint("StaticFieldLeak")
public class SelectCreditCardPopupWindow extends BasePopupwindow {


    /**
     * The sliding panel; both the opening animation and every close animation run on it.
     */
    private LinearLayout llChoose;

    private RecyclerView rvCreditCard;

    private SelectCreditCardPopuWindowListener listener;

    public SelectCreditCardPopupWindow(Context context) {
        super(context);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.popuwindow_select_credit_card;
    }

    @Override
    protected void initView(View view) {
        llChoose = view.findViewById(R.id.ll_choose_select_credit_card);
        rvCreditCard = view.findViewById(R.id.rv_credit_card);

        view.findViewById(R.id.v_top_credit_card).setOnClickListener(this);
        view.findViewById(R.id.iv_close_select_credit_card).setOnClickListener(this);
        view.findViewById(R.id.rl_add_new_card).setOnClickListener(this);
    }

    @Override
    public void onNotFastClickCallBack(View v) {
        // The top area and the close icon do the same thing: animate the panel out and dismiss.
        if (v.getId() == R.id.v_top_credit_card) {
            animationAndDismiss(llChoose);
        } else if (v.getId() == R.id.iv_close_select_credit_card) {
            animationAndDismiss(llChoose);
        } else if (v.getId() == R.id.rl_add_new_card) {
            // With no listener, the add-card row does nothing, not even close the panel.
            if (listener != null) {
                listener.onAddNewCard();
                animationAndDismiss(llChoose);
            }
        }
    }


    public void showPopupWindow(View parentView, List<BankCardBean> bankCardBeanList, String cardId, SelectCreditCardPopuWindowListener listener) {
        this.listener = listener;
        //设置选择信用卡列表
        initCreditCardList(rvCreditCard, bankCardBeanList, cardId, listener);
        showPopuwindow(parentView);
        startMoveUpAnim(llChoose);
    }


    @SuppressLint("WrongConstant")
    private void initCreditCardList(RecyclerView recyclerView, List<BankCardBean> bankCardBeanList, String cardId, SelectCreditCardPopuWindowListener listener) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        SelectCreditCardAdapter selectCreditCardAdapter = new SelectCreditCardAdapter(bankCardBeanList, cardId);
        selectCreditCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    // Looks up the card by adapter position in the list passed to show; with a
                    // null listener the tap neither reports nor closes.
                    listener.onSelectCreditCard(bankCardBeanList.get(position));
                    animationAndDismiss(llChoose);
                }
            }
        });
        recyclerView.setAdapter(selectCreditCardAdapter);
    }

    private class SelectCreditCardAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<BankCardBean, com.chad.library.adapter.base.BaseViewHolder> {
        /**
         * Id of the card to mark; by TextUtils.equals, a null here matches only an item whose id
         * is also null.
         */
        private String cardId;

        SelectCreditCardAdapter(List<BankCardBean> data, String cardId) {
            super(R.layout.item_select_credit_card, data);
            this.cardId = cardId;
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void convert(BaseViewHolder baseViewHolder, BankCardBean item) {
            ImageView imageView = baseViewHolder.getView(R.id.iv_credit_card_logo);
            // Only an exact "MasterCard" brand gets that logo; any other brand, or null, shows the
            // Visa logo.
            if (TextUtils.equals(item.brand, "MasterCard")) {
                imageView.setImageResource(R.mipmap.ic_card_no_master_card);
            } else {
                imageView.setImageResource(R.mipmap.ic_card_no_visa);
            }

            if (TextUtils.equals(item.id, cardId)) {
                // true is passed only for the row whose id matches cardId, so
                // BaseViewHolder.setGone keeps the check mark visible there and hides it on every
                // other row.
                baseViewHolder.setGone(R.id.iv_credit_card_selct, true);
            } else {
                baseViewHolder.setGone(R.id.iv_credit_card_selct, false);
            }
            TextView textView = baseViewHolder.getView(R.id.tv_credit_card_number);
            // Shows last4 as stored on the bean, with no added formatting.
            textView.setText(item.last4);
        }
    }

    public interface SelectCreditCardPopuWindowListener {
        void onAddNewCard();

        void onSelectCreditCard(BankCardBean bankCardBean);
    }

}
