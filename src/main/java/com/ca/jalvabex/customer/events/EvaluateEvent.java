/*
 * Carries a review id in EvaluateEvent and, through the nested static class, the id of a deleted
 * review.
 */
package com.ca.jalvabex.customer.events;

/**
 * 评价事件
 */

public class EvaluateEvent {
    public int review_id;

    public EvaluateEvent(int review_id) {
        this.review_id = review_id;
    }

    /**
     * 评论删除事件
     */
    public static class ReviewDeletedEvent {
        public int reviewId;
        public ReviewDeletedEvent(int reviewId) {
            this.reviewId = reviewId;
        }
    }
}
