/*
 * Rejects clicks within millis of the last accepted one, timed by one static field shared by all
 * callers.
 */
package com.ca.jalvabex.customer.utils;

public class FastClickUtils {

  private static long lastClick;

  public static boolean isFastClick() {
    return isFastClick(300);

  }

  public static boolean isFastClick(int millis) {
    long l = System.currentTimeMillis() - lastClick;
    // A rejected click does not move lastClick.
    if (l <= millis) {
      return true;
    } else {
      lastClick = System.currentTimeMillis();
    }
    return false;
  }
}
