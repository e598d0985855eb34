package ca.jalvabex.android.pay.stripe.bindcard;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.stripe.android.ApiResultCallback;
import com.stripe.android.Stripe;
import com.stripe.android.exception.CardException;
import com.stripe.android.model.Address;
import com.stripe.android.model.Token;

/**
 * Turns a card the user typed in into a Stripe card token, which is what the backend binds. The
 * card data goes to Stripe only; the token id comes back through the callback.
 */
public final class StripeCardTokenHelper {

    private StripeCardTokenHelper() {
    }

    /**
     * Asks Stripe for a token of the card. Without a publishable key the callback gets an error
     * and nothing is sent. A card Stripe declines reports Stripe's error code, other failures
     * their message.
     */
    public static void getStripeTokenId(Context context, String publishableKey, CardParams cardParams,
                                        final StripeTokenCallback callback) {
        if (TextUtils.isEmpty(publishableKey) || cardParams == null) {
            if (callback != null) {
                callback.onError("stripe key or card missing");
            }
            return;
        }
        Address address = new Address.Builder().setPostalCode(cardParams.getZipCode()).build();
        com.stripe.android.model.CardParams stripeCard = new com.stripe.android.model.CardParams(
                cardParams.getNumber(), cardParams.getExpM(), cardParams.getExpY(),
                cardParams.getCvc(), null, address);
        new Stripe(context.getApplicationContext(), publishableKey)
                .createCardToken(stripeCard, null, null, new ApiResultCallback<Token>() {
                    @Override
                    public void onSuccess(@NonNull Token token) {
                        if (callback != null) {
                            callback.onSuccess(token.getId());
                        }
                    }

                    @Override
                    public void onError(@NonNull Exception e) {
                        if (callback == null) {
                            return;
                        }
                        if (e instanceof CardException && ((CardException) e).getCode() != null) {
                            callback.onError(((CardException) e).getCode());
                        } else {
                            callback.onError(e.getMessage());
                        }
                    }
                });
    }

    /**
     * The token id Stripe issued, or why there is none.
     */
    public interface StripeTokenCallback {

        void onSuccess(String token);

        void onError(String error);
    }
}
