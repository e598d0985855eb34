// Stand-in for Skeleton (com.ethanhua:skeleton): com.ethanhua.skeleton.Skeleton.
package com.ethanhua.skeleton;

import android.view.View;

public class Skeleton {

    /** Starts a placeholder for {@code view}: load() names its layout, show() puts it in place. */
    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}
