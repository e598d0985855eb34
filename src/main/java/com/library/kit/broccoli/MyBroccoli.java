package com.library.kit.broccoli;

import me.samlss.broccoli.Broccoli;

/**
 * Builds a Broccoli (skeleton placeholders) over the given views; the caller shows it, and removes
 * the placeholders once the data is bound.
 */
public final class MyBroccoli {

    private MyBroccoli() {
    }

    public static Broccoli initViews(BroccoliBean... beans) {
        Broccoli broccoli = new Broccoli();
        if (beans == null) {
            return broccoli;
        }
        for (BroccoliBean bean : beans) {
            if (bean != null && bean.getView() != null) {
                broccoli.addPlaceholders(bean.getView());
            }
        }
        return broccoli;
    }
}
