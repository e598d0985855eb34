/*
 * Supplies the tab rows for the menu strip and keeps track of the selected type. setData copies
 * the list and takes the selection from the first item's bizTypeValue. onBindView compares each
 * item's bizType with the selection to choose the indicator, typeface and color. A click calls the
 * registered block, and only when it returns true does it move the selection and refresh the rows.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.view.adapter

import android.view.View
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import ca.jalvabex.common.ktx.getCompatColor
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantssearch.model.BizTypeMenuData
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatHelper
import org.jetbrains.anko.textColor
import org.jetbrains.anko.sdk27.coroutines.onClick

internal class MenuAdapter: AdapterLinearlayout.Adapter() {

    /**
     * Selected type; it stays 1 until setData or setSelectedMenu changes it.
     */
    private var type: Int = 1
    private var menuItems:MutableList<BizTypeMenuData> = mutableListOf()
    private var onItemClickBlock: ((BizTypeMenuData) -> Boolean)? = null

    fun setData(list: List<BizTypeMenuData>?) {
        // A new list is made on each call, so the caller's list is copied and later changes to it
        // are not seen; a null or empty list keeps the previous selected type.
        this.menuItems = mutableListOf()
        if (list != null) {
            this.menuItems.addAll(list)
            if (list.isNotEmpty()) {
                type = list[0].bizTypeValue
            }
        }
        notifyDataSetChanged()
    }

    fun setSelectedMenu(type: Int,isNotify: Boolean = true) {
        // An unknown type returns early and leaves the selection and rows unchanged; the old
        // position is looked up before type is overwritten, so both positions can be passed to the
        // refresh.
        val newMenu = findPositionByType(type)
            if(newMenu == -1){
                return
            }
        val lastMenu = findPositionByType(this.type)
        this.type = type
        if(isNotify){
            notifyItemRangeSetChanged(newMenu,lastMenu)
        }
    }

    fun findMenuByType(type: Int): BizTypeMenuData?{
        return menuItems.firstOrNull { it.bizType == type }
    }

    fun findPositionByType(type: Int): Int {
        for ((index, value) in menuItems.withIndex()) {
            if (value.bizType == type) {
                return index
            }
        }
        return -1
    }

    override fun getItemCount(): Int {
        return menuItems.size
    }

    override fun onCreateView(parent: AdapterLinearlayout, position: Int): View {
        val view: View = View.inflate(parent.context, R.layout.layout_search_biz_type_menu, null)
        // The position is fixed when the row is created, and the item is read from the current
        // list at click time; with no block set, the click does nothing because null == true is
        // false.
        view.onClick {
            val menu = menuItems[position]
            if(onItemClickBlock?.invoke(menu) == true){
                setSelectedMenu(menu.bizTypeValue, true)
            }
        }
        return view
    }

    override fun onBindView(parent: AdapterLinearlayout?, convertView: View?, position: Int) {
        convertView?.let {
            val bizTypeMenuData = menuItems[position]
            val menuName = it.findViewById<AppCompatTextView>(R.id.menu_name)
            val menuView = it.findViewById<View>(R.id.menu_indicator_view)
            val menuRecommendTv = it.findViewById<AppCompatTextView>(R.id.menu_recommend_tv)
            menuName.text = bizTypeMenuData.tabName
            if(!bizTypeMenuData.tagName.isNullOrEmpty()) {
                menuRecommendTv.visibility = View.VISIBLE
                menuRecommendTv.text = bizTypeMenuData.tagName
            } else {
                menuRecommendTv.visibility = View.GONE
            }
            // Only rows whose bizType equals the selected type get the visible indicator, bold
            // face and highlight color; other rows keep their space but hide the indicator.
            if (type != bizTypeMenuData.bizType) {
                menuView.visibility = View.INVISIBLE
                menuName.typeface = TextStyleCompatHelper.getTypeFaceNormal()
                menuName.textColor = getCompatColor(parent!!.context, R.color.common_color_666666)
            } else {
                menuView.visibility = View.VISIBLE
                menuName.typeface = TextStyleCompatHelper.getTypeFaceBold()
                menuName.textColor = getCompatColor(parent!!.context, R.color.common_color_13C2C2)
            }
        }
    }

    fun setOnItemClickBlock(block: ((BizTypeMenuData) -> Boolean)? = null) {
        this.onItemClickBlock = block
    }
}
