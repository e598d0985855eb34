package com.ca.jalvabex.customer.app.p_main.home.second_floor.logic

/**
 * The server sent no advert, or one of a channel the app does not show: the second floor is
 * cleared and its refresh stops.
 */
class HomeSecondFloorCloseException : Exception()
