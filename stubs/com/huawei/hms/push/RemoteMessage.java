// Stand-in for Huawei Push Kit (com.huawei.hms:push): com.huawei.hms.push.RemoteMessage, a data
// message from Huawei's push servers.
package com.huawei.hms.push;

public class RemoteMessage {

    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    /** The message's data payload, a JSON string. */
    public String getData() {
        return data;
    }
}
