package ca.jalvabex.android.login.request;

import ca.jalvabex.common.base.request.BaseRequest;

/**
 * Body of the refresh-token request: the refresh token saved at login.
 */
public class RefreshTokenRequest extends BaseRequest {

    private final String refreshToken;

    public RefreshTokenRequest(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
