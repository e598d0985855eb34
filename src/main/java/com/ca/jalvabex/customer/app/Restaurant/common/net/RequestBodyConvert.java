/*
 * Lets a request object turn itself into an OkHttp request body for sending.
 */
package com.ca.jalvabex.customer.app.Restaurant.common.net;

import okhttp3.RequestBody;

public interface RequestBodyConvert {
    RequestBody convert();
}
