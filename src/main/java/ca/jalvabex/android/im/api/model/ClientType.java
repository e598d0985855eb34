/*
 * Fixed int codes for each client app, from CUSTOMER 1 through SPEED_UP 4, exposed by
 * getClientType.
 */
package ca.jalvabex.android.im.api.model;

/**
 * 客户端类型：消息的发送端/接收端是哪个App
 */
public enum ClientType {
    CUSTOMER(1),
    MERCHANT(2),
    HORSE_MAN(3),
    SPEED_UP(4);

    private final int clientType;

    ClientType(int clientType) {
        this.clientType = clientType;
    }

    public int getClientType() {
        return clientType;
    }
}
