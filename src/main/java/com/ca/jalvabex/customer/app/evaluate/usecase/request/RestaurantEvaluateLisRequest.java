/*
 * Carries the owner id, page number, category id and session id for one page of the review list;
 * the fields are private with no setters, so they are set only by the constructor.
 */
package com.ca.jalvabex.customer.app.evaluate.usecase.request;

/**
 * desc：获取评论列表的入参
 */
public class RestaurantEvaluateLisRequest {

    private String ownerId;
    private int page;
    private String categoryId;
    private String sessionId;

    public RestaurantEvaluateLisRequest(String ownerId, int page, String categoryId, String sessionId) {
        this.ownerId = ownerId;
        this.page = page;
        this.categoryId = categoryId;
        this.sessionId = sessionId;
    }
}
