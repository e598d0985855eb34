/*
 * Sends the version check request for a fixed app type and passes the response stream to the
 * NetUseCase base. It takes no request input.
 */
package com.ca.jalvabex.customer.app.mainv2.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.mainv2.api.MainApiDefinition;
import com.ca.jalvabex.customer.app.mainv2.model.CheckVersionModel;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class VersionCheckUseCase extends NetUseCase<Void, CheckVersionModel, ExtraData> {

    public VersionCheckUseCase(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected Observable<BaseResponse2<CheckVersionModel, ExtraData>> getObserver(Void request) {
        // A new map is built on each call and holds only appType; the Void request argument is
        // ignored.
        Map<String, String> map = new HashMap<>();
        map.put("appType", "jalvabex");
        return FTRetrofitClientV3.INSTANCE.getService(MainApiDefinition.class).versionCheck(map);
    }
}
