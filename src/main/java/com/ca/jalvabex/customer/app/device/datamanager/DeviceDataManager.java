/*
 * Starts a device upload call carrying an IP address and fans its results out to listeners through
 * one shared PublishSubject. deviceUpload builds the request Observable from the DeviceApi service
 * and hands it, with the subject, to the inherited publish; subscribeToExpand attaches an observer
 * to that same subject through the inherited subscribe.
 */
package com.ca.jalvabex.customer.app.device.datamanager;

import ca.jalvabex.common.net.datamanager.BaseDataManager;
import ca.jalvabex.common.net.observer.PublishSubjectObserver;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse;

import com.ca.jalvabex.customer.app.device.net.DeviceApi;
import com.ca.jalvabex.customer.app.device.net.DeviceRequest;
import com.ca.jalvabex.customer.refactor.net.ApiService;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

public class DeviceDataManager extends BaseDataManager {
    /**
     * Shared by every upload and every subscriber; a PublishSubject replays nothing, so an
     * observer must subscribe before deviceUpload runs to see that call's result.
     */
    private PublishSubject<Notification<BaseResponse<Object>>> uploadPS = PublishSubject.<Notification<BaseResponse<Object>>>create();

    @Inject
    public DeviceDataManager(ApiService apiService) {
    }

    /** device api **/
    public void deviceUpload(String ipAddress) {
        Observable<BaseResponse<Object>> deviceUploadOB = FTRetrofitClient.getInstance()
                .getService(DeviceApi.class)
                .deviceUpload(new DeviceRequest(ipAddress));

        publish(deviceUploadOB, uploadPS);
    }

    /** device api **/
    public Disposable subscribeToExpand(PublishSubjectObserver<Object> publishSubjectObserver) {
        return subscribe(uploadPS, publishSubjectObserver);
    }
}
