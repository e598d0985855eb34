/*
 * Mutable holder that MemberCommonPresenter fills from its responses. Each field is public and
 * written directly, and the two lists start empty rather than null before the first response.
 */
package com.ca.jalvabex.customer.business.member.model;

import ca.jalvabex.common.entity.UserInfoVoBean;
import ca.jalvabex.common.entity.UserServiceInfo;

import com.ca.jalvabex.customer.bean.MemberInfoBean;

import java.util.ArrayList;
import java.util.List;

public class MemberCommonModel {

    public MemberInfoBean memberInfoBean;

    public List<String> memberDetails = new ArrayList<>();

    public List<String> memberQa = new ArrayList<>();

    public UserInfoVoBean userInfoVoBean;
    public UserServiceInfo userServiceInfo;

}
