package com.ca.jalvabex.customer.app.main.view.fragments

import com.ca.jalvabex.model.common.AppModuleEnums
import com.ca.jalvabex.model.common.HomeTabBean
import com.ca.jalvabex.model.common.HomeTabBubbleBean
import com.ca.jalvabex.model.common.TabEnums

/**
 * Most callbacks name the affected tab by AppModuleEnums; onUpdateRefreshState takes none, so it
 * is not tied to one tab. onUpdateTabBarItem may get a null HomeTabBean, which implementers must
 * handle.
 */
interface OnWMTabChangeListener {
  /**
   * tab类型切换
   *
   * @param currentTabId 目标切换tab类型
   */
  fun onTabBarChanged(currentTabId: AppModuleEnums)

  /**
   * 更新某个tab 红点数量
   *
   * @param targetModuleEnums 目标tab类型
   * @param type 底部类型
   * @param messageCount 新消息个数
   */
  fun onUpdateTabBarBadge(
    targetModuleEnums: AppModuleEnums,
    type: TabEnums,
    messageCount: Int
  )

  /**
   * 重置某个Tab icon
   *
   * @param targetModuleEnums 重置tab类型
   */
  fun onUpdateTabBarItem(
    targetModuleEnums: AppModuleEnums,
    tabData: HomeTabBean?
  )

  /**
   * 更新某个Tab 气泡
   *
   * @param targetModuleEnums 重置tab类型
   * @param bubbleBean 气泡内容
   */
  fun onUpdateTabBarBubble(
    targetModuleEnums: AppModuleEnums,
    bubbleBean: HomeTabBubbleBean
  )

  /**
   * 更新刷新状态
   *
   * @param refreshEnable 刷新状态
   */
  fun onUpdateRefreshState(refreshEnable: Boolean)

  /**
   * 更新回到顶部状态
   *
   * @param targetModuleEnums 重置tab类型
   * @param gotoTop 回到顶部状态
   */
  fun onUpdateScrollTopState(
    targetModuleEnums: AppModuleEnums,
    gotoTop: Boolean
  )

  /**
   * Extra business data the main page was opened with, stored under [key]; null when there is none.
   */
  fun getMainIntentExtraData(key: String): Any?

  /**
   * Drops the extra business data stored under [key] once it has been handled.
   */
  fun clearMainIntentExtraData(key: String)

  /**
   * 阻止掉落弹窗请求
   */
  fun blockRequestFallingPopView()

  /**
   * 重新请求掉落弹窗
   */
  fun requestFallingPopView()
}
