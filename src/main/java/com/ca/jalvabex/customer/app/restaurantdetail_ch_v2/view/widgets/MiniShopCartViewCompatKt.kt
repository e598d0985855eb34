package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.widgets
