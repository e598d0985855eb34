/*
 * Pairs fixed function kinds with type strings; UserMineCooperationBean compares its type against
 * two of them.
 */
package com.ca.jalvabex.model.user

enum class MineFixedFunctionTypeEnum(val type: String) {
    HELP("help"),
    INVITE("invite"),
    EVALUATE("evaluate"),
    SHIPPING_ADDRESS("shipping_address"),
    WALLET("wallet"),
    SCHOOL_MEALS("schoolLunch"),
    CORPORATE_DINING("companyLunch")

}
