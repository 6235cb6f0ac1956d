/*
 * Hosts two platform scripts inside one accessibility service and routes each start command to one
 * of them by the intent's "action" string extra. Both scripts are created lazily by ensureScripts,
 * which onServiceConnected and onStartCommand each call, so whichever runs first builds them and
 * later calls reuse the same instances. A "stop" action is sent to both scripts, and interrupt and
 * destroy callbacks go to whichever scripts exist. Accessibility events are ignored here.
 */
package com.valdenex.app.service

import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Intent
import android.view.accessibility.AccessibilityEvent
import com.valdenex.app.util.RunLogBuffer

/**
 * 统一无障碍服务：同时承载小蜜蜂与哔哩哔哩两个平台的脚本。
 *
 * Intent 的 `action` 字段路由到目标脚本。
 */
class AutoAccessibilityService : AccessibilityService() {

    private var xiaomifengScript: XiaomifengScript? = null
    private var bilibiliScript: BilibiliScript? = null

    /**
     * Creates only the scripts that are still null and calls onHostConnected once per new
     * instance, so the non-null assertions on return cannot fail.
     */
    private fun ensureScripts(): Pair<XiaomifengScript, BilibiliScript> {
        if (xiaomifengScript == null) {
            xiaomifengScript = XiaomifengScript(this).also { it.onHostConnected() }
        }
        if (bilibiliScript == null) {
            bilibiliScript = BilibiliScript(this).also { it.onHostConnected() }
        }
        return xiaomifengScript!! to bilibiliScript!!
    }

    override fun onServiceConnected() {
        super.onServiceConnected()
        try {
            serviceInfo?.let {
                // Adds the enhanced web flag to the existing flags, then writes serviceInfo back
                // so the system picks up the change; a failure is only logged and setup continues.
                it.flags = it.flags or AccessibilityServiceInfo.FLAG_REQUEST_ENHANCED_WEB_ACCESSIBILITY
                serviceInfo = it
            }
        } catch (e: Exception) {
            RunLogBuffer.addLog("设置增强网页无障碍失败: ${e.message}")
        }
        ensureScripts()
        RunLogBuffer.addLog("无障碍服务已连接（统一服务：小蜜蜂/哔哩哔哩）")
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        // no-op
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val (xiaomifeng, bilibili) = ensureScripts()
        // A null intent, a missing action or an unknown action does nothing beyond making sure the
        // scripts exist.
        when (intent?.getStringExtra("action")) {
            "start_xiaomifeng" -> xiaomifeng.handleAction(intent)
            "start_bilibili" -> bilibili.handleAction(intent)
            "stop" -> {
                xiaomifeng.requestStop()
                bilibili.requestStop()
            }
        }
        return START_STICKY
    }

    override fun onInterrupt() {
        xiaomifengScript?.onInterrupted()
        bilibiliScript?.onInterrupted()
    }

    override fun onDestroy() {
        xiaomifengScript?.dispose()
        bilibiliScript?.dispose()
        super.onDestroy()
    }
}
