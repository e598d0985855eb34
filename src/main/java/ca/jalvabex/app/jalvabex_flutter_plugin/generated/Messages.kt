package ca.jalvabex.app.jalvabex_flutter_plugin.generated

import android.util.Log
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/**
 * Wraps a non-error result in a list to be sent across the JNI.
 *
 * **WARNING:** Generated code. Do not modify by hand.
 */
private fun wrapResult(result: Any?): List<Any?> {
  // A success is always a one-element list, unlike the three-element error list.
  return listOf(result)
}

/**
 * Wraps an error that was thrown from the interface to a list for BasicMessageChannel.
 *
 * **WARNING:** Generated code. Do not modify by hand.
 */
@Suppress("UNCHECKED_CAST")
private fun wrapError(exception: Throwable): List<Any?> {
  // Errors are always three elements: code, message, details. Other exceptions map to class name,
  // toString and cause plus stack trace.
  return if (exception is ApiError) {
    listOf(
        exception.code,
        exception.message,
        exception.details
    )
  } else {
    listOf(
        exception.javaClass.simpleName,
        exception.toString(),
        "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
    )
  }
}

/**
 * Creates an Error when a connection to the native side could not be established.
 */
private fun createConnectionError(channelName: String): ApiError {
  return ApiError("channel-error",
          "Unable to establish connection on channel: '${channelName}'.", "")
}

/**
 * Error class for passing custom error details to Flutter via a thrown PlatformException.
 * @property code The error code.
 * @property message The error message.
 * @property details The error details. Must be a datatype supported by the api codec.
 */
class ApiError (
  val code: String,
  override val message: String? = null,
  val details: Any? = null
) : Throwable()

/**
 * A call from Dart: the plugin method and its parameters.
 *
 * Generated class from Pigeon that represents data sent in messages.
 */
data class UniApiRequest (
  val method: String,
  val params: Map<String, Any?>
) {
  companion object {
    @Suppress("UNCHECKED_CAST")
    fun fromList(list: List<Any?>): UniApiRequest {
      val method = list[0] as String
      val params = list[1] as Map<String, Any?>
      return UniApiRequest(method, params)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      method,
      params,
    )
  }
}

/**
 * The answer to a call or an event: status code, message and data.
 *
 * Generated class from Pigeon that represents data sent in messages.
 */
data class UniApiResponse (
  val code: Long,
  val msg: String? = null,
  val data: Map<String, Any?>
) {
  companion object {
    @Suppress("UNCHECKED_CAST")
    fun fromList(list: List<Any?>): UniApiResponse {
      val code = list[0].let { num -> if (num is Int) num.toLong() else num as Long }
      val msg = list[1] as String?
      val data = list[2] as Map<String, Any?>
      return UniApiResponse(code, msg, data)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      code,
      msg,
      data,
    )
  }
}

/**
 * The installed app's name, package, version, build type, signature and installer.
 *
 * Generated class from Pigeon that represents data sent in messages.
 */
data class PackageInfo (
  val appName: String,
  val packageName: String,
  val version: String,
  val buildNumber: String,
  val buildType: String,
  val buildSignature: String,
  val installerStore: String
) {
  companion object {
    fun fromList(list: List<Any?>): PackageInfo {
      return PackageInfo(
        list[0] as String,
        list[1] as String,
        list[2] as String,
        list[3] as String,
        list[4] as String,
        list[5] as String,
        list[6] as String,
      )
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      appName,
      packageName,
      version,
      buildNumber,
      buildType,
      buildSignature,
      installerStore,
    )
  }
}

