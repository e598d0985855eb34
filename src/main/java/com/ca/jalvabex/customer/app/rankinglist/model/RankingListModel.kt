/*
 * Wraps the saved state of a ranking category page so it can be put in a Parcel; the Builder sets
 * the optional CategoryListModel and build() creates the model.
 */
package com.ca.jalvabex.customer.app.rankinglist.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Saved state of a ranking category page ([CategoryListModel]).
 */
@Parcelize
data class RankingListModel(
    val categoryListModel: CategoryListModel?
) : Parcelable {

    class Builder {
        private var categoryListModel: CategoryListModel? = null

        fun setCategoryListModel(categoryListModel: CategoryListModel?) = apply { this.categoryListModel = categoryListModel }

        fun build() = RankingListModel(categoryListModel)
    }
}
