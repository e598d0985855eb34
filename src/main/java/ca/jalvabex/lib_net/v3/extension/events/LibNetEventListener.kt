package ca.jalvabex.lib_net.v3.extension.events

/**
 * 网络库事件回调
 */
interface LibNetEventListener {

    /**
     * 网络库初始化完成
     */
    fun onLibraryInitialized()

    /**
     * Rx 请求失败（包括无网络），在回调给业务观察者之前通知
     */
    fun onRequestError(throwable: Throwable)
}
