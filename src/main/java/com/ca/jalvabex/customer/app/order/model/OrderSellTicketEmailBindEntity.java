package com.ca.jalvabex.customer.app.order.model;

/**
 * The name and e-mail rows an order of tickets asks for (where the tickets are sent).
 */
public class OrderSellTicketEmailBindEntity {

    private EmailBindInfo email;
    private EmailBindInfo name;

    public EmailBindInfo getEmail() {
        return email;
    }

    public EmailBindInfo getName() {
        return name;
    }

    /**
     * One row: its title and subtitle, the prefilled value, and the explanation behind its "?"
     * (null hides the icon).
     */
    public static class EmailBindInfo {
        private String title;
        private String subTitle;
        private String rightTitle;
        private PromptDescEntity desc;

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getRightTitle() {
            return rightTitle;
        }

        /**
         * The confirm page writes the e-mail the user entered back here, so the row shows it.
         */
        public void setRightTitle(String rightTitle) {
            this.rightTitle = rightTitle;
        }

        public PromptDescEntity getDesc() {
            return desc;
        }
    }
}
