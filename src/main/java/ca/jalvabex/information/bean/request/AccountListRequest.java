package ca.jalvabex.information.bean.request;

/**
 * 账号列表请求类
 */
public class AccountListRequest {
}
