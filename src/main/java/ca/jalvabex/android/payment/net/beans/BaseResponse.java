package ca.jalvabex.android.payment.net.beans;

/**
 * The payment SDK's name for the old response envelope {"code":0,"msg":"","data":{}}: the same
 * as the network library's BaseResponse.
 */
public class BaseResponse<T> extends ca.jalvabex.lib_net.base.BaseResponse<T> {
}
