package com.valdenex.app.service

import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.GestureDescription
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Path
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.valdenex.app.util.RunLogBuffer

/**
 * 滑动脚本基类：打开目标 APP，前台通知 + 悬浮日志，每隔几秒上滑一次，直到停止。
 * 子类只给出平台标识、包名与显示名称。
 */
abstract class ScrollScript(
    private val service: AccessibilityService,
    private val platform: String,
    private val packageName: String,
    private val displayName: String,
) {
    companion object {
        const val SWIPE_INTERVAL_MS = 5000L
        private const val SWIPE_DURATION_MS = 300L
    }

    private val handler = Handler(Looper.getMainLooper())
    private val floatView = FloatViewHelper(service)
    private var running = false
    private var swipeCount = 0

    private val floatSettingReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (!running) return
            if (intent.getBooleanExtra(FloatViewHelper.EXTRA_FLOAT_ENABLED, false)) floatView.show(platform)
            else floatView.hide()
        }
    }

    private val swipeLoop = object : Runnable {
        override fun run() {
            val metrics = service.resources.displayMetrics
            val x = metrics.widthPixels / 2f
            val path = Path().apply {
                moveTo(x, metrics.heightPixels * 0.75f)
                lineTo(x, metrics.heightPixels * 0.25f)
            }
            val gesture = GestureDescription.Builder()
                .addStroke(GestureDescription.StrokeDescription(path, 0, SWIPE_DURATION_MS))
                .build()
            service.dispatchGesture(gesture, null, null)
            RunLogBuffer.addLog("上滑第 ${++swipeCount} 次", platform)
            handler.postDelayed(this, SWIPE_INTERVAL_MS)
        }
    }

    fun onHostConnected() {
        ContextCompat.registerReceiver(
            service, floatSettingReceiver,
            IntentFilter(FloatViewHelper.ACTION_FLOAT_SETTING_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    fun handleAction(intent: Intent) {
        if (running) {
            RunLogBuffer.addLog("$displayName 脚本已在运行", platform)
            return
        }
        val launch = service.packageManager.getLaunchIntentForPackage(packageName)
        if (launch == null) {
            RunLogBuffer.addLog("未安装$displayName，无法启动", platform)
            return
        }
        service.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        service.startForegroundService(Intent(service, AutoScrollService::class.java))
        floatView.show(platform)
        running = true
        swipeCount = 0
        RunLogBuffer.addLog("已打开$displayName，开始自动上滑", platform)
        handler.postDelayed(swipeLoop, SWIPE_INTERVAL_MS)
    }

    fun requestStop() {
        if (!running) return
        running = false
        handler.removeCallbacks(swipeLoop)
        floatView.hide()
        service.stopService(Intent(service, AutoScrollService::class.java))
        RunLogBuffer.addLog("$displayName 脚本已停止", platform)
    }

    fun onInterrupted() {
        requestStop()
        RunLogBuffer.addLog("无障碍服务被中断", platform)
    }

    fun dispose() {
        requestStop()
        service.unregisterReceiver(floatSettingReceiver)
    }
}
