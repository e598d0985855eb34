package com.ca.jalvabex.customer.app.p_main.home.ch.model

/**
 * 餐厅卡片上评分显示的位置（只显示在一处）
 */
enum class ScorePosition {
    /**
     * 信息行（配送时间、距离旁）
     */
    INFORMATION,

    /**
     * 营业状态或榜单标签处
     */
    STATUS_OR_RANK,

    /**
     * 左侧图片面板上
     */
    LEFT_PANEL
}
