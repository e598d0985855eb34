package com.ca.jalvabex.customer.app.restaurantssearch.view.adapter
