/*
 * Turns OkHttp request outcomes into Sentry error events sent through SentryMetricsV2.
 * reportHttpRequest classifies a finished response with shouldReport and passes each failing type
 * to its own builder. reportHttpException handles requests that threw. Every builder ends in
 * reportEvent, which adds shared host and path tags, URL, method and timing extras, and header,
 * body and response attachments. Exceptions raised while reporting are caught in both public
 * methods and captured on their own, so they do not reach the caller.
 */
package ca.jalvabex.common.monitor

import ca.jalvabex.android.metrics.SentryMetricsV2
import ca.jalvabex.android.metrics.event.MetricsEventDsl
import ca.jalvabex.common.monitor.exceptions.BusinessResponseException
import ca.jalvabex.common.monitor.exceptions.HttpClientException
import ca.jalvabex.common.monitor.exceptions.HttpRedirectionException
import ca.jalvabex.common.monitor.exceptions.HttpServerException
import ca.jalvabex.common.monitor.exceptions.HttpUnknowException
import ca.jalvabex.common.monitor.exceptions.LargeResponseException
import ca.jalvabex.common.monitor.exceptions.ResponseBodyNullException
import ca.jalvabex.common.monitor.exceptions.ResponseBodyTypeException
import ca.jalvabex.common.net.observer.ApiStatusCode
import io.sentry.SentryLevel
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject

object HRSentryMonitorV2 {

  const val CASE_MONITOR = "HTTP_ERROR_CASE"
  const val DEF_MODULE = "HTTP_MODULE"

  /**
   * A response counts as large once its reported length reaches 1048576 bytes, but this is checked
   * only after the business code passes.
   */
  private const val MAX_BODY_SIZE = 1024 * 1024 // 最大1MB
  /**
   * Sentinel code that parseBody returns when the body is not a JSON object, keeping parse failure
   * apart from real business codes.
   */
  private const val RESPONSE_BODY_TYPE_ERROR = -100098 // 解析失败时使用的code

  /**
   * With no response, the response-time extra is 0 - 0 = 0 and no response attachment is added.
   */
  fun reportHttpException(request: Request, exception: Exception) {
    try {
      reportEvent(request, null, null, eventDsl = {
        throwable(exception)
        message {
          // A null exception message becomes an empty string.
          message(exception.message.orEmpty())
        }
      })
    } catch (e: Exception) {
      SentryMetricsV2.captureThrowable("httpSentryResport", "reportHttpException", e)
    }
  }

  /**
   * responseData is the body text already read; it is parsed for the business code and attached as
   * the response file.
   */
  fun reportHttpRequest(request: Request, response: Response, responseData: String?, length: Long) {
    try {
      // ErrorType.Success and any unmatched type fall into the empty else branch, so nothing is
      // sent.
      when (val type = shouldReport(response, responseData, length)) {
        is ErrorType.HttpError -> reportHttpErrorEvent(request, response, responseData, type)
        is ErrorType.BusinessError -> reportBusinessErrorEvent(request, response, responseData, type)
        is ErrorType.LargeResponse -> reportLargeResponseEvent(request, response, responseData, length)
        is ErrorType.ResponseBodyTypeError -> reportResponseBodyTypeEvent(request, response, responseData)
        is ErrorType.ResponseBodyNullError -> reportResponseBodyNullEvent(request, response, responseData)
        else -> {
        }
      }
    } catch (e: Exception) {
      SentryMetricsV2.captureThrowable("httpSentryResport", "reportHttpRequest", e)
    }
  }

  private fun reportHttpErrorEvent(
    request: Request,
    response: Response,
    responseData: String?,
    errorType: ErrorType.HttpError
  ) {
    reportEvent(request, response, responseData, {
      put("http.code", errorType.httpCode.toString())
    }, {
      // Picks the exception class from the range subtype built by shouldReport; e.g. 503 gives
      // HttpServerException(503), while a code outside 300..599 gives HttpUnknowException.
      throwable(
        when (errorType) {
          is ErrorType.HttpServerError -> HttpServerException(errorType.httpCode)
          is ErrorType.HttpClientError -> HttpClientException(errorType.httpCode)
          is ErrorType.HttpRedirectError -> HttpRedirectionException(errorType.httpCode)
          else -> HttpUnknowException(errorType.httpCode)
        }
      )

      message {
        // msg is the network response's toString, or a fixed fallback when there was no network
        // response, as with a cached reply.
        message(errorType.msg)
      }
    })
  }

  private fun reportBusinessErrorEvent(
    request: Request,
    response: Response,
    responseData: String?,
    type: ErrorType.BusinessError,
  ) {
    reportEvent(request, response, responseData, {
      put("http.code", type.code.toString())
      // A missing traceId is tagged as an empty string, because the tag map takes only non-null
      // values.
      put("http.traceId", type.traceId ?: "")
    }, {
      throwable(BusinessResponseException(type.code, type.msg))
    })
  }

  private fun reportLargeResponseEvent(request: Request, response: Response, responseData: String?, length: Long) {
    reportEvent(request, response, responseData, eventDsl = {
      throwable(LargeResponseException(length = length))
    })
  }

  private fun reportResponseBodyTypeEvent(request: Request, response: Response, responseData: String?) {
    reportEvent(request, response, responseData, eventDsl = {
      throwable(ResponseBodyTypeException())
    })
  }

