/*
 * View callbacks the presenter uses to report a submission's outcome.
 */
package com.ca.jalvabex.customer.app.splash.email;

import ca.jalvabex.common.base.iml.IView;

public interface ICheckEmailView extends IView {
    void requestSuccess(int code);
    void requestFailed(String msg);
}