private object MessagesPigeonCodec : StandardMessageCodec() {
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {
      129.toByte() -> {
        (readValue(buffer) as? List<Any?>)?.let {
          UniApiRequest.fromList(it)
        }
      }
      130.toByte() -> {
        (readValue(buffer) as? List<Any?>)?.let {
          UniApiResponse.fromList(it)
        }
      }
      131.toByte() -> {
        (readValue(buffer) as? List<Any?>)?.let {
          PackageInfo.fromList(it)
        }
      }
      else -> super.readValueOfType(type, buffer)
    }
  }
  override fun writeValue(stream: ByteArrayOutputStream, value: Any?)   {
    when (value) {
      is UniApiRequest -> {
        stream.write(129)
        writeValue(stream, value.toList())
      }
      is UniApiResponse -> {
        stream.write(130)
        writeValue(stream, value.toList())
      }
      is PackageInfo -> {
        stream.write(131)
        writeValue(stream, value.toList())
      }
      else -> super.writeValue(stream, value)
    }
  }
}

/**
 * Calls from Dart to the native hybrid plugins. Each plugin method gets its own channels, named
 * with the method as suffix.
 *
 * Generated interface from Pigeon that represents a handler of messages from Flutter.
 */
interface JalvabexUniApi {
  fun invoke(request: UniApiRequest, callback: (Result<UniApiResponse>) -> Unit)
  fun subscribeEvent(request: UniApiRequest, callback: (Result<UniApiResponse>) -> Unit)
  fun unSubscribeEvent(request: UniApiRequest, callback: (Result<UniApiResponse>) -> Unit)

  companion object {
    /** The codec used by JalvabexUniApi. */
    val codec: MessageCodec<Any?> by lazy {
      MessagesPigeonCodec
    }
    /** Sets up an instance of `JalvabexUniApi` to handle messages through the `binaryMessenger`. */
    @JvmOverloads
    fun setUp(binaryMessenger: BinaryMessenger, api: JalvabexUniApi?, messageChannelSuffix: String = "") {
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      setUpCall(binaryMessenger, "invoke", separatedMessageChannelSuffix, api?.let { it::invoke })
      setUpCall(binaryMessenger, "subscribeEvent", separatedMessageChannelSuffix, api?.let { it::subscribeEvent })
      setUpCall(binaryMessenger, "unSubscribeEvent", separatedMessageChannelSuffix, api?.let { it::unSubscribeEvent })
    }

    private fun setUpCall(
      binaryMessenger: BinaryMessenger,
      name: String,
      separatedMessageChannelSuffix: String,
      call: ((UniApiRequest, (Result<UniApiResponse>) -> Unit) -> Unit)?
    ) {
      val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.jalvabex_flutter_plugin.JalvabexUniApi.$name$separatedMessageChannelSuffix", codec)
      if (call != null) {
        channel.setMessageHandler { message, reply ->
          val args = message as List<Any?>
          val requestArg = args[0] as UniApiRequest
          call(requestArg) { result: Result<UniApiResponse> ->
            val error = result.exceptionOrNull()
            if (error != null) {
              reply.reply(wrapError(error))
            } else {
              val data = result.getOrNull()
              reply.reply(wrapResult(data))
            }
          }
        }
      } else {
        channel.setMessageHandler(null)
      }
    }
  }
}

/**
 * Calls from Dart to the host: registering plugin methods, package info, page results, events to
 * every engine and font bytes.
 *
 * Generated interface from Pigeon that represents a handler of messages from Flutter.
 */
interface PlatformApi {
  fun registerUniApiList(methodList: List<String>)
  fun getPackageInfo(): PackageInfo
  fun setPopResult(result: Map<String, Any?>)
  fun setPopGestureEnabled(enable: Boolean)
  fun emitEventToAllEngine(eventName: String, data: Map<String, Any?>?)
  fun fetchFontBytes(assetKey: String): ByteArray

