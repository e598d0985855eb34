/*
 * The role that autoLogin stores in BusinessOptions.personRoleEnum, where CUSTOMER is the default.
 */
package ca.jalvabex.android.im.api.model;

/**
 * IM用户角色
 */
public enum PersonRoleEnum {
    CUSTOMER,
    MERCHANT,
    DELIVERER
}
