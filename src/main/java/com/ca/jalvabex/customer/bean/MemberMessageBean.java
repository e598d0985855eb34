/*
 * Holds membership rules and FAQ entries as two lists of strings.
 */
package com.ca.jalvabex.customer.bean;

import java.util.List;

public class MemberMessageBean {
    //会员规则
    public List<String> desc;
    //常见问题解惑
    public List<String> qa;
}
