/*
 * Holds a membership offer's price, per-visit threshold and savings, and card period.
 */
package com.ca.jalvabex.customer.bean;

public class MemberInfoBean {
    //气气飞月会员价格
    public double price;
    //气气飞月会员当次到店消费至少满足的门槛
    public int threshod;
    //气气飞月会员每次到店消费可以节省的费用，单位分
    public int savings;
    //气气飞月会员卡期限
    public int period;
}
