package com.ca.jalvabex.model.good

/**
 * State of a required attribute group: its choice is complete (PASS) or still missing (FAIL); its
 * "required" tag is styled after it.
 */
enum class GoodAttributesRequiredType {
    PASS,
    FAIL
}
