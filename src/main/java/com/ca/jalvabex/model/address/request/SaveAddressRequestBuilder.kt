/*
 * Declares a fluent builder for a request that saves an address. Each setter takes one field and
 * returns the builder, so setters can be chained in any order. Most fields are nullable, so a
 * caller can pass null to leave a value empty. isOther, arriveCallUp, buildingType and the four
 * confirmation flags take non-null Int or Boolean values, so each call must give a real value.
 */
package com.ca.jalvabex.model.address.request

import com.ca.jalvabex.model.address.IsForOtherAnnotation

@SaveAddressRequestDsl
interface SaveAddressRequestBuilder {
    fun name(name: String?): SaveAddressRequestBuilder
    fun gender(gender: String?): SaveAddressRequestBuilder
    fun shippingType(shippingType: String?): SaveAddressRequestBuilder
    fun placeId(placeId: String?): SaveAddressRequestBuilder
    fun restaurantId(restaurantId: String?): SaveAddressRequestBuilder
    fun detailAddress(detailAddress: String?): SaveAddressRequestBuilder
    fun fullAddress(fullAddress: String?): SaveAddressRequestBuilder
    fun mobileCountryName(mobileCountryName: String?): SaveAddressRequestBuilder
    fun mobile(mobile: String?): SaveAddressRequestBuilder
    fun unitNumber(unitNumber: String?): SaveAddressRequestBuilder
    fun buildingInside(buildingInside: String?): SaveAddressRequestBuilder
    fun addressTag(addressTag: String?): SaveAddressRequestBuilder
    fun addressNote(addressNote: String?): SaveAddressRequestBuilder
    fun addressSupplement(addressSupplement: String?): SaveAddressRequestBuilder
    fun buzzCode(buzzCode: String?): SaveAddressRequestBuilder
    fun addressSource(addressSource: String?): SaveAddressRequestBuilder
    fun bulkSn(bulkSn: String?): SaveAddressRequestBuilder
    fun ambiguousType(ambiguousType: String?): SaveAddressRequestBuilder
    /**
     * Unlike most setters, this takes a non-null Int, and its parameter is tagged with
     * IsForOtherAnnotation.
     */
    fun isOther(@IsForOtherAnnotation isOther: Int): SaveAddressRequestBuilder
    fun resultSource(resultSource: String?): SaveAddressRequestBuilder
    fun arriveCallUp(arriveCallUp: Boolean): SaveAddressRequestBuilder
    /**
     * The visit time and all four coordinates are nullable boxed values. latitude and longitude
     * are set apart from userLon and userLat, with separate calls in a different order.
     */
    fun visitTime(visitTime: Long?): SaveAddressRequestBuilder
    fun latitude(latitude: Double?): SaveAddressRequestBuilder
    fun longitude(longitude: Double?): SaveAddressRequestBuilder
    fun userLon(userLon: Double?): SaveAddressRequestBuilder
    fun userLat(userLat: Double?): SaveAddressRequestBuilder
    /**
     * These four confirmation flags are non-null Booleans, so a call always passes true or false.
     */
    fun checkAmbiguationConfirm(checkAmbiguationConfirm: Boolean): SaveAddressRequestBuilder
    fun checkInRangeConfirm(checkInRangeConfirm: Boolean): SaveAddressRequestBuilder
    fun phoneConfirm(phoneConfirm: Boolean): SaveAddressRequestBuilder
    fun addressConfirm(addressConfirm: Boolean): SaveAddressRequestBuilder
    fun ownerMobile(ownerMobile: String?): SaveAddressRequestBuilder
    fun ownerMobileCountryName(ownerMobileCountryName: String?): SaveAddressRequestBuilder
    fun businessAddress(businessAddress: String?): SaveAddressRequestBuilder
    fun buildingName(buildingName: String?): SaveAddressRequestBuilder
    fun buildingType(buildingType: Int): SaveAddressRequestBuilder
    fun receivingWay(receivingWay: String?): SaveAddressRequestBuilder
    fun batchCode(bulkCode: String?): SaveAddressRequestBuilder
    fun id(id: String?): SaveAddressRequestBuilder

    /** 地址备注图片 */
    fun addressPhotos(addressPhotos: List<String>?): SaveAddressRequestBuilder

}
