/*
 * Carries invite-friend figures as strings, each starting as "" so an unset value reads as empty
 * rather than null.
 */
package com.ca.jalvabex.customer.bean;

public class InviteFriendsBean {
    //邀请新用户奖励
    public String reward_fixed = "";
    //邀请来的用户奖励
    public String invite_fixed = "";
    //邀请码
    public String invite_code = "";
    //我邀请的朋友数
    public String invite_num = "";
    //累计金额
    public String total_reward = "";
    public String share_thumb_image = "";
}
