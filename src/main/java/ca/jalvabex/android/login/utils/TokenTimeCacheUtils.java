package ca.jalvabex.android.login.utils;

import ca.jalvabex.android.cache.sp.CacheUtils;

/**
 * When the id token was last saved, to decide whether it is old enough to be refreshed.
 */
public class TokenTimeCacheUtils {

    private static final String TOKEN_TIME_FILE = "LOGIN_TOKEN_TIME_FILE";
    private static final String KEY_TOKEN_TIME = "KEY_TOKEN_TIME";

    private static class SingleTon {
        private static final TokenTimeCacheUtils INSTANCE = new TokenTimeCacheUtils();
    }

    public static TokenTimeCacheUtils getInstance() {
        return SingleTon.INSTANCE;
    }

    private TokenTimeCacheUtils() {
    }

    /**
     * Saves now as the time the current tokens were received.
     */
    public void setTokenTime() {
        CacheUtils.getCache(TOKEN_TIME_FILE).put(KEY_TOKEN_TIME, System.currentTimeMillis());
    }

    /**
     * @param diff the age, in seconds (as ApplicationMemory.getRefreshTokenTime gives it), from
     *             which the token is refreshed
     * @return true when the saved tokens are at least that old, or when no time was saved
     */
    public boolean isNeedRefreshToken(float diff) {
        long tokenTime = CacheUtils.getCache(TOKEN_TIME_FILE).getLong(KEY_TOKEN_TIME, 0L);
        if (tokenTime <= 0L) {
            return true;
        }
        long ageSeconds = (System.currentTimeMillis() - tokenTime) / 1000L;
        return ageSeconds >= diff;
    }
}
