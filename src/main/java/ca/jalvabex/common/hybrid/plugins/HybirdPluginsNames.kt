/*
 * Declares module-internal string constants, each naming one method by the exact string it
 * carries, grouped under banner comments by area such as app configuration, sharing, navigation,
 * payment and order creation, address, tracking, search and files. The file holds no logic; every
 * value is a compile-time const, so it is copied into each use when that code is compiled. Most
 * values are lowerCamelCase, but DirectShare, CallShare, GetImUnreadCount and SelectCouponList
 * start with a capital letter, and Kotlin string equality is case-sensitive, so they must be kept
 * exactly as written. Page-operation constants appear under two separate banners with the same
 * title, so search the whole file before adding one.
 */
package ca.jalvabex.common.hybrid.plugins

/**************************************应用配置类**************************************/

// 登录方法
internal const val PLUGINS_LOGIN_APP = "doLoginApp"

// 获取用户登录状态
internal const val PLUGINS_LOGIN_STATUS = "getLoginStatus"

// 获取用户登录类型
internal const val PLUGINS_LOGIN_TYPE = "getLoginType"

// 获取登录用户信息
internal const val PLUGINS_LOGIN_USER_INFO = "getLoginUserInfo"

// 获取登录用户token
internal const val PLUGINS_LOGIN_TOKEN = "getLoginToken"

// 获取热配置信息
internal const val PLUGINS_HOT_CONFIG = "getAppHotConfig"

// 获取远程配置信息
internal const val PLUGINS_REMOTE_CONFIG = "getRemoteConfig"

// 获取应用配置
internal const val PLUGINS_APP_CONFIG = "getConfig"

// 获取设备类型
internal const val PLUGINS_APP_DEVICE_TYPE = "getDeviceType"

//获取当前语言版本
internal const val PLUGINS_APP_LANGUAGE = "getAppLanguage"

//获取用户服务信息
internal const val PLUGINS_USER_SERVICE_INFO = "getUserServiceInfo"

//获取设备ID
internal const val PLUGINS_APP_DEVICE_ID = "getDeviceId"

/**************************************常用类**************************************/

// 直接分享
internal const val PLUGINS_SHARE_DIRECT = "DirectShare"

// 调用分享面板
internal const val PLUGINS_CALL_SHARE = "CallShare"

//获取http公共参数
internal const val PLUGINS_HTTP_COMMON_PARAMS = "getHttpCommonParams"

//获取http请求头
internal const val PLUGINS_HTTP_HEADER = "getHttpHeader"

/**************************************导航&跳转类**************************************/

// 拨打电话
internal const val PLUGINS_CALL_PHONE_DIALOG = "callPhoneDialog"

//调用支付中心
internal const val PLUGINS_PAY_CENTER_METHOD = "callPayCenter"

//打开Email
internal const val PLUGINS_CALL_EMAIL = "launchAppEmail"


/**************************************获取数据类**************************************/

//获取IM消息数量
internal const val PLUGINS_GET_IM_UNREAD_COUNT = "GetImUnreadCount"

// 获取当前位置信息
internal const val PLUGINS_CURRENT_LOCATION = "getCurrentLocation"


/**************************************订单项目类**************************************/
//首页ViewPager模拟拖动事件
internal const val PLUGINS_HOME_PAGER_FAKE_DRAG = "dispatchTouchEvent"

//获取metadata
internal const val PLUGINS_GET_CLIENT_METADATA = "getClientMetadata"

//获取选择支付方式
internal const val PLUGINS_SELECT_PAY_METHOD = "selectPayMethod"

//开始支付流程
internal const val PLUGINS_START_PRE_PAY = "startPrePay"

//发起支付
internal const val PLUGINS_DO_PAY = "doPay"

//获取默认支付方式
internal const val PLUGINS_GET_DEFAULT_PAY_METHOD = "getDefaultPayMethod"

//启动支付方式列表
internal const val PLUGINS_LAUNCH_PAY_METHOD_LIST = "launchPayMethodList"

//------------------------------------购物车订单并单逻辑-------------------------------//

//创建订单完成
internal const val PLUGINS_START_CREATE_ORDER_COMPLETE = "startCreateOrderComplete"

//优惠券/代金券列表
internal const val PLUGINS_SELECT_COUPON_LIST = "SelectCouponList"

//通知订单创建完成
internal const val PLUGINS_ORDER_CREATE_NOTIFY_COMPLETION = "orderCreateNotifyCompletion"

//购物车商品刷新
internal const val PLUGINS_ORDER_CREATE_NOTIFY_SHOP_CART_REFRESH = "orderCreateNotifyShopCartRefresh"

//通知切换配送方式
internal const val PLUGINS_ORDER_CREATE_NOTIFY_CHANGE_SHIPPING_TYPE = "orderCreateNotifyChangeShippingType"

//创建订单成功
internal const val PLUGINS_ORDER_CREATE_SUCCESS = "orderCreateSuccess"

//订单选择优惠券/代金券列表
internal const val PLUGINS_ORDER_SELECT_COUPON_LIST = "orderSelectCouponList"

