package com.ca.jalvabex.customer.bean;

public class MessageBean {
    /**
     * id : 126
     * jalvabex_app_id : 10
     * sender_id : null
     * sender_type : null
     * receiver_id : null
     * receiver_type : null
     * metadata : {"title":"Welcome to JalvaBex!"}
     * msg_type : null
     */

    public int id;
    public int jalvabex_app_id;
    /**
     * Typed Object because the sample value is null.
     */
    public Object sender_id;
    public String sender_type;
    public Object receiver_id;
    public String receiver_type;
    /**
     * Raw JSON text, not an object; MessageMetadata mirrors the keys it holds, such as title.
     */
    public String metadata;
    public String created_at;
    public String updated_at;
    public Object msg_type;

    public static class MessageMetadata {
        /**
         * title : Welcome to JalvaBex!
         */

        public String title;
        public String content;
        public String icon;
        public String link;
        public int comment_id;
    }
}
