package com.ca.jalvabex.android.restaurant.detail.view.widgets

/**
 * Runs [onModelUpdated] and returns true unless [model] matches the view's current model.
 */
inline fun ChinaPhRestaurantDetailInformationView.acceptModelIfChanged(
    model: ChRestaurantDetailInformationModel,
    onModelUpdated: () -> Unit
) =
    if (this.model?.restaurantData == model.restaurantData
        && this.model?.discountData == model.discountData
        && this.model?.currentShippingType == model.currentShippingType
    ) {
        false
    } else {
        // With no current model this branch always runs, because restaurantData is non-null and
        // never equals a null result, so the first model is always applied.
        onModelUpdated()
        true
    }
