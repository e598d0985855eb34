/*
 * Immutable web page share content. Title, summary and url are returned as given. It reports the
 * WEBPAGE type, so WeiXinPlatform sends it as a link card. The thumbnail is turned into JPEG bytes
 * anew on each getThumbBmpBytes call.
 */
package com.library.share.content;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.library.share.utils.SlUtils;

/**
 * A web page card: title, summary, link and an optional thumbnail.
 */
public class ShareContentWebPage implements ShareContent {

	private final String title;
	private final String summary;
	private final String webpageUrl;
	/**
	 * May be null; getThumbBmpBytes then returns null and the card has no picture.
	 */
	private final Bitmap thumbBmp;

	public ShareContentWebPage(@NonNull String title, @NonNull String summary, @NonNull String webpageUrl, @Nullable Bitmap thumbBmp) {
		this.title = title;
		this.summary = summary;
		this.webpageUrl = webpageUrl;
		this.thumbBmp = thumbBmp;
	}

	@Override
	public int getType() {
		return ShareContentType.WEBPAGE;
	}

	@Override
	public String getSummary() {
		return summary;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public String getWebpageUrl() {
		return webpageUrl;
	}

	@Override
	public byte[] getThumbBmpBytes() {
		// WeChat refuses a web page thumbnail over 32 KB.
		return SlUtils.getImageThumbByteArr(thumbBmp, 32);
	}
}
