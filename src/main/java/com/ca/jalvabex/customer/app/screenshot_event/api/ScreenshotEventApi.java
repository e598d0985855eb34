/*
 * Declares the Retrofit endpoint that posts a screenshot request body and returns an RxJava
 * Observable of the response; ScreenshotEventUseCase builds the service and calls it.
 */
package com.ca.jalvabex.customer.app.screenshot_event.api;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.screenshot_event.usecase.ScreenshotEventUseCase;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ScreenshotEventApi {

    String SCREENSHOT_EVENT = "/api/risk/device/operation";

    /**
     * 截屏上报事件
     */
    @POST(SCREENSHOT_EVENT)
    Observable<BaseResponse2<Object, ExtraData>> screenshotEvent(@Body ScreenshotEventUseCase.ScreenshotEventRequest request);

}
