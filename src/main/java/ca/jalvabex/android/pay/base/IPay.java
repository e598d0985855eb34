package ca.jalvabex.android.pay.base;

import android.content.Intent;

/**
 * One payment channel: doPay starts the provider's payment, and onResult hands it the result the
 * provider delivered to the host Activity (for the channels that answer that way).
 *
 * @param <T> the channel's request
 * @param <C> the channel's callback
 */
public interface IPay<T extends BaseReq, C extends IPayCallBack> {

    void doPay(T payRequest, C payCallback);

    void onResult(Intent data, int requestCode, int resultCode);
}
