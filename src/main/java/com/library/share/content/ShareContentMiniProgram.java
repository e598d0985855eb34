/*
 * Holds a mini-program share: the constructor stores title, summary, page URL, user name, path and
 * an optional bitmap, and the getters hand them back under type MINI. The bitmap is converted to
 * bytes on every thumbnail call and may also be written to a temp file for the large image.
 */
package com.library.share.content;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.library.share.ShareLoginLib;
import com.library.share.utils.SlUtils;

public class ShareContentMiniProgram implements ShareContent {

	private String summary;
	private String title;
	private String webpageUrl;
	private String userName;
	private String path;
	private Bitmap thumbBmp;

	public ShareContentMiniProgram(@NonNull String title, @NonNull String summary, @NonNull String webpageUrl, @NonNull String userName, @NonNull String path, @Nullable Bitmap thumbBmp) {
		this.title = title;
		this.summary = summary;
		this.webpageUrl = webpageUrl;
		this.userName = userName;
		this.path = path;
		this.thumbBmp = thumbBmp;
	}


	@Override
	public int getType() {
		return ShareContentType.MINI;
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
	public String getUserName() {
		return userName;
	}

	@Override
	public String getPath() {
		return path;
	}

	@Override
	public byte[] getThumbBmpBytes() {
		// Runs the conversion anew on each call rather than caching the bytes.
		return SlUtils.getImageThumbByteArr(thumbBmp, 100);
	}

	@Override
	public String getLargeBmpPath() {
		// The constructor marks path as non-null, so this branch runs only if null was passed
		// anyway; the file name is fixed, so every call targets the same path.
		if (path == null && thumbBmp != null) {
			final String filePath = ShareLoginLib.TEMP_PIC_DIR + "share_login_lib_large_pic.jpg";
			return SlUtils.saveBitmapToFile(thumbBmp, filePath);
		}
		return null;
	}
}
