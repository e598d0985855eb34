/*
 * Parcelable wrapper around a single nullable list of goods details, without a title.
 */
package com.ca.jalvabex.customer.app.p_restaurant.evaluate.ch.module

import android.os.Parcelable

import com.ca.jalvabex.model.good.GoodsDetailsBean

import kotlinx.parcelize.Parcelize

@Parcelize
data class EvaluateRecommendGoodsBean(
    val list: List<GoodsDetailsBean>?
) : Parcelable
