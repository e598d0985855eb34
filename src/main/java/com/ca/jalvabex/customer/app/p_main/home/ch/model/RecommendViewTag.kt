/*
 * Carries no codes, so callers tell the colours apart by constant alone.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.model

/**
 * 推荐卡片标签的配色：红、黄、棕
 */
enum class RecommendViewTag {
    RED,
    YELLOW,
    BROWN
}
