package com.valdenex.app.data.repository

import android.content.Context
import com.valdenex.app.data.model.MemberInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * 会员绑定：向会员服务器提交会员号，成功后把会员号保存在应用设置里。
 * 服务器地址同样是应用设置（KEY_SERVER），默认本机。
 */
class MemberRepository(context: Context) {
    companion object {
        const val PREFS_NAME = "app_settings"
        const val KEY_SERVER = "member_server"
        private const val KEY_MEMBER_ID = "member_id"
        private const val DEFAULT_SERVER = "http://localhost:8080"
    }

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    val boundMemberId: String get() = prefs.getString(KEY_MEMBER_ID, "") ?: ""

    /** POSTs {"member_id": id} to /member/bind; any answer but 200 fails with the server's message. */
    suspend fun bindMember(memberId: String): Result<MemberInfo> = withContext(Dispatchers.IO) {
        runCatching {
            val server = prefs.getString(KEY_SERVER, DEFAULT_SERVER)
            val conn = URL("$server/member/bind").openConnection() as HttpURLConnection
            try {
                conn.requestMethod = "POST"
                conn.doOutput = true
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                conn.outputStream.use { it.write(JSONObject().put("member_id", memberId).toString().toByteArray()) }
                val ok = conn.responseCode == HttpURLConnection.HTTP_OK
                val body = JSONObject((if (ok) conn.inputStream else conn.errorStream).bufferedReader().use { it.readText() })
                if (!ok) throw IOException(body.optString("message"))
                MemberInfo(body.getString("member_id")).also {
                    prefs.edit().putString(KEY_MEMBER_ID, it.member_id).apply()
                }
            } finally {
                conn.disconnect()
            }
        }
    }
}
