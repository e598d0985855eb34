/*
 * Process-wide singleton over the network base that hands out the payment API proxy. Its
 * constructor runs init right away with the context from ContextUtils and a new
 * CommonNetWorkRequiredInfo, so getNetServer needs no separate init call. The interceptors it
 * supplies are added after the base class's domain-URL interceptor.
 */
package ca.jalvabex.android.payment.service;

import ca.jalvabex.android.payment.net.base.AbsNetWorkApi;
import ca.jalvabex.android.payment.net.interceptor.CommonBusinessInterceptor;
import ca.jalvabex.android.payment.net.interceptor.CommonPaymentInterceptor;
import ca.jalvabex.android.payment.net.interceptor.PaymentSignInterceptor;
import ca.jalvabex.android.payment.net.utils.ContextUtils;
import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import okhttp3.Interceptor;

public final class ServiceClient extends AbsNetWorkApi {

    /**
     * volatile so the double-checked locking in getInstance never publishes a partly constructed
     * instance to another thread.
     */
    private static volatile ServiceClient instance;

    public static ServiceClient getInstance() {
        if (instance == null) {
            synchronized (ServiceClient.class) {
                if (instance == null) {
                    instance = new ServiceClient();
                }
            }
        }
        return instance;
    }

    private ServiceClient() {
        init(ContextUtils.getContext(), new CommonNetWorkRequiredInfo());
    }

    public ServerApi getNetServer() {
        return getService(ServerApi.class);
    }

    /**
     * Called when the HTTP client is first built, after init has run, so getINetWorkRequiredInfo
     * is non-null here; order is sign, common payment, common business, then the SDK feature
     * provider's interceptors.
     */
    @Override
    public List<Interceptor> getInterceptorList() {

        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new PaymentSignInterceptor());
        interceptors.add(new CommonPaymentInterceptor(getINetWorkRequiredInfo()));
        interceptors.add(new CommonBusinessInterceptor(getINetWorkRequiredInfo()));
        // map is used only for its side effect: addAll runs only when a feature provider exists
        // and its interceptor list is non-null.
        Optional.ofNullable(FTPaymentSDK.INSTANCE.getPaymentConfig().getFeatureProvider()).filter(x -> x.getNetInterceptor() != null).map(x -> interceptors.addAll(x.getNetInterceptor()));
        return interceptors;
    }
}
