/*
 * Models a timestamped monitoring event as a sealed type with two frames: a step frame for normal
 * progress, and an error frame that also carries the thrown exception and whether a retry is
 * allowed. Both frames take an optional string map.
 */
package ca.jalvabex.common.monitor

sealed class EventFrame {
  abstract val event: String
  abstract val time: Long
  abstract val data: Map<String, String>?

  data class StepEventFrame(
    override val event: String,
    override val time: Long,
    override val data: Map<String, String>? = null,
  ) : EventFrame() {
    // The event name is left out, so the text shows only the time and the data.
    override fun toString() = "time=${formatTime(time)}, data=$data"
  }

  data class ErrorEventFrame(
    override val event: String,
    override val time: Long,
    val exception: Throwable,
    val retryable: Boolean,
    override val data: Map<String, String>? = null,
  ) : EventFrame() {
    override fun toString() =
      "time=${formatTime(time)}, retryable=$retryable, exception=${exception.javaClass.simpleName}, message=${exception.message}, data=$data"
  }
}