  private fun reportResponseBodyNullEvent(request: Request, response: Response, responseData: String?) {
    reportEvent(request, response, responseData, eventDsl = {
      throwable(ResponseBodyNullException())
    })
  }

  private fun reportEvent(
    request: Request,
    response: Response?,
    responseData: String?,
    tagsDsl: MutableMap<String, String>.() -> Unit = {},
    eventDsl: MetricsEventDsl.() -> Unit,
  ) {
    // Host and path are tagged under two key pairs that hold the same values.
    val host = request.url.toUrl()
    val tags = mutableMapOf<String, String>(
      "http.host" to host.host,
      "http.path" to host.path,
      "request.url.host" to host.host,
      "request.url.path" to host.path,
    ).apply(tagsDsl)

    SentryMetricsV2.captureEvent {
      level(SentryLevel.ERROR)
      module(DEF_MODULE)
      eventKey(CASE_MONITOR)
      eventTags(tags)
      // Runs the caller's builder on this same event, so its throwable and message are added to
      // the level, module and key set above.
      eventDsl(this)
      // response-time(ms) is receivedResponseAtMillis minus sentRequestAtMillis, e.g. 1500 - 1200
      // = 300.
      eventExtra(
        mutableMapOf(
          "request-url" to request.url.toString(),
          "request-method" to request.method,
          "response-time(ms)" to ((response?.receivedResponseAtMillis ?: 0) - (response?.sentRequestAtMillis ?: 0)),
        )
      )

      attachment {
        fileName("request_header.txt")
        stringContent(request.availableHeaders().map { (key, value) -> key to value }.joinToString("\n"))
      }

      attachment {
        // Only bodies whose declared length is under 512000 bytes are attached; an unknown length
        // of -1 also passes.
        request.body?.let { body ->
          if (body.contentLength() < 512000) {
            try {
              fileName("request_body.txt")
              val newBuilder = request.newBuilder()
              val buffer = Buffer()
              // Writes the body into an okio Buffer and reads it back as UTF-8; a write failure is
              // swallowed, leaving only the file name set.
              newBuilder.build().body?.writeTo(buffer)
              stringContent(buffer.readUtf8())
            } catch (e: Exception) {
              //no-op
            }
          }
        }
      }

      attachment {
        // Null or empty response text leaves this attachment with no name and no content.
        if (!responseData.isNullOrEmpty()) {
          fileName("response.txt")
          stringContent(responseData)
        }
      }
    }
  }

  /**
   * Non-2xx codes are classed by status range, and 1xx falls to the plain HttpError. For 2xx, only
   * text-like types are inspected. E.g. a 200 body {"code":500,"msg":"x"} yields
   * BusinessError(500, "x", null) when 500 differs from the success code.
   */
  private fun shouldReport(response: Response, body: String?, length: Long): ErrorType =
    if (!response.isSuccessful) {
      //报告普通的HTTP异常
      when (response.code) {
        in 300..399 -> ErrorType.HttpRedirectError(response.code, response.networkResponse?.toString() ?: "http request redirection")
        in 400..499 -> ErrorType.HttpClientError(response.code, response.networkResponse?.toString() ?: "http client error")
        in 500..599 -> ErrorType.HttpServerError(response.code, response.networkResponse?.toString() ?: "http server error")
        else -> ErrorType.HttpError(response.code, response.networkResponse?.toString() ?: "http unknow error")
      }
    } else {
      // A text-like response with a null or empty body is ResponseBodyNullError; a type that is
      // not text-like counts as Success whatever its body.
      when {
        //Content-Type不为text/plain不进行上报
        !isTextPlain(response) -> ErrorType.Success
        //body不为Json的异常上报：不规范的后台接口
        !body.isNullOrEmpty() -> {
          val (code, msg, traceId) = parseBody(body)
          when {
            //body解析失败
            code == RESPONSE_BODY_TYPE_ERROR -> ErrorType.ResponseBodyTypeError
            //后台提供的code不匹配
            code != ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode -> ErrorType.BusinessError(code, msg, traceId)
            // Size is checked only after the code matches success, so a large failing response is
            // reported as BusinessError.
            length >= MAX_BODY_SIZE -> ErrorType.LargeResponse
            else -> ErrorType.Success
          }
        }

        else -> ErrorType.ResponseBodyNullError
      }
    }

  /**
   * A missing code key gives 0 rather than the sentinel, and missing msg or traceId give null.
   * Non-object JSON, such as an array, throws and yields the sentinel.
   */
  private fun parseBody(body: String): Triple<Int, String?, String?> = try {
    val json = JSONObject(body)

    Triple(
      if (json.has("code")) json.optInt("code") else 0,
      if (json.has("msg")) json.optString("msg") else null,
      if (json.has("traceId")) json.optString("traceId") else null,
    )
  } catch (e: Exception) {
    Triple(RESPONSE_BODY_TYPE_ERROR, null, null)
  }

  private fun isTextPlain(response: Response): Boolean {
    // No body or no Content-Type means the response is not text-like, so shouldReport returns
    // Success.
    val contentType = response.body?.contentType() ?: return false
    return "text" == contentType.type ||
      "json" == contentType.subtype ||
      "xml" == contentType.subtype ||
      "html" == contentType.subtype ||
      "webviewhtml" == contentType.subtype ||
      "x-www-form-urlencoded" == contentType.subtype
  }
}
