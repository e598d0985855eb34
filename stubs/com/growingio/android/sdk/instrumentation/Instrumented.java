// Stand-in for GrowingIO 2.x (com.growingio.android:vds-android-agent):
// com.growingio.android.sdk.instrumentation.Instrumented, the mark the GrowingIO build plugin puts on
// classes and methods it has woven VdsAgent hooks into.
package com.growingio.android.sdk.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface Instrumented {
}
