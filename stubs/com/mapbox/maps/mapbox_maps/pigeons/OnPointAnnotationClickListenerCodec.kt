// Stand-in for the Pigeon-generated messages of the Mapbox Maps Flutter plugin (mapbox_maps_flutter),
// beside the in-repo pigeons files: the codec of OnPointAnnotationClickListener, which writes a
// PointAnnotation as its own type (128) followed by its list.
package com.mapbox.maps.mapbox_maps.pigeons

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

object OnPointAnnotationClickListenerCodec : StandardMessageCodec() {
    override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
        return when (type) {
            128.toByte() -> (readValue(buffer) as? List<Any?>)?.let { PointAnnotation.fromList(it) }
            else -> super.readValueOfType(type, buffer)
        }
    }

    override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
        when (value) {
            is PointAnnotation -> {
                stream.write(128)
                writeValue(stream, value.toList())
            }
            else -> super.writeValue(stream, value)
        }
    }
}
