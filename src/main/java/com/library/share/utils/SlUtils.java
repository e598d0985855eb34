package com.library.share.utils;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.annotation.Nullable;

import com.library.share.ShareLoginLib;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Helpers of the share/login library: logs, and the picture bytes/files that platforms take.
 */
public final class SlUtils {

	private static final String TAG = "ShareLoginLib";

	private SlUtils() {
	}

	public static void printLog(String msg) {
		if (ShareLoginLib.DEBUG) {
			Log.i(TAG, msg);
		}
	}

	public static void printErr(String msg) {
		if (ShareLoginLib.DEBUG) {
			Log.e(TAG, msg);
		}
	}

	/**
	 * JPEG bytes of the bitmap, scaled down and recompressed until they are at most maxSizeKb
	 * kilobytes (platforms refuse larger thumbnails); null for a null bitmap.
	 */
	@Nullable
	public static byte[] getImageThumbByteArr(@Nullable Bitmap bitmap, int maxSizeKb) {
		if (bitmap == null) {
			return null;
		}
		final int maxBytes = maxSizeKb * 1024;
		Bitmap current = bitmap;
		int quality = 90;
		byte[] bytes = compress(current, quality);
		while (bytes.length > maxBytes) {
			if (quality > 30) {
				quality -= 20;
			} else {
				int width = Math.max(1, current.getWidth() / 2);
				int height = Math.max(1, current.getHeight() / 2);
				Bitmap scaled = Bitmap.createScaledBitmap(current, width, height, true);
				if (current != bitmap) {
					current.recycle();
				}
				current = scaled;
				if (width == 1 && height == 1) {
					bytes = compress(current, quality);
					break;
				}
			}
			bytes = compress(current, quality);
		}
		if (current != bitmap) {
			current.recycle();
		}
		return bytes;
	}

	private static byte[] compress(Bitmap bitmap, int quality) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		return out.toByteArray();
	}

	/**
	 * Writes the bitmap as a JPEG to filePath (creating its directory) and returns the path, or null
	 * when it can't be written.
	 */
	@Nullable
	public static String saveBitmapToFile(@Nullable Bitmap bitmap, String filePath) {
		if (bitmap == null || filePath == null) {
			return null;
		}
		File file = new File(filePath);
		File dir = file.getParentFile();
		if (dir != null && !dir.exists() && !dir.mkdirs()) {
			printErr("can not create dir " + dir);
			return null;
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			return file.getAbsolutePath();
		} catch (IOException e) {
			printErr("save bitmap failed: " + e.getMessage());
			return null;
		}
	}
}
