package com.library.share;

import android.util.Log;

/**
 * Debug log of the share/login library; silent unless ShareLoginLib was set up with debug on.
 */
public final class Logger {

	private Logger() {
	}

	public static void d(String tag, String msg) {
		if (ShareLoginLib.DEBUG) {
			Log.d(tag, String.valueOf(msg));
		}
	}
}
