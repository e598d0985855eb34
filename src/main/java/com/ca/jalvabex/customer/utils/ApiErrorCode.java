/*
 * Shared string keys; interface fields are implicitly public static final.
 */
package com.ca.jalvabex.customer.utils;

public interface ApiErrorCode {
	String BULK_DELIVERY = "bulk_delivery";

	String REVIEW_ID = "review_id";
}
