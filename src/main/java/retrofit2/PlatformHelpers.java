package retrofit2;

import android.view.View.OnCapturedPointerListener;

public final class PlatformHelpers {
  public static OnCapturedPointerListener asPointerListener(Object listener) {
    // A non-matching object throws ClassCastException here, while null passes through as null.
    return (OnCapturedPointerListener) listener;
  }

  // The cache is coroutines' ClassValueCtorCache.cache, an anonymous ClassValue that Java can only
  // name by its superclass.
  public static Object lookupCachedCtor(ClassValue<?> cache, Class type) {
    return cache.get(type);
  }
}
