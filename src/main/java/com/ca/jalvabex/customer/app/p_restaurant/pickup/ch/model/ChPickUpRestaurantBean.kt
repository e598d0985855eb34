/*
 * A pickup restaurant list bean that adds a nullable recommend flag and spell-check data to
 * MiniRestaurantListBean, and declares Parcelable.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.model

import android.os.Parcelable
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantListBean
import com.ca.jalvabex.customer.app.restaurants.model.SpellCheckVoBean

class ChPickUpRestaurantBean(
    val needRecommend: Boolean ?= false,
    val spellCheckVo: SpellCheckVoBean ?= null
): MiniRestaurantListBean(), Parcelable
