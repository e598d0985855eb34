package com.ca.jalvabex.domain.orders.deserializer

import com.ca.jalvabex.model.order.list.OrderEvaluateRowsBean
import com.ca.jalvabex.model.order.list.OrderListLocalLifeModel
import com.ca.jalvabex.model.order.list.OrderListTakeOutModel
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Reads the orderInfo of an evaluate-list row, which Gson left untyped, as the model its
 * businessType names. A row it cannot read gives null instead of failing the list.
 */
class EvaluateListDeserializer {

    /**
     * A bare Gson, as in OrderListDeserializer, so nested models are read by the default rules.
     */
    private val gson: Gson = GsonBuilder().create()

    fun convertGsonToOrderListLocalLifeModel(row: OrderEvaluateRowsBean): OrderListLocalLifeModel? {
        return convert(row, OrderListLocalLifeModel::class.java)
    }

    fun convertGsonToOrderListTakeOutModel(row: OrderEvaluateRowsBean): OrderListTakeOutModel? {
        return convert(row, OrderListTakeOutModel::class.java)
    }

    private fun <T> convert(row: OrderEvaluateRowsBean, clazz: Class<T>): T? {
        val orderInfo = row.orderInfo ?: return null
        if (clazz.isInstance(orderInfo)) {
            return clazz.cast(orderInfo)
        }
        return try {
            gson.fromJson(gson.toJsonTree(orderInfo), clazz)
        } catch (e: Exception) {
            null
        }
    }
}
