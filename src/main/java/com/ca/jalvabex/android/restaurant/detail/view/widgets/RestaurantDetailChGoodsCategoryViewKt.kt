@file:JvmName("RestaurantDetailChGoodsCategoryViewKt")

package com.ca.jalvabex.android.restaurant.detail.view.widgets
