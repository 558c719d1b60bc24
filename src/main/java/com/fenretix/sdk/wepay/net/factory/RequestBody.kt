/*
 * Builds okhttp3 request bodies from a string, a ByteString, a byte-array slice or a file. Each
 * body reports its media type and length and writes its content to the sink. The string factory
 * settles the charset, then passes the encoded bytes to the byte-array factory. Every factory
 * returns okhttp3.RequestBody, not this abstract type.
 */
package com.fenretix.sdk.wepay.net.factory

import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import java.util.Objects

import okhttp3.MediaType
import okhttp3.internal.Util

import okio.BufferedSink
import okio.ByteString
import okio.Okio

abstract class RequestBody {
    abstract fun contentType(): MediaType?

    @Throws(IOException::class)
    fun contentLength(): Long {
        // -1 means the length is unknown. The method is not open, so every subclass reports -1.
        return -1L
    }

    @Throws(IOException::class)
    abstract fun writeTo(sink: BufferedSink)

    companion object {
        fun create(contentType: MediaType?,
                   content: String): okhttp3.RequestBody {
            // With no media type, the string is encoded as UTF-8 and the body has no content type.
            // A media type without a charset gets "; charset=utf-8" appended, so application/json
            // becomes application/json; charset=utf-8. An explicit charset such as ISO-8859-1 is
            // kept and used for encoding.
            var contentType2 = contentType
            var charset: Charset? = Util.UTF_8
            if (contentType != null) {
                charset = contentType.charset()
                if (charset == null) {
                    charset = Util.UTF_8
                    contentType2 = MediaType.parse("$contentType; charset=utf-8")
                }
            }

            val bytes = content.toByteArray(charset!!)
            return create(contentType2, bytes)
        }

        fun create(contentType: MediaType, content: ByteString): okhttp3.RequestBody =
            object : okhttp3.RequestBody() {
                override fun contentType(): MediaType? = contentType

                override fun contentLength(): Long = content.size().toLong()

                override fun writeTo(sink: BufferedSink) {
                    sink.write(content)
                }
            }

        @JvmOverloads
        fun create(contentType: MediaType?,
                   content: ByteArray?,
                   offset: Int = 0,
                   byteCount: Int = content!!.size): okhttp3.RequestBody {
            Objects.requireNonNull(content, "content == null")
            // Throws unless offset and byteCount fit inside the array. With 10 bytes, offset 4 and
            // byteCount 6 pass, but byteCount 7 fails.
            Util.checkOffsetAndCount(content!!.size.toLong(), offset.toLong(), byteCount.toLong())
            return object : okhttp3.RequestBody() {
                override fun contentType(): MediaType? = contentType

                override fun contentLength(): Long = byteCount.toLong()

                override fun writeTo(sink: BufferedSink) {
                    sink.write(content, offset, byteCount)
                }
            }
        }

        fun create(contentType: MediaType, file: File?): okhttp3.RequestBody {
            Objects.requireNonNull(file, "content == null")
            return object : okhttp3.RequestBody() {
                override fun contentType(): MediaType? = contentType

                override fun contentLength(): Long = file!!.length()

                override fun writeTo(sink: BufferedSink) {
                    // The file is opened again on every writeTo and closed afterwards by use, so
                    // the body can be written more than once.
                    Okio.source(file!!).use { sink.writeAll(it) }
                }
            }
        }
    }
}
