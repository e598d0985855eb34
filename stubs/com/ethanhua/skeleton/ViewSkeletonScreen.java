// Stand-in for Skeleton (com.ethanhua:skeleton): com.ethanhua.skeleton.ViewSkeletonScreen.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

/**
 * Swaps the bound view for the inflated skeleton layout in the same parent slot, with the same
 * layout params; hide() swaps the real view back. A view without a parent is left alone.
 */
public class ViewSkeletonScreen implements SkeletonScreen {

    private final View actualView;
    private final int skeletonResID;
    private View skeletonView;

    private ViewSkeletonScreen(Builder builder) {
        this.actualView = builder.view;
        this.skeletonResID = builder.skeletonLayoutResID;
    }

    @Override
    public void show() {
        ViewGroup parent = (ViewGroup) actualView.getParent();
        if (parent == null || skeletonResID == 0) {
            return;
        }
        if (skeletonView == null) {
            // The plain inflated layout is shown with no animation, unlike Skeleton, whose
            // ViewSkeletonScreen by default wraps it in a shimmering layout.
            skeletonView = LayoutInflater.from(actualView.getContext()).inflate(skeletonResID, parent, false);
        }
        if (skeletonView.getParent() != null) {
            return;
        }
        int index = parent.indexOfChild(actualView);
        skeletonView.setId(actualView.getId());
        parent.removeView(actualView);
        parent.addView(skeletonView, index, actualView.getLayoutParams());
    }

    @Override
    public void hide() {
        if (skeletonView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) skeletonView.getParent();
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(skeletonView);
        parent.removeView(skeletonView);
        parent.addView(actualView, index, skeletonView.getLayoutParams());
    }

    public static class Builder {
        private final View view;
        private int skeletonLayoutResID;

        public Builder(View view) {
            this.view = view;
        }

        public Builder load(@LayoutRes int skeletonLayoutResID) {
            this.skeletonLayoutResID = skeletonLayoutResID;
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