//缓存订单配送地址ID
internal const val PLUGINS_CACHE_ORDER_SHIPPING_ADDRESS_ID = "cacheOrderShippingAddressId"

//加载订单已选中的支付方式
internal const val PLUGINS_ORDER_LOAD_SELECTED_PAY_METHOD = "orderLoadSelectedPayMethod"

//订单发起预支付
internal const val PLUGINS_ORDER_START_PRE_PAY = "orderStartPrePay"

//获取订单支付metadata
internal const val PLUGINS_ORDER_GET_PAYMENT_CLIENT_METADATA = "orderGetPaymentClientMetadata"

//订单发起后置支付
internal const val PLUGINS_ORDER_START_POST_PAY = "orderStartPostPay"

//订单修改支付方式
internal const val PLUGINS_ORDER_MODIFY_PAY_METHOD = "orderModifyPayMethod"

/**************************************页面操作使用**************************************/

//显示toast
internal const val PLUGINS_SHOW_TOAST = "showToast"

//显示loading
internal const val PLUGINS_SHOW_LOADING = "showLoading"

//显示弹窗
internal const val PLUGINS_SHOW_DIALOG = "showDialog"

//关闭loading
internal const val PLUGINS_DISMISS_LOADING = "dismissLoading"

//系统通知视图显示标记及关闭
internal const val PLUGINS_SHOW_SYSTEM_NOTIFICATION_VIEW_FLAG = "showSystemNotificationViewFlag"
/**
 * Second half of the pair introduced by the comment above: the previous constant carries the
 * show-flag method name and this one the close method name, so that single comment describes both.
 */
internal const val PLUGINS_CLOSE_SYSTEM_NOTIFICATION_VIEW = "closeSystemNotificationView"

/**************************************地址类**************************************/

//获取默认地址方法
internal const val PLUGINS_CURRENT_ADDRESS = "getCurrentAddress"

//打开地址选择器方法
internal const val PLUGINS_CHANGE_ADDRESS = "changeAddress"

//开启更改区域页面
internal const val PLUGINS_OPEN_CHANGE_REGIONAL_ADDRESS = "openChangeRegionalAddress"

/**************************************启动本地路由页**************************************/
internal const val PLUGINS_ACTIVITY_ROUTER = "router"

//flutter TabBar更新接口
internal const val PLUGINS_FLUTTER_TAB_BAR_UPDATE = "flutterTabbarUpdate"

//flutter TabBar更新Badge接口
internal const val PLUGINS_FLUTTER_TAB_BAR_BADGES_CHANGE = "flutterTabbarBadgesChange"

//埋点事件接口
internal const val PLUGINS_TRACKER_EVENT = "trackerEvent"

//埋点事件批量上报接口
internal const val PLUGINS_TRACKER_EVENT_BATCH = "trackerEventBatch"

//本地生活通知提示弹窗
internal const val PLUGINS_SHOW_LOCAL_LIFE_NOTIFICATION_TIP_DIALOG = "localLifeShowNotificationPopDialog"

//上传性能指标
internal const val PLUGINS_REPORT_GRAFANA_METRIC = "uploadGrafanaData"

//上传sentry breadcrumb
internal const val PLUGINS_UPLOAD_SENTRY_BREADCRUMB_TO_APP = "uploadSentryBreadcrumbToApp"

//选择订单代金券
internal const val PLUGINS_START_SELECT_ORDER_VOUCHER_COUPON = "startSelectOrderVoucherCoupon"

//加载订单备注缓存
internal const val PLUGINS_LOAD_ORDER_REMARK_CACHE = "loadOrderRemarkCache"

// 打开相似商家页面
internal const val PLUGINS_START_SIMILAR_MERCHANT = "startSimilarMerchant"

// 打开订单备注页面
internal const val PLUGINS_START_MODIFY_ORDER_REMARK = "startModifyOrderRemark"

// 打开用户身份审核
internal const val PLUGINS_START_USER_IDENTITY_VERIFY = "startUserIdentityVerify"

// 打开批量地址页面
internal const val PLUGINS_START_BATCH_LOT_ADDRESS_ACTIVITY = "startBatchLotAddressActivity"

// 打开验证码页面
internal const val PLUGINS_START_CAPTCHA_PAGE = "startCaptchaPage"

// 打开地址详情页面
internal const val PLUGIN_START_ADDRESS_DETAIL = "startAddressDetail"

// 启动主页
internal const val PLUGIN_START_MAIN_PAGE = "startMainPage"

// 打开订单代付页面
internal const val PLUGINS_START_PAYING_ON_BEHALF = "startPayingOnBehalf"

// 打开订单套餐券详情页
internal const val PLUGINS_START_ORDER_PACKAGE_COUPONS_DETAIL = "startOrderPackageCouponsDetail"

// 开启绑定手机号码页面
internal const val PLUGINS_START_BIND_MOBILE = "startBindMobile"

