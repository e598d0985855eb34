/*
 * Maps each tip category to a fixed integer id that does not follow declaration order.
 */
package com.ca.jalvabex.customer.app.order.model

enum class TipCategoryIdEnum(val id: Int) {
   LATER(4),
   ARRIVED(2),
   CUSTOM(3);

}
