package com.ca.jalvabex.customer.app.p_main.home.second_floor.logic

/**
 * The second floor could not be loaded this time (failed request, missing or expired advert); the
 * logic keeps what it shows and tries again on the next refresh.
 */
class HomeSecondFloorBusinessException(message: String) : Exception(message)
