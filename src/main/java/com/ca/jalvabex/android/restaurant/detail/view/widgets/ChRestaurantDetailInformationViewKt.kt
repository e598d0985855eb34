package com.ca.jalvabex.android.restaurant.detail.view.widgets

/**
 * Runs [onModelUpdated] and returns true unless [model] matches the view's current model.
 */
inline fun ChRestaurantDetailInformationView.acceptModelIfChanged(
    model: ChRestaurantDetailInformationModel,
    onModelUpdated: () -> Unit
) =
    if (getViewData()?.restaurantData == model.restaurantData
        && getViewData()?.discountData == model.discountData
        && getViewData()?.currentShippingType == model.currentShippingType
    ) {
        false
    } else {
        // With no current model this branch always runs, because restaurantData is non-null and
        // never equals a null result, so the first model is always applied.
        onModelUpdated()
        true
    }
