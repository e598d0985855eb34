/*
 * Holds the review id and the review and comment texts sent for translation, all filled by the
 * constructor.
 */
package com.ca.jalvabex.customer.app.evaluate.usecase.request;

/**
 * desc：翻译评论的入参
 */
public class EvaluateTranslateRequest {
    String reviewId;
    String reviewText;
    String commentText;

    public EvaluateTranslateRequest(String reviewId, String reviewText, String commentText) {
        this.reviewId = reviewId;
        this.reviewText = reviewText;
        this.commentText = commentText;
    }
}
