// Part of the stand-in for the app's backend (see StandInServer.kt): reading requests.
package stubs.server

import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder

/** A request's fields: query parameters, url-encoded form fields and multipart parts. */
class Request(val exchange: HttpExchange) {
    val path: String = exchange.requestURI.path
    val body: ByteArray = exchange.requestBody.readBytes()
    private val texts = HashMap<String, String>()
    private val files = HashMap<String, ByteArray>()

    init {
        exchange.requestURI.rawQuery?.let { parseForm(it) }
        val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        when {
            type.startsWith("application/x-www-form-urlencoded") -> parseForm(String(body))
            type.startsWith("multipart/form-data") -> parseMultipart(type.substringAfter("boundary=").trim('"'))
        }
    }

    fun text(name: String): String? = texts[name]

    fun int(name: String): Int? = texts[name]?.trim()?.toIntOrNull()

    fun file(name: String): ByteArray? = files[name]

    private fun parseForm(form: String) {
        for (pair in form.split('&')) {
            if (pair.isEmpty()) continue
            val key = URLDecoder.decode(pair.substringBefore('='), "UTF-8")
            texts[key] = URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8")
        }
    }

    /** Splits a multipart/form-data body into its named parts (a part with a filename is a file). */
    private fun parseMultipart(boundary: String) {
        val delimiter = "--$boundary".toByteArray()
        var start = indexOf(body, delimiter, 0)
        while (start >= 0) {
            val headerStart = start + delimiter.size + 2
            val next = indexOf(body, delimiter, headerStart)
            if (next < 0) break
            val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(), headerStart)
            if (headerEnd in 0 until next) {
                val headers = String(body, headerStart, headerEnd - headerStart)
                val content = body.copyOfRange(headerEnd + 4, next - 2)
                val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
                if (name != null) {
                    if (headers.contains("filename=")) files[name] = content else texts[name] = String(content)
                }
            }
            start = next
        }
    }

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        outer@ for (i in from..data.size - pattern.size) {
            for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
            return i
        }
        return -1
    }
}

/** A failed request: answered with [status] and [message]. */
class HttpError(val status: Int, message: String) : Exception(message)
