/*
 * Unit tests, run under Robolectric, for the HTTP helpers: how a failure becomes the text shown to
 * the user, how an API address splits into domain and path, and how a subscription address is
 * formed. Most cases compare the helper's result with a string resource read through getString, so
 * a test breaks when either the mapping or the resource changes. The one piece of state shared
 * across tests is the global Koin context, which is stopped after each test.
 */
package com.mt.domain

import com.google.gson.JsonParseException
import com.mt.R
import com.mt.data.local.UserHelper
import com.mt.domain.http.utils.extractDomain
import com.mt.domain.http.utils.extractPath
import com.mt.domain.http.utils.handleApiSub
import com.mt.domain.http.utils.handleTagSub
import com.mt.domain.http.utils.parseHttpError
import com.mt.domain.http.utils.parseThrowable
import com.mt.utils.getString
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

@RunWith(RobolectricTestRunner::class)
class HttpRulesTest {
    /**
     * Koin keeps one global context, and starting it while one is already running throws, so each
     * test ends by stopping it.
     */
    @After fun tearDown() { stopKoin() }

    /**
     * Builds the exception that Retrofit gives for a failed call, with the given status code and
     * body. The body defaults to empty, which is how the tests reach the status-code-only
     * messages.
     */
    private fun httpError(code: Int, body: String = "") =
        HttpException(Response.error<Any>(code, body.toResponseBody("application/json".toMediaType())))

    /**
     * UnknownHostException, ConnectException and SocketTimeoutException are all IOExceptions, yet
     * each expects its own message while a plain IOException gets the generic one. parseThrowable
     * must therefore test the subclasses before IOException. A 418 has no message of its own, so
     * it takes the unknown-HTTP text.
     */
    @Test fun throwablesMapToTheirMessages() {
        val cases = mapOf(
            UnknownHostException() to R.string.net_error_unknown_host,
            ConnectException() to R.string.net_error_connect,
            SocketTimeoutException() to R.string.net_error_socket_timeout,
            IOException() to R.string.net_error_unknown,
            httpError(401) to R.string.http_error_401,
            httpError(503) to R.string.http_error_503,
            httpError(418) to R.string.http_error_unknown,
            TimeoutException() to R.string.net_error_timeout,
            JsonParseException("x") to R.string.net_error_json_parse,
            IllegalStateException() to R.string.error_unknown,
        )
        // The exception's toString is passed as the assertion message, so a failure names the case
        // that broke.
        cases.forEach { (error, message) -> assertEquals(error.toString(), getString(message), error.parseThrowable()) }
    }

    /**
     * The cases pin the order of precedence. The first entry of a field under "errors" wins over
     * "message", and it does so for any field name. Then comes "message", then the text for the
     * status code. A body that is not JSON, such as the 502 HTML page, also falls through to the
     * status-code text.
     */
    @Test fun httpErrorPrefersTheFieldErrorThenTheMessageThenTheCode() {
        assertEquals("E-mail taken", httpError(422, """{"message":"Invalid","errors":{"email":["E-mail taken"]}}""").parseHttpError())
        assertEquals("Too short", httpError(422, """{"errors":{"password":["Too short"]}}""").parseHttpError())
        assertEquals("Invalid", httpError(400, """{"message":"Invalid"}""").parseHttpError())
        assertEquals(getString(R.string.http_error_500), httpError(500).parseHttpError())
        assertEquals(getString(R.string.http_error_502), httpError(502, "<html>bad gateway</html>").parseHttpError())
    }

    @Test fun addressesSplitIntoDomainAndPath() {
        assertEquals("http://127.0.0.1:8080", "http://127.0.0.1:8080/api/v1".extractDomain())
        // The domain keeps the scheme, the host and a port such as 8080, but here the 443 given
        // with https is dropped. A blank input gives an empty domain.
        assertEquals("https://panel.example", "https://panel.example:443/x".extractDomain())
        assertEquals("", " ".extractDomain())
        assertEquals("/api/v1", "http://127.0.0.1:8080/api/v1".extractPath())
        assertEquals("", "".extractPath())
    }

    @Test fun subscriptionAddressIsBuiltFromTheApiAddress() {
        UserHelper.token("t0")
        assertEquals("http://127.0.0.1:9/client/subscribe?token=t0", handleApiSub("http://127.0.0.1:9"))
        // An address that already carries a token comes back unchanged.
        assertEquals("http://sub.example/s?token=1", handleTagSub("http://sub.example/s?token=1"))
    }
}
