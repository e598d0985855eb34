/*
 * Shows one wallet card: a background image, the wallet name and type label, and a vertical list
 * of PaymentAccountDetailView rows, one per card entry. bindData fills the card from a
 * PaymentWalletMethod and stores that item as a tag on the content layout. The layout's click
 * handler reads the tag back and forwards it to onRightArrowClick. The same listener is handed to
 * each detail row, which reports question-icon taps through onQuestionIconClick. Call
 * setOnChildClickListener before bindData: rows keep the listener that is current at bind time,
 * while the arrow click reads the field at click time.
 */
package ca.jalvabex.android.payment.dropin.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ca.jalvabex.android.payment.R;
import ca.jalvabex.android.payment.model.response.bind.PaymentWalletMethod;
import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public class PaymentAccountCardView extends ConstraintLayout {
    private AppCompatTextView tvName;
    private AppCompatTextView tvType;
    private LinearLayout walletContentLayout;
    private LinearLayout walletDesLayout;
    private GlideImageViewCompat ivBg;

    private OnChildClickListener onChildClickListener;

    public PaymentAccountCardView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PaymentAccountCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PaymentAccountCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.payment_item_pay_list_cash, this);
        tvName = rootView.findViewById(R.id.tv_cash_title);
        tvType = rootView.findViewById(R.id.tv_cash_type);
        walletContentLayout = rootView.findViewById(R.id.wallet_layout);
        walletDesLayout = rootView.findViewById(R.id.ll_wallet_des);
        ivBg = rootView.findViewById(R.id.iv_bg);
        // If the layout is tapped before bindData, the tag is unset and the listener receives
        // null.
        walletContentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onChildClickListener){
                    onChildClickListener.onRightArrowClick((PaymentWalletMethod) walletContentLayout.getTag(R.id.payment_account_view_tag));
                }

            }
        });
    }

    public void setOnChildClickListener( OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    /**
     * Callbacks from the card: the arrow tap passes the whole wallet item, and a question-icon tap
     * inside a detail row passes that balance's prompt info.
     */
    public  interface OnChildClickListener{
        void onRightArrowClick( PaymentWalletMethod walletMethod);
        void onQuestionIconClick( PaymentWalletMethod.PromptInfo promptInfo);
    }

    public void bindData(PaymentWalletMethod item){
        if (null != item){

            ivBg.load(item.getBgUrl(),R.drawable.payment_bg_default,R.drawable.payment_bg_default,null);

            // The click handler reads the item back from this tag rather than from a field.
            walletContentLayout.setTag(R.id.payment_account_view_tag,item);
            // An empty name or type label leaves whatever text the view already had.
            if (!TextUtils.isEmpty(item.getWalletName())) {
                tvName.setText(item.getWalletName());
            }
            if (!TextUtils.isEmpty(item.getWalletTypeLabel())){
                tvType.setText(item.getWalletTypeLabel());
            }

            // Old rows are cleared first so that binding again does not append duplicates.
            walletDesLayout.removeAllViews();
            if (!CollectionUtils.checkCollectionEmpty(item.getCardList())){
                int totalItem = item.getCardList().size();
                for (int i = 0; i < totalItem ; i++) {
                    PaymentAccountDetailView paymentAccountDetailView = new PaymentAccountDetailView(getContext());
                    PaymentWalletMethod.PaymentWalletCardInfo cardInfo = item.getCardList().get(i);

                    // The spacer shows on even indices only when there are two or more entries.
                    // For example, with 3 entries, indices 0 and 2 show it and index 1 hides it;
                    // with a single entry, no spacer shows.
                    boolean isShowSPace = i%2==0?true:false;
                    if (totalItem <= 1){ //只有一个币种
                        isShowSPace = false;
                    }

                    paymentAccountDetailView.bindData(cardInfo,isShowSPace,onChildClickListener);
                    walletDesLayout.addView(paymentAccountDetailView);
                }
            }
        }
    }
}
