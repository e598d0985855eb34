/*
 * Lists languages on the splash screen and keeps a single selection inside the adapter. The
 * selection starts on the default locale's entry or on the first entry, and selectedLanguage
 * exposes it read-only. Tapping an unselected row moves the selection and rebinds every row. A
 * recommend label can show on the simplified-Chinese row, depending on the first entry's language
 * type.
 */
package com.ca.jalvabex.android.settings.language.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.address.databinding.SettingsSplashLanguageItemLayoutBinding
import ca.jalvabex.android.international.language.InternationalData
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import java.util.Locale

/**
 * splash language adapter to show/handle language list
 */
internal class SplashLanguageSelectAdapter(
    private val languageList: List<InternationalData>,
    private val defaultSelectLocale: Locale,
) : RecyclerView.Adapter<SplashLanguageSelectAdapter.ViewHolder>() {

    /**
     * Falls back to the first entry when no locale matches, so the value is null only for an empty
     * list.
     */
    private var _selectedLanguage: InternationalData? =
        languageList.find { it.locale == defaultSelectLocale } ?: languageList.firstOrNull()
    val selectedLanguage
        get() = _selectedLanguage

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            SettingsSplashLanguageItemLayoutBinding.inflate(
                parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(languageList[position])
    }

    override fun getItemCount(): Int {
        return languageList.size
    }

    /**
     * view holder to handle language select item
     */
    internal inner class ViewHolder(val viewBinding: SettingsSplashLanguageItemLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        init {
            // Tapping the row that is already selected is ignored, so the list is not redrawn for
            // no change.
            viewBinding.root.onNoDoubleClickListener {
                if (viewBinding.root.isSelected) return@onNoDoubleClickListener
                _selectedLanguage = languageList[bindingAdapterPosition]
                // Every row is rebound, so the row that was selected before loses its selected
                // state.
                notifyDataSetChanged()
            }
        }

        fun bind(item: InternationalData) {
            viewBinding.tvLanguage.text = item.languageName
            // The label appears only on the simplified-Chinese item, and only when
            // isNeedShowRecommend holds.
            viewBinding.llLabel.visibility =
                if (item.isSimpleChinese && isNeedShowRecommend) View.VISIBLE else View.GONE
            viewBinding.root.isSelected = (item == _selectedLanguage)
        }

        /**
         * Only the first list entry is checked, and it is checked again on every bind; for
         * example, a list starting with "zh-TW" yields true, while an empty list gives a null type
         * and so false.
         */
        private val isNeedShowRecommend: Boolean
            get() {
                val data = languageList.getOrNull(0)
                return when (data?.languageType) {
                    "en", "zh-CN", "zh-TW" -> {
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
    }
}
