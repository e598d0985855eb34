/*
 * Shows a language picker during splash and applies the chosen language to the whole app. The
 * adapter is built lazily from the language list held by InternationalLanguageManager. The confirm
 * button reads the adapter's current selection and updates the application and fragment locales.
 * It then either signals the activity-scoped SplashViewModel to open the address-choice step or
 * passes the language to LanguagePresenter. The presenter side reaches back through the
 * LanguageContact.View methods at the bottom, and their results also end in SplashViewModel.
 */
package com.ca.jalvabex.customer.app.splash.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.international.language.InternationalData
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.android.international.language.LocaleCompat
import ca.jalvabex.android.utils.toolbar.StatusBarUtils
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.entity.SearchConfigBeanV2
import com.ca.jalvabex.android.settings.language.view.adapter.SplashLanguageSelectAdapter
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.splash.LanguageContact
import com.ca.jalvabex.customer.app.splash.presenter.LanguagePresenter
import com.ca.jalvabex.customer.app.splash.viewmodel.SplashViewModel
import com.ca.jalvabex.customer.databinding.AcitivityLanguageSelectBinding
import com.ca.jalvabex.customer.manager.CacheManager
import com.ca.jalvabex.datastore.AuditSwitchManager
import com.lxj.xpopup.core.BasePopupView
import jalvabex.common.android.prompt.xpopup.impl.PromptDialog
import java.util.Locale

