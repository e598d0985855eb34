/*
 * Collects an attachment's name, bytes and content type through a builder DSL and converts them to
 * a Sentry Attachment. createAttachment runs the DSL block on a fresh AttachmentModel, and
 * convertAttachment reads its internal fields afterwards.
 */
package ca.jalvabex.android.metrics.event

import io.sentry.Attachment

/**
 * 事件附件的 DSL：文件名与内容
 */
interface AttachmentDsl {

    fun fileName(fileName: String): AttachmentDsl

    fun stringContent(content: String): AttachmentDsl

    fun bytesContent(content: ByteArray): AttachmentDsl

    fun contentType(contentType: String): AttachmentDsl
}

class AttachmentModel : AttachmentDsl {

    internal var fileName: String? = null

    internal var content: ByteArray? = null

    internal var contentType: String? = null

    override fun fileName(fileName: String): AttachmentDsl = apply {
        this.fileName = fileName
    }

    override fun stringContent(content: String): AttachmentDsl = apply {
        // Text is stored as UTF-8 bytes and sets the type to text/plain only if none is set yet; a
        // contentType call made later still overrides it.
        this.content = content.toByteArray(Charsets.UTF_8)
        if (this.contentType == null) {
            this.contentType = "text/plain"
        }
    }

    override fun bytesContent(content: ByteArray): AttachmentDsl = apply {
        // Raw bytes leave the content type as it is, possibly null.
        this.content = content
    }

    override fun contentType(contentType: String): AttachmentDsl = apply {
        this.contentType = contentType
    }
}

fun createAttachment(dsl: AttachmentDsl.() -> Unit): AttachmentModel {
    return AttachmentModel().apply(dsl)
}

/**
 * 没有内容的附件返回 null；没有文件名时使用 attachment.txt
 */
internal fun convertAttachment(model: AttachmentModel): Attachment? {
    val content = model.content ?: return null
    val fileName = model.fileName?.takeIf { it.isNotEmpty() } ?: "attachment.txt"
    return Attachment(content, fileName, model.contentType)
}
