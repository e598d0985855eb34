/*
 * A request carrying one new password, built with Builder.setPassword followed by build.
 */
package ca.jalvabex.information.bean.request;

import ca.jalvabex.common.base.request.BaseRequest;

/**
 * 设置密码请求类
 */
public class SetPasswordRequest extends BaseRequest {

    private String password;

    /**
     * The builder's value is copied once, so later setPassword calls on the builder leave an
     * already built request unchanged.
     */
    public SetPasswordRequest(Builder builder) {
        this.password = builder.password;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public static class Builder {

        /**
         * 新密码
         */
        private String password;

        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        public SetPasswordRequest build() {
            return new SetPasswordRequest(this);
        }
    }
}
