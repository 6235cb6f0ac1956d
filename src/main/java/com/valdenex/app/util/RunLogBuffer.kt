package com.valdenex.app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 运行日志缓冲：脚本写入，悬浮窗读取。
 *
 * 不带 platform 的是服务级日志，在每个平台的快照里都显示。
 */
object RunLogBuffer {
    private const val MAX_LINES = 200
    private const val SNAPSHOT_LINES = 20

    private val lines = ArrayDeque<Pair<String?, String>>()
    private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.CHINA)

    @Synchronized
    fun addLog(msg: String, platform: String? = null) {
        lines.addLast(platform to "${timeFormat.format(Date())} $msg")
        if (lines.size > MAX_LINES) lines.removeFirst()
    }

    /** The latest lines of this platform and of the service, newest last. */
    @Synchronized
    fun snapshot(platform: String): String =
        lines.filter { it.first == null || it.first == platform }
            .takeLast(SNAPSHOT_LINES)
            .joinToString("\n") { it.second }
}
