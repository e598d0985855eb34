/*
 * Separator block holding a colour string and an int width. It can be parsed from the template or
 * built directly in code.
 */
package com.ca.jalvabex.customer.app.main.entity;

/**
 * 自定义分割线实体
 */
public class EnSeparatorBean {
    /**
     * type : separator
     * value : {"color":"#f4f4f5","width":10}
     */

    public String type;
    public ValueBean value;

    /**
     * Building one in code, for example new EnSeparatorBean(new ValueBean("#f4f4f5", 10)), leaves
     * type null.
     */
    public EnSeparatorBean(ValueBean value) {
        this.value = value;
    }

    public static class ValueBean {
        /**
         * color : #f4f4f5
         * width : 10
         */

        public String color;
        public int width;

        public ValueBean(String color, int width) {
            this.color = color;
            this.width = width;
        }
    }
}
