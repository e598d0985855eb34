package com.ca.jalvabex.customer.base.routes.impls

/**
 * The maintained order detail link opens the page the same way as the old one.
 */
class MaintainedOrderDetailRouteCaller : OrderDetailRouteCaller()