// 打开IM列表或IM聊天页面
internal const val START_IM_LIST_PAGE = "startIMListPage"
/**
 * Chat-page counterpart of START_IM_LIST_PAGE. Both share one comment and, unlike the
 * PLUGINS_-prefixed names around them, carry no prefix, as does PAGE_LOAD_COMPLETE.
 * PLUGIN_START_ADDRESS_DETAIL and PLUGIN_START_MAIN_PAGE use a singular PLUGIN_ prefix, so a
 * search for PLUGINS_ alone misses all of these.
 */
internal const val START_IM_CHAT_PAGE = "startIMChatPage"

// 打开服务器迁移页面
internal const val PLUGINS_START_SERVER_MIGRATE_NAME = "startServerMigratingPage"

/**************************************跳转页面并获取返回数据**************************************/

internal const val PLUGINS_START_ACTIVITY_FOR_RESULT = "startActivityForResult"

/**************************************约定型方法**************************************/

//页面加载完成
internal const val PAGE_LOAD_COMPLETE = "pageLoadComplete"

//首页ScrollState状态吐出
internal const val PLUGINS_HOME_SCROLL_STATE = "homeScrollState"

//tabBar 滚动状态
internal const val PLUGINS_SCROLL_TAB_BAR_STATE = "scrollTabBarState"

//打点方法
internal const val PLUGINS_ANALYTICS_FIREBASE = "reportFireBaseAnalytics"

//打点方法
internal const val PLUGINS_ANALYTICS_ADJUST = "reportAdjustAnalytics"

//打点方法
internal const val PLUGINS_ANALYTICS_GIO = "reportGIOAnalytics"

//本地生活联系发布者
internal const val PLUGINS_LOCAL_LIFE_CONTACT_POSTER = "localLifeContactPoster"

//拉起买会员弹窗
internal const val PLUGINS_LAUNCH_BUY_MEMBER_DIALOG = "launchBuyMemberDialog"

//本地生活/点评首页tab点击监听
internal const val PLUGINS_LL_HOME_TAB_CLICK = "localLifeHomeTabClickListener"
/**
 * Counterpart of PLUGINS_LL_HOME_TAB_CLICK for the second home tab named in the comment above.
 * Both values end in HomeTabClickListener and differ only in their first word. Both sit under the
 * convention-method banner together with pageLoadComplete, the two scroll-state names and the
 * three analytics-report names.
 */
internal const val PLUGINS_DP_HOME_TAB_CLICK = "dianpingHomeTabClickListener"

//显示红包弹窗
internal const val PLUGINS_RED_PACKET_DIALOG = "showRedPacketDialog"

/**************************************合作项目相关操作**************************************/

//开启二维码扫描
internal const val PLUGINS_QR_CODE_SCAN = "qrCodeScan"

/**************************************注销用户及缓存信息**************************************/

//清除用户信息
internal const val PLUGINS_CLEAR_USER_INFO = "clearUserInfo"

// 更新用户信息
internal const val PLUGINS_UPDATE_USER_INFO = "updateUserInfo"

/**************************************共用商品筛选业务**************************************/

// 刷新搜索配置
internal const val PLUGINS_REFRESH_SEARCH_CONFIG = "refreshSearchConfig"

/**************************************搜索结果页**************************************/

// 缓存商家搜索历史
internal const val PLUGINS_SAVE_MERCHANT_SEARCH_HISTORY = "saveMerchantSearchHistory"

//加载商家搜索历史
internal const val PLUGINS_LOAD_MERCHANT_SEARCH_HISTORY = "loadMerchantSearchHistory"

//清除商品/商家页 搜索历史
internal const val PLUGINS_CLEAR_MERCHANT_SEARCH_HISTORY = "clearMerchantSearchHistory"

//打开搜索关键词页面
internal const val PLUGINS_OPEN_SEARCH_KEYWORD_PAGE = "openSearchKeywordPage"

/**************************************页面操作使用**************************************/

//打开系统通知设置页面
internal const val PLUGINS_OPEN_SYSTEM_NOTIFICATION_SETTING_PAGE = "openSystemNotificationPage"

//IM监听是否有消息变化
internal const val PLUGINS_IM_CHANGED_LISTENER = "imChangedListener"

//获取不感兴趣原因缓存
internal const val PLUGINS_DISLIKE_REASONS_CACHE = "getDislikeReasonsCache"

//打开地图应用列表
internal const val PLUGINS_LAUNCH_MAP_LIST = "launchMapList"

/**************************************文件与图片**************************************/

//保存图片
internal const val PLUGINS_IMG_DOWNLOAD = "saveImages"

//保存文件到本地
internal const val PLUGINS_FILE_SAVE = "saveFile"

//预览图片
internal const val PLUGINS_PREVIEW_IMAGE = "previewImage"

/**************************************Flutter底部按钮tab联动**************************************/

// Flutter页面懒加载数据
internal const val PLUGINS_FLUTTER_PAGE_LAZY_GET_DATA = "flutterPageLazyGetData"

//sentry指标上报
internal const val PLUGINS_SENTRY_METRICS = "sentryMetrics"
