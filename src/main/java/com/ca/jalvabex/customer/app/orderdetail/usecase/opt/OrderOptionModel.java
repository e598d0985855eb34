package com.ca.jalvabex.customer.app.orderdetail.usecase.opt;

/**
 * Base of the data an order action (pay, again, evaluate, cancel, ...) starts with.
 */
public class OrderOptionModel {
}
