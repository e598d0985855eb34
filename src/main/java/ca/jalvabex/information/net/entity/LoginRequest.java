package ca.jalvabex.information.net.entity;

import ca.jalvabex.common.base.request.BaseRequest;

/**
 * Third-party login: the provider's authorization and the LoginType code of that provider. Not the
 * bean.request LoginRequest, which carries the account login fields.
 */
public class LoginRequest extends BaseRequest {

    private final String authorization;
    private final int loginType;

    public LoginRequest(String authorization, int loginType) {
        this.authorization = authorization;
        this.loginType = loginType;
    }

    public String getAuthorization() {
        return authorization;
    }

    public int getLoginType() {
        return loginType;
    }
}
