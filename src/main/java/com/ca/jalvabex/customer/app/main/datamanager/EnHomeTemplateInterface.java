/*
 * Two-step contract for the home template: requestEnHomeTemplate starts the fetch, and
 * subscribeToEnHomeTemplate registers an observer for its result. The subscribe call returns a
 * Disposable that the caller disposes to stop receiving results.
 */
package com.ca.jalvabex.customer.app.main.datamanager;

import ca.jalvabex.common.net.observer.PublishSubjectObserver;

import com.ca.jalvabex.customer.app.main.entity.HomeTemplateBean;

import io.reactivex.disposables.Disposable;

/**
 * 加拿大模板界面相关接口封装
 */
public interface EnHomeTemplateInterface {
    void requestEnHomeTemplate();
    Disposable subscribeToEnHomeTemplate(PublishSubjectObserver<HomeTemplateBean> publishSubjectObserver);
}
