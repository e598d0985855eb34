/*
 * Names the three states a deliverer reward card can take.
 */
package com.ca.jalvabex.model.order.deliverer

/**
 * 骑手打赏卡片状态：已打赏、可打赏、不可打赏
 */
enum class DelivererRewardStatus {
    REWARDED,
    UN_REWARD,
    DISABLE_REWARD
}
