package com.ca.jalvabex.customer.app.confirmcredit.usecase;

import ca.jalvabex.common.base.request.BaseRequest;

/**
 * 汇率 request: the order id (or the patch id for a patch order) and whether it is a patch order.
 */
public class McpRateRequest extends BaseRequest {

    private final String id;
    private final int isPatch;

    private McpRateRequest(Builder builder) {
        this.id = builder.id;
        this.isPatch = builder.isPatch;
    }

    public String getId() {
        return id;
    }

    public int getIsPatch() {
        return isPatch;
    }

    public static class Builder {
        private String id;
        private int isPatch;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setIsPatch(int isPatch) {
            this.isPatch = isPatch;
            return this;
        }

        public McpRateRequest build() {
            return new McpRateRequest(this);
        }
    }
}
