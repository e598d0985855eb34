/*
 * Shows a personal wallet account as a card with a background image, wallet name and balance, and
 * reports taps on it. setData stores the wallet object as a tag on the inner layout. The click
 * handler reads that tag back and hands it to the listener, so the listener receives whatever
 * setData last stored. The listener can be set or replaced at any time because it is read only
 * when a click happens.
 */
package ca.jalvabex.android.payment.dropin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ca.jalvabex.android.payment.R;
import ca.jalvabex.android.payment.model.response.bind.PaymentWalletMethod;
import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

public class PaymentAccountPersonalCardView extends ConstraintLayout {
    private TextView title;
    private TextView amount;
    private GlideImageViewCompat ivBg;
    private LinearLayout accountLayout;
    /**
     * May stay null; taps are then ignored.
     */
    private CardViewClickListener cardViewClickListener;

    public void setCardViewClickListener(CardViewClickListener cardViewClickListener) {
        this.cardViewClickListener = cardViewClickListener;
    }

    public PaymentAccountPersonalCardView(Context context) {
        super(context);
        initView(context);
    }

    public PaymentAccountPersonalCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PaymentAccountPersonalCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Shared by all three constructors. inflate attaches the layout to this view, so the child
     * lookups find views inside the card.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.payment_view_wallet_account_personal, this);
        title = view.findViewById(R.id.tv_account_title);
        amount = view.findViewById(R.id.tv_account_amount);
        ivBg = view.findViewById(R.id.iv_bg);
        accountLayout = view.findViewById(R.id.ll_account_personal);

        // The tag is read at click time. Before any setData call, getTag returns null and the
        // listener receives null.
        accountLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardViewClickListener != null) {
                    cardViewClickListener.onCardViewClick(
                            (PaymentWalletMethod) accountLayout.getTag(R.id.payment_account_personal_view_tag));
                }
            }
        });
    }

    /**
     * A null bean returns at once, so the card keeps its previous image, tag, title and amount.
     */
    public void setData(PaymentWalletMethod bean) {
        if (bean == null) {
            return;
        }
        // The same default drawable serves both while loading and when loading fails.
        ivBg.load(bean.getBgUrl(), R.drawable.payment_bg_default, R.drawable.payment_bg_default, null);
        accountLayout.setTag(R.id.payment_account_personal_view_tag, bean);
        title.setText(bean.getWalletName());
        // The amount comes only from the first card in the list. With an empty or absent list the
        // amount view keeps its earlier text.
        if (!CollectionUtils.checkCollectionEmpty(bean.getCardList())) {
            amount.setText(bean.getCardList().get(0).getAvailBalanceTxt());
        }
    }

    public interface CardViewClickListener {
        void onCardViewClick(PaymentWalletMethod bean);
    }
}
