/*
 * Holds one int position, fixed at construction and publicly mutable.
 */
package com.ca.jalvabex.customer.events;

@Deprecated
public class ChangeToUnderwayEvent {

    public int position;

    public ChangeToUnderwayEvent(int position) {
        this.position = position;
    }
}
