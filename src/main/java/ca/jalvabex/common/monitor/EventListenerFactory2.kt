/*
 * Records the timeline of each OkHttp call into its own NetworkRequestContext. The factory creates
 * the context when OkHttp asks for a call's listener and stores it in a shared concurrent map
 * keyed by the call, so requestContext() can find it from elsewhere. The listener then adds a step
 * event for each phase and an error event for each failure. When the call ends or fails, it writes
 * a final event, removes the map entry and flushes the context with the call's request.
 */
package ca.jalvabex.common.monitor

import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.ConcurrentHashMap

/**
 * The NetworkRequestContext of each call that is still running, so interceptors can reach the
 * context of the call they handle.
 */
private val runningContexts = ConcurrentHashMap<Call, NetworkRequestContext>()

/**
 * The context EventListenerFactory2 keeps for this call; null when the client was not built with
 * it or the call has ended.
 */
fun Call.requestContext(): NetworkRequestContext? = runningContexts[this]

/**
 * OkHttp event listener factory that records the phases of every call (DNS, connect, TLS, request,
 * response) into a NetworkRequestContext and hands it to the duration monitor when the call ends.
 */
class EventListenerFactory2 : EventListener.Factory {

    override fun create(call: Call): EventListener {
        val context = NetworkRequestContext.create(call.request())
        // The entry goes in before the listener is returned, so requestContext() already finds it
        // once the call's events and interceptors run.
        runningContexts[call] = context
        return RequestEventListener(context)
    }

    /**
     * Each listener holds the context of exactly one call; the Call arguments of the callbacks are
     * only used by finish.
     */
    private class RequestEventListener(private val context: NetworkRequestContext) : EventListener() {

        override fun callStart(call: Call) {
            // Marks the start of the call in the context; the step events that follow are added in
            // the order OkHttp reports the phases.
            context.startCallEvent()
        }

        override fun dnsStart(call: Call, domainName: String) {
            context.addStepEvent("http.dns.start") { mapOf("domain" to domainName) }
        }

        override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
            context.addStepEvent("http.dns.end") {
                // A null host address becomes an empty string, and the addresses are joined with
                // ", ": two resolved addresses give one string holding both.
                mapOf("addresses" to inetAddressList.joinToString { it.hostAddress ?: "" })
            }
        }

        override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
            context.addStepEvent("http.connect.start") { mapOf("address" to inetSocketAddress.toString()) }
        }

        override fun secureConnectStart(call: Call) {
            context.addStepEvent("http.secure.connect.start")
        }

        override fun secureConnectEnd(call: Call, handshake: Handshake?) {
            context.addStepEvent("http.secure.connect.end") {
                // With no handshake, the tls field is an empty string.
                mapOf("tls" to (handshake?.tlsVersion?.javaName ?: ""))
            }
        }

        override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
            context.addStepEvent("http.connect.end") { mapOf("protocol" to (protocol?.toString() ?: "")) }
        }

        /**
         * OkHttp may still try another route after a failed connect, so this failure is retryable.
         */
        override fun connectFailed(
            call: Call,
            inetSocketAddress: InetSocketAddress,
            proxy: Proxy,
            protocol: Protocol?,
            ioe: IOException,
        ) {
            context.addErrorEvent("http.connect.failed", ioe, true) {
                mapOf("address" to inetSocketAddress.toString())
            }
        }

        override fun requestHeadersStart(call: Call) {
            context.addStepEvent("http.request.header.start")
        }

        override fun requestHeadersEnd(call: Call, request: Request) {
            context.addStepEvent("http.request.header.end")
        }

        override fun requestBodyEnd(call: Call, byteCount: Long) {
            context.addStepEvent("http.request.body.end") { mapOf("bytes" to byteCount.toString()) }
        }

        override fun requestFailed(call: Call, ioe: IOException) {
            // Request and response failures pass false for retryable, unlike connectFailed.
            context.addErrorEvent("http.request.failed", ioe, false)
        }

        override fun responseHeadersStart(call: Call) {
            context.addStepEvent("http.response.header.start")
        }

        override fun responseHeadersEnd(call: Call, response: Response) {
            context.addStepEvent("http.response.header.end") { mapOf("code" to response.code.toString()) }
        }

        override fun responseBodyEnd(call: Call, byteCount: Long) {
            context.addStepEvent("http.response.body.end") { mapOf("bytes" to byteCount.toString()) }
        }

        override fun responseFailed(call: Call, ioe: IOException) {
            context.addErrorEvent("http.response.failed", ioe, false)
        }

        override fun callEnd(call: Call) {
            context.finishEvent("http.call.end")
            // The final event is added before finish, so it is in the context when it is flushed.
            finish(call)
        }

        override fun callFailed(call: Call, ioe: IOException) {
            context.finishEvent("http.call.failed", ioe)
            finish(call)
        }

        private fun finish(call: Call) {
            // The map entry is removed first, so requestContext() gives null once the call is
            // over; callEnd and callFailed both end here.
            runningContexts.remove(call)
            context.flushEvent(call.request())
        }
    }
}