class LanguageFragmentV2 : KTXSupportBaseFragment<AcitivityLanguageSelectBinding,LanguagePresenter>(),
    LanguageContact.View {

    companion object {
        fun attach(fragmentManager: FragmentManager, containerId: Int, tag: String) {
            // commitAllowingStateLoss lets the add run even after the host has saved its state,
            // but the transaction can then be lost if the activity is recreated.
            fragmentManager.beginTransaction().add(containerId, LanguageFragmentV2(), tag).commitAllowingStateLoss()
        }
    }

    /**
     * Built on first access from initView, using the manager's supported list and the locale it
     * derives from the system language. The observer is registered once here with both this
     * fragment and the adapter.
     */
    private val mLanguageAdapter by lazy {
        SplashLanguageSelectAdapter(InternationalLanguageManager.getInstance().supportLanguageList,
                                                   InternationalLanguageManager.getInstance().localeBySystemLanguage
        ).apply {
            registerAdapterDataObserver(LanguageAdapterObserver(this@LanguageFragmentV2, this))
        }
    }

    /**
     * Obtained from the activity's ViewModelProvider, so it is the same instance the host activity
     * and its other fragments get. Posting to it is how this fragment hands results onward.
     */
    private val mSplashViewModel by lazy {
        requireActivity().run {
            ViewModelProvider(this).get(SplashViewModel::class.java)
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): AcitivityLanguageSelectBinding {
        return AcitivityLanguageSelectBinding.inflate(inflater, container, false)
    }

    override fun createFactory(): IPresenter.Factory<LanguagePresenter> {
        return IPresenter.Factory { LanguagePresenter() }
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        initGuideContent()

        // Moves the title down by the status bar height. The cast needs the title's parent to
        // supply margin layout params, otherwise it throws ClassCastException.
        viewBinding.tvLanguageSelectTitle.apply {
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin += StatusBarUtils.getStatusBarHeight(requireContext())
            }
        }

        viewBinding.rvLanguage.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(LanguageItemDecoration())
            adapter = mLanguageAdapter
        }

        viewBinding.tvConfirm.onNoDoubleClickListener {
            // Nothing happens on confirm while the adapter has no selected language.
            mLanguageAdapter.selectedLanguage?.also {
                onLanguageSelected(it)
            }
        }
    }

    /**
     * The guide texts follow the first entry of the supported list, not the system or selected
     * language. If the list is null or empty, or that entry's locale is null, the views keep their
     * layout values.
     */
    private fun initGuideContent() {
        InternationalLanguageManager.getInstance().supportLanguageList?.firstOrNull()?.locale?.also {
            getLanguageContentData(it).also {
                viewBinding.tvLanguageSelectTitle.text = getString(it.first)
                viewBinding.tvLanguageSelectSubTitle.text = getString(it.second)
                // A blank recommendation hides its view. For example, a first locale of
                // Locale.JAPAN selects recommendation_empty, so the view becomes GONE if that
                // string is blank.
                getString(it.third).takeIf { it.isNotNullOrEmptyOrBlank() }?.also {
                    viewBinding.tvLanguageSelectRecommendation.visibility = View.VISIBLE
                    viewBinding.tvLanguageSelectRecommendation.text = it
                } ?: kotlin.run {
                    viewBinding.tvLanguageSelectRecommendation.visibility = View.GONE
                }
            }
        }
    }

    /**
     * when compares with equals, so only exact locale matches pick a branch. Locale.ENGLISH is
     * "en" with no country, so en_US falls to else, which returns the same default triple.
     * Locale.CHINESE ("zh") also ends up in else.
     */
    private fun getLanguageContentData(locale: Locale): Triple<Int, Int, Int> {
        return when (locale) {
            Locale.SIMPLIFIED_CHINESE, Locale.TRADITIONAL_CHINESE, Locale.ENGLISH -> {
                Triple(R.string.language_selected_guide_title_default, R.string.language_selected_guide_sub_title_default, R.string.language_selected_guide_recommendation_default)
            }
            LocaleCompat.VIETNAM -> {
                Triple(R.string.language_selected_guide_title_vi, R.string.language_selected_guide_sub_title_default, R.string.language_selected_guide_recommendation_empty)
            }
            Locale.KOREA -> {
                Triple(R.string.language_selected_guide_title_ko, R.string.language_selected_guide_sub_title_default, R.string.language_selected_guide_recommendation_empty)
            }
            LocaleCompat.SPANISH -> {
                Triple(R.string.language_selected_guide_title_es, R.string.language_selected_guide_sub_title_default, R.string.language_selected_guide_recommendation_empty)
            }
            Locale.JAPAN -> {
                Triple(R.string.language_selected_guide_title_ja, R.string.language_selected_guide_sub_title_default, R.string.language_selected_guide_recommendation_empty)
            }
            Locale.FRENCH -> {
                Triple(R.string.language_selected_guide_title_fr, R.string.language_selected_guide_sub_title_default, R.string.language_selected_guide_recommendation_empty)
            }
            else -> {
                Triple(R.string.language_selected_guide_title_default, R.string.language_selected_guide_sub_title_default, R.string.language_selected_guide_recommendation_default)
            }
        }
    }

    /**
     * Nothing is loaded here; all setup happens in initView.
     */
    override fun initData(savedInstanceState: Bundle?) {

    }

    private fun onLanguageSelected(language: InternationalData) {
        // The locale is applied to the application and then to this fragment's context before
        // branching, so whatever screen follows resolves strings in the new language.
        val selectedLocale = InternationalLanguageManager.getInstance().getLocaleBySelectedLanguageType(language.languageType)
        // 更新多语言资源
        InternationalLanguageManager.getInstance().updateApplicationLocale(BaseApplication.getApplication(), selectedLocale).also {
            InternationalLanguageManager.getInstance().updateLanguageResource(requireContext(), selectedLocale)
        }
        // In the address-page branch, the first-login flag is cleared here and the presenter is
        // skipped entirely. In the other branch, the presenter receives the language type and the
        // child fragment manager.
        if (AuditSwitchManager.getInstance().isShowChoiceAddressPage) {
            CacheManager.setFirstLogin(requireContext(), false)
            mSplashViewModel.setChangeChoiceAddressLiveData()
        } else {
            supportPresenter.selectedLanguage(mContext, language.languageType, childFragmentManager)
        }

    }

    override fun showLoading() {
        showLoadingDialog(true)
    }

    /**
     * Neither an outside touch nor back closes this dialog, so the user must either retry or
     * leave, and leaving finishes the host activity. Retry rereads the adapter's selection, and a
     * null selection only dismisses the dialog. activity!! throws if the fragment is detached when
     * this runs.
     */
    override fun showLoadConfigErrorDialog(queryMap: Map<String, Any>?) {
        PromptDialog.Builder()
                .setDismissOnTouchOutside(false)
                .setDismissOnBackPressed(false)
                .setRightButton(resources.getString(R.string.splash_confirm)) { _: View?, basePopupView: BasePopupView? ->
                    basePopupView?.dismiss()
                    mLanguageAdapter.selectedLanguage?.also {
                        supportPresenter.requestLocationPermission(context, it.languageType, childFragmentManager)
                    }
                }
                .setLeftButton(resources.getString(R.string.splash_dismiss)) { _: View?, basePopupView: BasePopupView? ->
                    basePopupView?.dismiss()
                    finishActivity()
                }
                .setContent(resources.getString(R.string.splash_connectedFail))
                .build(activity!!)
                .showDialog()
    }

    /**
     * Clears the first-login flag and forwards the config, which may be null, to the shared view
     * model for the activity to act on.
     */
    override fun loadConfigSuccess(configBean: SearchConfigBeanV2?) {
        CacheManager.setFirstLogin(activity, false)
        mSplashViewModel.setConfigLiveData(configBean)
    }

    private fun finishActivity() {
        // Does nothing when the fragment is not attached.
        activity?.finish()
    }

}
