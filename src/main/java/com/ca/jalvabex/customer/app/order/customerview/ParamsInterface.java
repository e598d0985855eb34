package com.ca.jalvabex.customer.app.order.customerview;

import com.ca.jalvabex.customer.app.order.usecase.request.OrderRequestEntity;

/**
 * A card of the confirm-order page: writes what it shows (its choices) into the order request
 * builder and returns the builder.
 */
public interface ParamsInterface {

    OrderRequestEntity.Builder toRequestParams(OrderRequestEntity.Builder builder);
}
