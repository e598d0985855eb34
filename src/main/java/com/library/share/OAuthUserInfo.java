package com.library.share;

/**
 * A user's profile from a platform's user-info request.
 */
public class OAuthUserInfo {

	public String nickName;

	public String headImgUrl;

	public String userId;
}
