/*
 * Share targets that ShareDelivery maps to platform implementations.
 */
package ca.jalvabex.share;

public enum  ShareType   {

    SHARE_TYPE_WECHAT,

    SHARE_TYPE_COMMENTS,

    SHARE_TYPE_SYSTEM,

    SHARE_TYPE_NOT_CONFIG

}
