/*
 * Builds service implementations, such as ApiDefinition, from the FTRetrofitClient singleton.
 */
package ca.jalvabex.information.net;

import ca.jalvabex.lib_net.FTRetrofitClient;

import javax.inject.Inject;

public class ApiService {


    @Inject
    public ApiService() {
    }

    public <T> T getApiDefinition(Class<T> clazz) {
        return FTRetrofitClient.getInstance().getService(clazz);
    }
}
