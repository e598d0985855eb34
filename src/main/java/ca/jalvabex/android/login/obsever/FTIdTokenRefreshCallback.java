package ca.jalvabex.android.login.obsever;

import ca.jalvabex.common.entity.RefreshTokenInfo;

/**
 * Result of an id token refresh. Subclasses override the steps they handle; finish follows every
 * outcome.
 */
public abstract class FTIdTokenRefreshCallback {

    public void onIdTokenRefreshSuccess(RefreshTokenInfo refreshTokenInfo) {
    }

    public void onIdTokenRefreshBusinessError(int errorCode, String errorMsg) {
    }

    public void onIdTokenRefreshApiError(int errorCode, String errorMsg) {
    }

    public void onIdTokenRefreshFinish() {
    }
}
