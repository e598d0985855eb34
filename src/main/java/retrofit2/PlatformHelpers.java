package retrofit2;

import android.view.View.OnCapturedPointerListener;

import kotlinx.coroutines.internal.ClassValueCtorCache$cache$1;

public final class PlatformHelpers {
  public static OnCapturedPointerListener asPointerListener(Object listener) {
    // A non-matching object throws ClassCastException here, while null passes through as null.
    return (OnCapturedPointerListener) listener;
  }

  public static Object lookupCachedCtor(ClassValueCtorCache$cache$1 cache, Class type) {
    return cache.get(type);
  }
}
