/*
 * Builds the nested user.disable_push body that sets, per channel, whether pushes are turned off.
 * Construct it inside out, as new OrderStatusPromptBean(new UserBean(new DisablePushBean(app,
 * wechat, message))).
 */
package com.ca.jalvabex.customer.bean;

public class OrderStatusPromptBean {
    /**
     * user : {"disable_push":{"app":false,"wechat":false,"message":false}}
     */

    public UserBean user;

    public OrderStatusPromptBean(UserBean user) {
        this.user = user;
    }

    public static class UserBean {
        /**
         * disable_push : {"app":false,"wechat":false,"message":false}
         */

        public DisablePushBean disable_push;

        public UserBean(DisablePushBean disable_push) {
            this.disable_push = disable_push;
        }

        public static class DisablePushBean {
            /**
             * app : false
             * wechat : false
             * message : false
             */

            public boolean app;
            public boolean wechat;
            public boolean message;

            /**
             * Each argument becomes the disable flag for its channel; passing false, false, false
             * gives the all-false object shown above.
             */
            public DisablePushBean(boolean app, boolean wechat, boolean message) {
                this.app = app;
                this.wechat = wechat;
                this.message = message;
            }
        }
    }
}