  companion object {
    /** The codec used by PlatformApi. */
    val codec: MessageCodec<Any?> by lazy {
      MessagesPigeonCodec
    }
    /** Sets up an instance of `PlatformApi` to handle messages through the `binaryMessenger`. */
    @JvmOverloads
    @Suppress("UNCHECKED_CAST")
    fun setUp(binaryMessenger: BinaryMessenger, api: PlatformApi?, messageChannelSuffix: String = "") {
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      val prefix = "dev.flutter.pigeon.jalvabex_flutter_plugin.PlatformApi"
      setUpSync(binaryMessenger, "$prefix.registerUniApiList$separatedMessageChannelSuffix", api?.let { platform ->
        { args: List<Any?> -> platform.registerUniApiList(args[0] as List<String>); null }
      })
      setUpSync(binaryMessenger, "$prefix.getPackageInfo$separatedMessageChannelSuffix", api?.let { platform ->
        { _: List<Any?> -> platform.getPackageInfo() }
      })
      setUpSync(binaryMessenger, "$prefix.setPopResult$separatedMessageChannelSuffix", api?.let { platform ->
        { args: List<Any?> -> platform.setPopResult(args[0] as Map<String, Any?>); null }
      })
      setUpSync(binaryMessenger, "$prefix.setPopGestureEnabled$separatedMessageChannelSuffix", api?.let { platform ->
        { args: List<Any?> -> platform.setPopGestureEnabled(args[0] as Boolean); null }
      })
      setUpSync(binaryMessenger, "$prefix.emitEventToAllEngine$separatedMessageChannelSuffix", api?.let { platform ->
        { args: List<Any?> -> platform.emitEventToAllEngine(args[0] as String, args[1] as Map<String, Any?>?); null }
      })
      setUpSync(binaryMessenger, "$prefix.fetchFontBytes$separatedMessageChannelSuffix", api?.let { platform ->
        { args: List<Any?> -> platform.fetchFontBytes(args[0] as String) }
      })
    }

    /**
     * A method without arguments receives an empty list.
     */
    private fun setUpSync(binaryMessenger: BinaryMessenger, channelName: String, call: ((List<Any?>) -> Any?)?) {
      val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
      if (call != null) {
        channel.setMessageHandler { message, reply ->
          val args = (message as? List<Any?>) ?: emptyList()
          val wrapped: List<Any?> = try {
            wrapResult(call(args))
          } catch (exception: Throwable) {
            wrapError(exception)
          }
          reply.reply(wrapped)
        }
      } else {
        channel.setMessageHandler(null)
      }
    }
  }
}

/**
 * Native events to the Dart side of one engine, under an event key.
 *
 * Generated class from Pigeon that represents Flutter messages that can be called from Kotlin.
 */
class FlutterUniEvent(private val binaryMessenger: BinaryMessenger, private val messageChannelSuffix: String = "") {
  companion object {
    /** The codec used by FlutterUniEvent. */
    val codec: MessageCodec<Any?> by lazy {
      MessagesPigeonCodec
    }
  }
  fun emit(eventKeyArg: String, responseArg: UniApiResponse, callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.jalvabex_flutter_plugin.FlutterUniEvent.emit$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(eventKeyArg, responseArg)) {
      callback(unitReply(it, channelName))
    }
  }
}

/**
 * Events from one engine to the Dart side of another engine in the same process.
 *
 * Generated class from Pigeon that represents Flutter messages that can be called from Kotlin.
 */
class CrossEngineEvent(private val binaryMessenger: BinaryMessenger, private val messageChannelSuffix: String = "") {
  companion object {
    /** The codec used by CrossEngineEvent. */
    val codec: MessageCodec<Any?> by lazy {
      MessagesPigeonCodec
    }
  }
  fun emitEngine(eventNameArg: String, dataArg: Map<String, Any?>?, callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.jalvabex_flutter_plugin.CrossEngineEvent.emitEngine$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(eventNameArg, dataArg)) {
      callback(unitReply(it, channelName))
    }
  }
}

/**
 * A reply of a Flutter API call: null means no handler on the Dart side, three elements an error.
 */
private fun unitReply(reply: Any?, channelName: String): Result<Unit> {
  return if (reply is List<*>) {
    if (reply.size > 1) {
      Result.failure(ApiError(reply[0] as String, reply[1] as String, reply[2].toString()))
    } else {
      Result.success(Unit)
    }
  } else {
    Result.failure(createConnectionError(channelName))
  }
}
