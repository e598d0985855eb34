/*
 * Signals that no network is available before a request starts; instances come only from of,
 * always with the same fixed message.
 */
package ca.jalvabex.lib_net.exception

/**
 * 无网络异常：发起请求前检测到当前没有可用网络
 */
class NonNetException private constructor(message: String) : RuntimeException(message) {

    companion object {
        private const val DEFAULT_MESSAGE = "network is not connected"

        @JvmStatic
        fun of(): NonNetException = NonNetException(DEFAULT_MESSAGE)
    }
}
