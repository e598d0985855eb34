package ca.jalvabex.common.entity;

/**
 * Reply of the token refresh request: the new id token and refresh token.
 */
public class RefreshTokenInfo {

    private String idToken;
    private String refreshToken;

    public String getIdToken() {
        return idToken;
    }

    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
