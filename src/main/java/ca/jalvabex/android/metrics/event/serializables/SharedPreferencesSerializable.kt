/*
 * Turns a SharedPreferences snapshot into one JSON object for Sentry's JsonSerializable writing,
 * one member per stored key. Scalar values keep their JSON type, a string set becomes one string,
 * and anything else is dropped.
 */
package ca.jalvabex.android.metrics.event.serializables

import android.content.SharedPreferences
import io.sentry.ILogger
import io.sentry.JsonSerializable
import io.sentry.ObjectWriter
import java.io.IOException

class SharedPreferencesSerializable(private val sharedPreferences: SharedPreferences) : JsonSerializable {

    @Throws(IOException::class)
    override fun serialize(writer: ObjectWriter, logger: ILogger) {
        // beginObject and endObject bracket the whole map, so an empty preferences file is written
        // as {}.
        writer.beginObject()
        // A value that matches none of the branches, such as null, writes neither name nor value,
        // so its key is left out.
        sharedPreferences.all.forEach {
            val k = it.key
            val v = it.value
            when (v) {
                is String -> {
                    writer.name(k).value(v)
                }
                is Int -> {
                    writer.name(k).value(v)
                }
                is Long -> {
                    writer.name(k).value(v)
                }
                is Float -> {
                    writer.name(k).value(v)
                }
                is Boolean -> {
                    writer.name(k).value(v)
                }
                is Double -> {
                    writer.name(k).value(v)
                }
                is Set<*> -> {
                    writer.name(k).value(getValue(v))
                }
            }
        }
        writer.endObject()
    }

    /**
     * A string set becomes one string, not a JSON array: {"a","b"} is written as "a, b", so
     * elements that contain a comma cannot be told apart.
     */
    private fun getValue(value: Set<*>): String {
        return value.joinToString { it.toString() }
    }
}
