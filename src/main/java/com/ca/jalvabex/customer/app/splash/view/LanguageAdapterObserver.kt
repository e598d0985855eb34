package com.ca.jalvabex.customer.app.splash.view

import androidx.recyclerview.widget.RecyclerView
import com.ca.jalvabex.android.settings.language.view.adapter.SplashLanguageSelectAdapter

/**
 * Follows the selection of the splash language list: the confirm button is enabled only while a
 * language is selected. The adapter reports a new selection with notifyDataSetChanged.
 */
internal class LanguageAdapterObserver(
    private val fragment: LanguageFragmentV2,
    private val adapter: SplashLanguageSelectAdapter,
) : RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        // The view is gone after onDestroyView; the next bind brings the state back.
        if (fragment.view == null) return
        fragment.viewBinding.tvConfirm.isEnabled = adapter.selectedLanguage != null
    }
}
