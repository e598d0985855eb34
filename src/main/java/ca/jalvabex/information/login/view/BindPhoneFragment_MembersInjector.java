/*
 * Dagger members injector for BindPhoneFragment. It holds a provider of BindPhonePresenter, and
 * each injectMembers call takes a value from that provider and hands it to the base fragment's
 * presenter injector together with the fragment.
 */
package ca.jalvabex.information.login.view;

import ca.jalvabex.common.base.view.BaseFragment_MembersInjector;
import ca.jalvabex.information.login.presenter.BindPhonePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindPhoneFragment_MembersInjector implements MembersInjector<BindPhoneFragment> {
    private final Provider<BindPhonePresenter> mPresenterProvider;

    public BindPhoneFragment_MembersInjector(Provider<BindPhonePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<BindPhoneFragment> create(Provider<BindPhonePresenter> mPresenterProvider) {
        return new BindPhoneFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(BindPhoneFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
