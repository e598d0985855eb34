/*
 * Event value that pairs a string flag with an int array start location. toString prints the array
 * contents through Arrays.toString rather than the array reference.
 */
package com.ca.jalvabex.customer.business.restaurants.model;

import java.util.Arrays;

public class AttrsEvent {
    private String eventFlag;
    private int[] startLocation;
    
    public AttrsEvent(String eventFlag, int[] startLocation) {
        this.eventFlag = eventFlag;
        this.startLocation = startLocation;
    }
    
    public String getEventFlag() {
        return eventFlag;
    }
    
    /**
     * Returns the stored array itself, not a copy.
     */
    public int[] getStartLocation() {
        return startLocation;
    }
    
    @Override
    public String toString() {
        return "AttrsEvent{" +
                "eventFlag='" + eventFlag + '\'' +
                ", startLocation=" + Arrays.toString(startLocation) +
                '}';
    }
}
