/*
 * Lists languages on the change-language screen and marks the entry whose locale equals the one
 * passed in. A tap on any other row passes that row's item to the block set through
 * setLanguageSelectBlock. The adapter never changes which row is marked, so acting on the choice
 * is left to that block.
 */
package com.ca.jalvabex.android.settings.language.view.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.address.databinding.SettingsChangeLanguageItemLayoutBinding
import ca.jalvabex.android.international.language.InternationalData
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import java.util.Locale

internal class ChangeLanguageSelectAdapter(
    private val languageList:List<InternationalData>,
    selectLocale: Locale? = null,
) : RecyclerView.Adapter<ChangeLanguageSelectAdapter.ViewHolder>() {
    /**
     * This is worked out once, when the adapter is built; if no entry's locale equals
     * selectLocale, no row is marked.
     */
    private val selectedLanguage:InternationalData? = languageList.find { it.locale == selectLocale }
    private var mLanguageSelectBlock:((InternationalData)->Unit)? = null

    fun setLanguageSelectBlock(block:(InternationalData)->Unit){
        mLanguageSelectBlock = block
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(SettingsChangeLanguageItemLayoutBinding.inflate(parent.context.getInflater(),parent,false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(languageList[position])
    }

    override fun getItemCount(): Int = languageList.size



    internal inner class ViewHolder(private val viewBinding: SettingsChangeLanguageItemLayoutBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        init {
            // Tapping the marked row does nothing; if no block has been set, taps on other rows do
            // nothing either.
            viewBinding.root.onNoDoubleClickListener {
                if (viewBinding.root.isSelected) return@onNoDoubleClickListener
                mLanguageSelectBlock?.invoke(languageList[bindingAdapterPosition])
            }
        }
        fun bindData(data: InternationalData){
            viewBinding.tvLanguage.text = data.languageName
            // The check icon and the selected state both follow the same equality, so they stay in
            // step.
            viewBinding.ivSelectStatus.visibility = if (data == selectedLanguage) View.VISIBLE else View.GONE
            viewBinding.root.isSelected = data == selectedLanguage
        }
    }
}
