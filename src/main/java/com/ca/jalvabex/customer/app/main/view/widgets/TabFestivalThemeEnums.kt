package com.ca.jalvabex.customer.app.main.view.widgets

/**
 * @describe TAB 节日主题
 *
 */
enum class TabFestivalThemeEnums {
  /**
   * Only two themes exist, so a when over this enum can be exhaustive.
   */
  FESTIVAL,

  NORMAL
}
