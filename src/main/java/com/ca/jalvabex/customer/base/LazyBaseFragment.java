package com.ca.jalvabex.customer.base;

import ca.jalvabex.common.base.view.LazyFragment;

/**
 * Lazy-loading base fragment of the first screens; the loading, visibility and click handling
 * all come from {@link LazyFragment}.
 */
public abstract class LazyBaseFragment extends LazyFragment {
}
