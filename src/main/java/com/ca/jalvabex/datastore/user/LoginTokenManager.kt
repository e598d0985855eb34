package com.ca.jalvabex.datastore.user

import ca.jalvabex.common.utils.UserInfoHolder

/**
 * The login tokens (id token and refresh token), kept by UserInfoHolder, with the expiry checks
 * of [LoginTokenValidator].
 */
object LoginTokenManager {

    val idToken: String?
        get() = UserInfoHolder.getmInstance().idToken

    val refreshToken: String?
        get() = UserInfoHolder.getmInstance().refreshToken

    /**
     * A missing or unreadable id token counts as expired.
     */
    fun isIdTokenExpired(): Boolean {
        val token = idToken
        if (token.isNullOrBlank()) {
            return true
        }
        return LoginTokenValidator.isExpired(token)
    }

    /**
     * Whether the id token is within a day of expiring (or already unusable).
     */
    fun shouldRefreshIdToken(): Boolean {
        val token = idToken
        if (token.isNullOrBlank()) {
            return true
        }
        return LoginTokenValidator.needRefresh(token)
    }

    /**
     * Stores the new tokens only while the stored refresh token is still [expectedRefreshToken],
     * so a refresh that raced with another (or with a logout) does not overwrite newer tokens.
     * @return whether the tokens were stored
     */
    fun setTokensIfRefreshTokenMatched(
        expectedRefreshToken: String,
        newIdToken: String,
        newRefreshToken: String
    ): Boolean {
        val holder = UserInfoHolder.getmInstance()
        synchronized(holder) {
            if (holder.refreshToken != expectedRefreshToken) {
                return false
            }
            holder.setTokens(newIdToken, newRefreshToken)
            return true
        }
    }

    fun clearTokens() {
        UserInfoHolder.getmInstance().clearTokens()
    }
}
