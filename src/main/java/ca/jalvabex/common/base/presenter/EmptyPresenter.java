package ca.jalvabex.common.base.presenter;

import ca.jalvabex.common.base.iml.IView;

/**
 * Presenter of the pages that load nothing through a presenter; it only keeps the view binding of
 * the base classes.
 */
public class EmptyPresenter extends BasePresenter<IView> {
}
