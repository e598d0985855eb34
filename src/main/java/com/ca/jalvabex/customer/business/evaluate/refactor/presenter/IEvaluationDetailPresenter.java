/*
 * Presenter contract for the review detail screen, binding IPresenter to IEvaluationDetailView and
 * adding no methods.
 */
package com.ca.jalvabex.customer.business.evaluate.refactor.presenter;

import com.ca.jalvabex.customer.business.evaluate.refactor.view.IEvaluationDetailView;
import com.ca.jalvabex.customer.refactor.base.implement.IPresenter;

public interface IEvaluationDetailPresenter extends IPresenter<IEvaluationDetailView> {
}
