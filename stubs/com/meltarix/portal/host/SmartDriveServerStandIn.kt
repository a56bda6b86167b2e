// Stand-in for the SmartDrive server: answers GET /accounts/<uuid>/userinfo on 127.0.0.1 (a free
// port) with the account's content-size quota, computed from the quota and the sizes of the files
// that the host data gives the account.
package com.meltarix.portal.host

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.json.JSONObject

class SmartDriveServerStandIn(private val hostData: HostData) {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/accounts/") { exchange -> exchange.use { answer(it) } }
        start()
    }

    val baseUrl = "http://127.0.0.1:${server.address.port}"

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/accounts/").split("/")
        val account = hostData.account(path[0])
        if (exchange.requestMethod != "GET" || path.size != 2 || path[1] != "userinfo" || account == null) {
            exchange.sendResponseHeaders(404, -1)
            return
        }
        val used = account.fileSizes.sum()
        val contentSize = JSONObject()
            .put("max", account.quotaBytes)
            .put("remaining", (account.quotaBytes - used).coerceAtLeast(0))
            .put("percentage", (used * 100 / account.quotaBytes).coerceAtMost(100))
        val body = JSONObject().put("quotas", JSONObject().put("contentSize", contentSize)).toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.write(body)
    }

    companion object {
        /**
         * One server per JVM, started on first use.
         */
        val instance by lazy { SmartDriveServerStandIn(HostData.load()) }
    }
}
