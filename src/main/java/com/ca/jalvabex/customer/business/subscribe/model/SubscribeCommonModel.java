/*
 * Empty model handed to the subscription presenter, whose constructor ignores it.
 */
package com.ca.jalvabex.customer.business.subscribe.model;

public class SubscribeCommonModel {

}
