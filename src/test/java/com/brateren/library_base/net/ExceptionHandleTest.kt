/*
 * Checks how ExceptionHandle.handleException maps throwables to results with an errorCode.
 * Timeouts, connection and unknown-host failures, JSON parse errors and SSL handshake errors each
 * get one of its constants. An HTTP status exception carries the response's status code. A
 * NetException comes back as the very same object. Anything else gets UNKNOWN and keeps the
 * exception's message.
 */
package com.brateren.library_base.net

import com.google.gson.JsonParseException
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import rxhttp.wrapper.exception.HttpStatusCodeException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException

class ExceptionHandleTest {

    @Test
    fun transportFailuresGetTheirOwnCodesAndTheServersAnswerPassesThrough() {
        assertEquals(ExceptionHandle.TIMEOUT_ERROR, ExceptionHandle.handleException(SocketTimeoutException()).errorCode)
        assertEquals(ExceptionHandle.NETWORK_ERROR, ExceptionHandle.handleException(ConnectException()).errorCode)
        // An unknown host counts as a network error, the same as a refused connection.
        assertEquals(ExceptionHandle.NETWORK_ERROR, ExceptionHandle.handleException(UnknownHostException()).errorCode)
        assertEquals(ExceptionHandle.PARSE_ERROR, ExceptionHandle.handleException(JsonParseException("x")).errorCode)
        assertEquals(ExceptionHandle.SSL_ERROR, ExceptionHandle.handleException(SSLHandshakeException("x")).errorCode)

        // An okhttp Response built in memory; nothing is sent, and the URL only satisfies the
        // builder.
        val response = Response.Builder().request(Request.Builder().url("http://127.0.0.1/").build())
            .protocol(Protocol.HTTP_1_1).code(502).message("Bad Gateway").build()
        assertEquals(502, ExceptionHandle.handleException(HttpStatusCodeException(response)).errorCode)

        // The server's own code and message come back unchanged, as the same instance.
        val server = NetException(1100, "需要验证")
        assertSame(server, ExceptionHandle.handleException(server))
        ExceptionHandle.handleException(IllegalStateException("坏了")).run {
            assertEquals(ExceptionHandle.UNKNOWN, errorCode)
            assertEquals("坏了", errorMsg)
        }
    }
}
