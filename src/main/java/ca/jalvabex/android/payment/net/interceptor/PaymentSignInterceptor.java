package ca.jalvabex.android.payment.net.interceptor;

import androidx.annotation.NonNull;

import com.ca.jalvabex.domain.logic.request.HeaderInterceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Signs the payment SDK's requests. AbsNetWorkApi drops the shared client's interceptors, so the
 * SDK adds the signature again here: the app's own HeaderInterceptor puts the common request
 * headers (token, timestamp, nonce, signature, app and location information) on the request.
 */
public class PaymentSignInterceptor implements Interceptor {

    private final HeaderInterceptor headerInterceptor = new HeaderInterceptor();

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        return headerInterceptor.intercept(chain);
    }
}
