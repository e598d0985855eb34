/*
 * Gives each constant a fixed integer state code, read back through getState.
 */
package com.ca.jalvabex.customer.app.address_v2.cache;

public enum LocationStateEnum {
    LOCATION_STATUS_ENUM_1(1),
    LOCATION_STATUS_ENUM_2(2),
    LOCATION_STATUS_ENUM_3(3),
    LOCATION_STATUS_ENUM_4(4),
    LOCATION_STATUS_ENUM_5(5),
    LOCATION_STATUS_ENUM_8(8),
    ;

    private int state;

     LocationStateEnum(int state){
         this.state =state;
    }

    public int getState() {
        return state;
    }
}
