/*
 * Callback through which H5 pages are told that a login has happened.
 */
package com.ca.jalvabex.customer.app.main.informupdate;

/**
 * H5通知刷新页面
 */
public interface H5InformUpdateListener {

    void logIn();
}
