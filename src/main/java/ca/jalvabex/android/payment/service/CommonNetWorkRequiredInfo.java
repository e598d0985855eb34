package ca.jalvabex.android.payment.service;

import ca.jalvabex.android.payment.net.base.INetWorkRequiredInfo;
import ca.jalvabex.lib_net.FTRetrofitClientV3;

/**
 * The network info ServiceClient initialises the payment network module with. The tree sets no
 * limit of its own for the payment host, so the per-host limit stays that of the app's shared
 * client, whose builder AbsNetWorkApi copies.
 */
public class CommonNetWorkRequiredInfo implements INetWorkRequiredInfo {

    @Override
    public int getMaxRequestPerHost() {
        return FTRetrofitClientV3.INSTANCE.getOkHttpClient().dispatcher().getMaxRequestsPerHost();
    }
}
