/*
 * Stand-in for the member server, which can't be had here: a small in-process HTTP server on a
 * free loopback port. Like the real membership service it starts with no members, so every id is
 * answered "not a member" until a test's own call to addMember adds it.
 * POST /member/bind {"member_id": id} -> 200 {"member_id": id}, or 404 {"message": ...}.
 */
package com.valdenex.stubs

import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

class MemberServerStub : AutoCloseable {
    companion object {
        const val NOT_A_MEMBER = "该会员号不是会员"
    }

    private val members = ConcurrentHashMap.newKeySet<String>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val url: String get() = "http://localhost:${server.address.port}"

    init {
        server.createContext("/member/bind") { exchange ->
            val id = JSONObject(exchange.requestBody.bufferedReader().readText()).optString("member_id")
            val known = id in members
            val body = (if (known) JSONObject().put("member_id", id) else JSONObject().put("message", NOT_A_MEMBER))
                .toString().toByteArray()
            exchange.sendResponseHeaders(if (known) 200 else 404, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    fun addMember(id: String) {
        members += id
    }

    override fun close() = server.stop(0)
}
