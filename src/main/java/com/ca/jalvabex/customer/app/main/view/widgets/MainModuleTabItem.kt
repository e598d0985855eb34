package com.ca.jalvabex.customer.app.main.view.widgets

import com.ca.jalvabex.model.common.AppModuleEnums

/**
 * @describe TAB 数据
 *
 * @param type tab 类型，@param title TAB 标题灵活标题
 * @param subTitle 第二标题 @param localIcon 灵活图标本地的备用图标 @param isSelectedTheme 是否是选中主题
 * @param textColor 选中时的文字颜色(#RRGGBB)，@param sourcePage/themeCode 模块页面来源与主题
 * @param selected 是否为当前选中的tab
 */
data class MainModuleTabItem(
  val type: AppModuleEnums,
  var isSelectedTheme: Boolean = false,
  val title: String? = null,
  val subTitle: String? = null,
  val localIcon: Int? = 0,
  @Transient
  var minItemWith: Int? = null,
  @Transient
  var maxItemWith: Int? = null,
  val textColor: String? = null,
  val sourcePage: String? = null,
  val themeCode: String? = null,
  var selected: Boolean = false,
)
