/*
 * Static entry point of the share/login library. init stores the application, the debug flag, the
 * app ids and a temp picture directory. initPlatforms may add more settings and replace the
 * platform classes. doLogin and doShare find the first platform class whose supported types
 * contain the requested type, check that its app is installed, and delegate; each failure goes
 * straight to the listener's onError. Platforms are created anew by reflection on every lookup, so
 * any state kept between calls must be static.
 */
package com.library.share;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.library.share.content.ShareContent;
import com.library.share.utils.SlUtils;
import com.library.share.weixin.WeiXinPlatform;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Entry of the share/login library: holds the app keys and the platforms, and hands a login or
 * share to the platform that supports its type. Without initPlatforms, WeChat is the one platform.
 */
public final class ShareLoginLib {

	/** Directory (ending in a separator) for pictures saved for sharing; set by init. */
	public static String TEMP_PIC_DIR = "";

	/**
	 * Also read by Logger and SlUtils to decide whether to log.
	 */
	public static boolean DEBUG = false;

	private static Application sApplication;

	/**
	 * Settings keyed by name that platforms read through getValue; a later put with the same key
	 * overwrites the earlier value.
	 */
	private static final Map<String, String> sValues = new HashMap<>();

	/**
	 * A mutable copy, so initPlatforms can clear and refill it. List order decides which platform
	 * wins when two support the same type.
	 */
	private static final List<Class<? extends IPlatform>> sPlatforms =
			new ArrayList<>(Arrays.<Class<? extends IPlatform>>asList(WeiXinPlatform.class));

	private ShareLoginLib() {
	}

	public static void init(Application application, String weChatAppId, String qqAppId, boolean debug) {
		sApplication = application;
		DEBUG = debug;
		// Stored under the key that WeiXinPlatform.createApi reads.
		sValues.put(WeiXinPlatform.KEY_APP_ID, weChatAppId);
		sValues.put("qq_key_app_id", qqAppId);
		// Falls back to the internal cache directory when getExternalCacheDir returns null.
		File cacheDir = application.getExternalCacheDir() != null ? application.getExternalCacheDir() : application.getCacheDir();
		TEMP_PIC_DIR = cacheDir.getAbsolutePath() + File.separator + "shareLoginLib" + File.separator;
	}

	/**
	 * Adds the key/value settings (app ids by key name) and replaces the platform list.
	 */
	public static void initPlatforms(Map<String, String> values, List<Class<? extends IPlatform>> platforms) {
		if (values != null) {
			sValues.putAll(values);
		}
		// A null or empty list keeps the current platforms rather than leaving none.
		if (platforms != null && !platforms.isEmpty()) {
			sPlatforms.clear();
			sPlatforms.addAll(platforms);
		}
	}

	public static String getValue(String key) {
		return sValues.get(key);
	}

	public static Application getApplication() {
		return sApplication;
	}

	public static void doLogin(Activity activity, String type, LoginListener listener) {
		IPlatform platform = findPlatform(type);
		if (platform == null) {
			// An unknown type is reported to the listener, not thrown.
			listener.onError("unsupported login type: " + type);
			return;
		}
		if (!platform.isAppInstalled(activity)) {
			listener.onError("app not installed for " + type);
			return;
		}
		platform.doLogin(activity, listener);
	}

	public static void doShare(Activity activity, String type, ShareContent shareContent, ShareListener listener) {
		IPlatform platform = findPlatform(type);
		if (platform == null) {
			listener.onError("unsupported share type: " + type);
			return;
		}
		if (!platform.isAppInstalled(activity)) {
			listener.onError("app not installed for " + type);
			return;
		}
		platform.doShare(activity, type, shareContent, listener);
	}

	public static boolean isAppInstalled(Context context, Class<? extends IPlatform> platformClass) {
		IPlatform platform = newPlatform(platformClass);
		return platform != null && platform.isAppInstalled(context);
	}

	private static IPlatform findPlatform(String type) {
		for (Class<? extends IPlatform> platformClass : sPlatforms) {
			IPlatform platform = newPlatform(platformClass);
			// Types are compared by exact string equality. For example, "weixin_friend0" finds
			// WeiXinPlatform, while "weixin_friend" finds nothing.
			if (platform != null && Arrays.asList(platform.getSupportedTypes()).contains(type)) {
				return platform;
			}
		}
		return null;
	}

	private static IPlatform newPlatform(Class<? extends IPlatform> platformClass) {
		try {
			// Class.newInstance needs an accessible no-argument constructor; a class without one
			// is logged and skipped.
			return platformClass.newInstance();
		} catch (Exception e) {
			SlUtils.printErr("can not create " + platformClass + ": " + e);
			return null;
		}
	}
}
