package com.ca.jalvabex.customer.app.device.net;

/**
 * Declares no members.
 */
public interface DeviceApi {
}
