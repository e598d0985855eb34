/*
 * Displays one card entry inside a wallet card: an available-balance title and value, a spacer,
 * and a nested list of PaymentLabelValueView lines, one per balance entry. PaymentAccountCardView
 * creates and binds these rows. bindData stores the listener first, then fills the texts, rebuilds
 * the sub-lines through bindDetailData and sets the spacer's visibility. The question-icon
 * callbacks built in bindDetailData read the stored listener when tapped, so a null listener
 * simply drops the tap.
 */
package ca.jalvabex.android.payment.dropin.widget;

import android.content.Context;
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

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

import java.util.List;

public class PaymentAccountDetailView extends ConstraintLayout {

    private AppCompatTextView tvLabel;
    private AppCompatTextView tvValue;
    private View spaceView;
    private LinearLayout detailLayout;
    /**
     * Listener supplied by the parent card and read at tap time inside the question-icon
     * callbacks.
     */
    private PaymentAccountCardView.OnChildClickListener listener;

    public PaymentAccountDetailView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PaymentAccountDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PaymentAccountDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.payment_view_wallet_account_detail, this);
        tvLabel = rootView.findViewById(R.id.tv_detail_label);
        tvValue = rootView.findViewById(R.id.tv_detail_value);
        spaceView = rootView.findViewById(R.id.view_space);
        detailLayout = rootView.findViewById(R.id.ll_detail_info);
    }

    /**
     * When cardInfo is null, only the listener is updated; the texts, sub-lines and spacer keep
     * their previous state.
     */
    public void bindData(PaymentWalletMethod.PaymentWalletCardInfo cardInfo , boolean isShowSpace, PaymentAccountCardView.OnChildClickListener listener){
        this.listener = listener;
        if (null != cardInfo) {
            tvLabel.setText(cardInfo.getAvailBalanceTitle());
            tvValue.setText(cardInfo.getAvailBalanceTxt());
            bindDetailData(cardInfo.getBalanceList());
            // INVISIBLE rather than GONE keeps the spacer's space reserved in the layout when it
            // is hidden.
            spaceView.setVisibility(isShowSpace == true ? View.VISIBLE : View.INVISIBLE);
        }
    }


    private void bindDetailData(List<PaymentWalletMethod.PaymentBalanceInfo> itemList){

        // Cleared on every bind so that rebinding does not stack duplicate lines; a null or empty
        // list leaves the section empty.
        detailLayout.removeAllViews();

        if (!CollectionUtils.checkCollectionEmpty(itemList)){
            for (int i = 0 ; i < itemList.size() ;i++){

                PaymentLabelValueView itemView = null;
                // Only the first line is built without extra top padding; each later line gets
                // setPaddingTop(4) to separate it from the one above.
                if (i == 0){
                    itemView = new PaymentLabelValueView.Builder()
                            .setContext(getContext())
                            .setLabel(itemList.get(i).getBalanceTitle())
                            .setValue(itemList.get(i).getBalanceLabel())
                            .build();
                }else {
                    itemView = new PaymentLabelValueView.Builder()
                            .setContext(getContext())
                            .setLabel(itemList.get(i).getBalanceTitle())
                            .setValue(itemList.get(i).getBalanceLabel())
                            .setPaddingTop(4)
                            .build();
                }

                // A question icon is added only for entries with a popup; its tap forwards that
                // popup to the parent's onQuestionIconClick.
                if (null != itemList.get(i).getBalancePopup()){
                    itemView.setHasQuestion( true,itemList.get(i).getBalancePopup(), new PaymentLabelValueView.ViewClickCallback() {
                        @Override
                        public void onViewClick(PaymentWalletMethod.PromptInfo promptInfo) {
                            if (null != listener){
                                listener.onQuestionIconClick(promptInfo);
                            }
                        }
                    });
                }

                detailLayout.addView(itemView);

            }
        }

    }
}
