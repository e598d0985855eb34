package ca.jalvabex.android.payment.net.interceptor;

import androidx.annotation.NonNull;

import ca.jalvabex.android.payment.net.base.INetWorkRequiredInfo;
import com.ca.jalvabex.domain.logic.request.CommonParamsInterceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds the app's common parameters (the "meta" query parameter and header, the kpv pair and the
 * "t" timestamp) to the payment SDK's requests, through the app's CommonParamsInterceptor, since
 * AbsNetWorkApi drops the shared client's interceptors.
 */
public class CommonPaymentInterceptor implements Interceptor {

    private final CommonParamsInterceptor commonParamsInterceptor = new CommonParamsInterceptor();

    /**
     * The host's network info; it holds no parameter, so it is only kept for the SDK's use.
     */
    private final INetWorkRequiredInfo netWorkRequiredInfo;

    public CommonPaymentInterceptor(INetWorkRequiredInfo netWorkRequiredInfo) {
        this.netWorkRequiredInfo = netWorkRequiredInfo;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        return commonParamsInterceptor.intercept(chain);
    }
}
