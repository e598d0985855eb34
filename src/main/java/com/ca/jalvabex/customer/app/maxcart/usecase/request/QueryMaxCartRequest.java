/*
 * Paging request for the large cart, carrying a page number and a session id set through its
 * Builder.
 */
package com.ca.jalvabex.customer.app.maxcart.usecase.request;

import ca.jalvabex.common.base.request.BaseRequest;

public class QueryMaxCartRequest extends BaseRequest {

    private int pageNum;
    private String sessionId;

    public QueryMaxCartRequest(Builder builder) {
        this.pageNum = builder.pageNum;
        this.sessionId = builder.sessionId;
    }

    public static class Builder {

        /**
         * pageNum defaults to 0 and sessionId to null when their setters are not called; the
         * presenter sets both.
         */
        private int pageNum;
        private String sessionId;

        public Builder setPageNum(int pageNum) {
            this.pageNum = pageNum;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public QueryMaxCartRequest build() {
            return new QueryMaxCartRequest(this);
        }
    }

}
