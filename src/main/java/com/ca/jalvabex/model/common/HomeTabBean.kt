package com.ca.jalvabex.model.common

data class HomeTabBean(
    val type: TabEnums,
    var subType: TabSubType = TabSubType.Default,
    var badge: Int = 0,
    var iconUrl: String? = null,
    var subscriptUrl: String? = null,
    var iconRes: Int,
    var _title: String,
    var _selectedTitle: String,
    var link: String? = null,
    var isSelected: Boolean = false,
    /**
     * ft_link of a JumpFtLink tab, opened instead of switching tab.
     */
    var ftLink: String? = null,
) {

    /**
     * get tab title
     */
    val title: String
        get() {
            // The shown title follows selection state, so toggling isSelected switches the text
            // without replacing the bean.
            return if (this.isSelected) {
                _selectedTitle
            } else {
                _title
            }
        }

    /**
     * 是否显示消息圆点
     */
    fun isDisplayBadge(): Boolean {
        return badge > 0
    }

    /**
     * 判断是否滚动到顶部类型的tab
     */
    fun isScrollTopType(): Boolean {
        return subType === TabSubType.ScrollTop
    }

    fun isRefreshType(): Boolean {
        return subType === TabSubType.Refresh
    }

    /**
     * 是否首页Tab
     */
    fun isHomeTab(): Boolean {
        return type === TabEnums.Home
    }

    /**
     * 发帖按钮
     */
    fun isPublishTab(): Boolean {
        return type === TabEnums.FlutterPublish
    }

    /**
     * 是否自提Tab
     */
    val isPickupTab: Boolean
        get() = type === TabEnums.Pickup

    /*
     * The checks above as properties too, for the callers that read them so (tab.isHomeTab). The
     * getters get their own JVM names so they do not clash with the functions.
     */
    @get:JvmName("displayBadge")
    val isDisplayBadge: Boolean
        get() = isDisplayBadge()

    @get:JvmName("scrollTopType")
    val isScrollTopType: Boolean
        get() = isScrollTopType()

    @get:JvmName("refreshType")
    val isRefreshType: Boolean
        get() = isRefreshType()

    @get:JvmName("homeTab")
    val isHomeTab: Boolean
        get() = isHomeTab()

    @get:JvmName("publishTab")
    val isPublishTab: Boolean
        get() = isPublishTab()

    fun getBadgeNum(): String {
        // Caps the display at two digits, so 100 shows as "99+" and 99 as "99".
        return if (badge > 99) "99+" else badge.toString()
    }

    /**
     * 更新tab
     */
    fun update(block: HomeTabBean.() -> Unit): HomeTabBean {
        // Changes this instance in place and returns it rather than a copy. Every holder of the
        // bean sees the change.
        return this.apply(block)
    }
}
