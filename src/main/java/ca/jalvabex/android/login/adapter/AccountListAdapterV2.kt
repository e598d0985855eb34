/*
 * Shows a list of accounts, one row each with nickname, creation time, photo and labels, and
 * tracks one chosen account. setData replaces all rows. A tap on an unselected row stores that
 * row's item in selectedItem and redraws every row. Each row marks itself selected when its item
 * equals selectedItem.
 */
package ca.jalvabex.android.login.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.login.R
import ca.jalvabex.information.accountlist.AccountInfoBean
import ca.jalvabex.android.login.databinding.FtLoginMergeAccountItemLayoutBinding
import ca.jalvabex.common.ktx.onNoDoubleClickListener

class AccountListAdapterV2 : RecyclerView.Adapter<AccountListAdapterV2.ViewHolder>() {

    private val data: MutableList<AccountInfoBean> = mutableListOf()

    /**
     * setData does not clear this, so a choice survives a list change and stays marked only if an
     * equal item is in the new list.
     */
    var selectedItem: AccountInfoBean? = null

    val hasSelectItem: Boolean
        get() = selectedItem != null

    fun hasPrimeAccount(): Boolean {
        return data.any { it.isPrime }
    }

    fun setData(list: List<AccountInfoBean>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(FtLoginMergeAccountItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Rebinds every row, not just the tapped one, so the row chosen before loses its selected
     * state too.
     */
    fun setSelectedItem(position: Int) {
        selectedItem = data[position]
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBind(data[position])
    }

    override fun getItemCount(): Int = data.size

    inner class ViewHolder(private val viewBinding: FtLoginMergeAccountItemLayoutBinding) :
            RecyclerView.ViewHolder(viewBinding.root) {

        init {
            viewBinding.root.onNoDoubleClickListener {
                // A tap on the row already selected does nothing, which avoids a needless full
                // rebind.
                if (viewBinding.root.isSelected) {
                    return@onNoDoubleClickListener
                }
                setSelectedItem(bindingAdapterPosition)
            }
        }

        fun onBind(item: AccountInfoBean) {
            viewBinding.tvUserName.text = item.userInfoVo?.nickname

            viewBinding.tvCreateTime.text = item.userInfoVo?.createdAt

            viewBinding.tvVipLabel.setVisibility(if (item.isPrime) View.VISIBLE else View.GONE)

            viewBinding.tvLastOrderLabel.setVisibility(if (item.isLastOrder) View.VISIBLE else View.GONE)

            viewBinding.tvHasCardLabel.setVisibility(if (item.isHasCard) View.VISIBLE else View.GONE)

            viewBinding.ivUserPhoto.loadThumbnail(item.userInfoVo?.headImgUrl,
                    placeHolder = R.mipmap.icon_login_default_header, error = R.mipmap.icon_login_default_header)
            // The == check calls AccountInfoBean's equals; while selectedItem is null no row is
            // selected.
            viewBinding.root.isSelected = (selectedItem == item)

        }
    }
}
