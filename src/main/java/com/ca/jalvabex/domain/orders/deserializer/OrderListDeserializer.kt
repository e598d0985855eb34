/*
 * Builds an order list row from JSON. It reads the integer businessType and the orderInfo object,
 * then decodes orderInfo into a model class chosen by that type. A missing field, an unknown type
 * or any parse error gives null instead of throwing. orderInfo is decoded with this class's own
 * plain Gson, so the model classes get default reflective mapping.
 */
package com.ca.jalvabex.domain.orders.deserializer

import com.ca.jalvabex.model.order.common.OrderBusinessType
import com.ca.jalvabex.model.order.list.OrderInfoBaseInfo
import com.ca.jalvabex.model.order.list.OrderListLocalLifeModel
import com.ca.jalvabex.model.order.list.OrderListRowsBean
import com.ca.jalvabex.model.order.list.OrderListTakeOutModel
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class OrderListDeserializer : JsonDeserializer<OrderListRowsBean> {
    private val gson: Gson = GsonBuilder().create()

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): OrderListRowsBean? {
        return try {
            val jsonObject = json.asJsonObject
            // businessType must be present and not JSON null. A non-numeric value throws inside
            // asInt, and the catch turns that into null.
            val businessType = jsonObject.get("businessType")
                ?.takeUnless { it.isJsonNull }
                ?.asInt ?: return null
            // Arrays, primitives or JSON null under orderInfo end decoding with null.
            val orderInfoElement = jsonObject.get("orderInfo")
                ?.takeIf { it.isJsonObject }
                ?.asJsonObject ?: return null

            // WM and PT both map to the take-out model, and DP maps to local-life. The trailing
            // elvis also covers fromJson returning null.
            val orderInfoDetail: OrderInfoBaseInfo = when (businessType) {
                OrderBusinessType.WM_BUSINESS_TYPE.type,
                OrderBusinessType.PT_BUSINESS_TYPE.type ->
                    gson.fromJson(orderInfoElement, OrderListTakeOutModel::class.java)

                OrderBusinessType.DP_BUSINESS_TYPE.type ->
                    gson.fromJson(orderInfoElement, OrderListLocalLifeModel::class.java)

                else -> return null
            } ?: return null

            OrderListRowsBean(businessType, orderInfoDetail)
        } catch (e: Exception) {
            null
        }
    }

}
