// Stand-in for Skeleton (com.ethanhua:skeleton): com.ethanhua.skeleton.SkeletonScreen.
package com.ethanhua.skeleton;

/** A placeholder shown in place of a view until its content is ready. */
public interface SkeletonScreen {
    void show();

    void hide();
}
