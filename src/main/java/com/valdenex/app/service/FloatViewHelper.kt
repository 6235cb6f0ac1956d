/*
 * Shows a non-touchable overlay panel near the top of the screen that shows RunLogBuffer's log for
 * the current platform and refreshes it every 500 ms on the main looper. show adds the window only
 * when the saved switch is on and overlay permission is granted. Later show calls only change
 * which platform is read. hide stops the refresh loop and removes the window, so the next show
 * builds a fresh panel. Errors while adding or removing the window are swallowed.
 */
package com.valdenex.app.service

import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.valdenex.app.util.RunLogBuffer

/**
 * 悬浮窗：半透明显示在屏幕上方，显示运行日志。
 *
 * 设计要点：
 *  - canShow() 取决于悬浮窗开关与悬浮窗权限；关闭 / 未授权时不显示。
 *  - 对外接口 show(platform) / hide()。
 */
class FloatViewHelper(private val context: Context) {
    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val handler = Handler(Looper.getMainLooper())

    private var rootView: View? = null
    private var platform: String = "xiaomifeng"
    private var refreshRunnable: Runnable? = null

    companion object {
        private const val PREFS_NAME = "app_settings"
        private const val KEY_FLOAT_ENABLED = "float_enabled"

        const val ACTION_FLOAT_SETTING_CHANGED = "com.valdenex.app.FLOAT_SETTING_CHANGED"
        const val EXTRA_FLOAT_ENABLED = "enabled"

        fun isFloatEnabled(context: Context): Boolean {
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            // If the switch has never been saved, it reads as off, so the panel stays hidden by
            // default.
            return prefs.getBoolean(KEY_FLOAT_ENABLED, false)
        }

        fun setFloatEnabled(context: Context, enabled: Boolean) {
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            // apply() writes in the background, and isFloatEnabled on the same prefs sees the new
            // value at once.
            prefs.edit().putBoolean(KEY_FLOAT_ENABLED, enabled).apply()
        }

        fun hasOverlayPermission(context: Context): Boolean =
            Settings.canDrawOverlays(context)
    }

    private fun canShow(): Boolean {
        return isFloatEnabled(context) && hasOverlayPermission(context)
    }

    fun show(platform: String) {
        // The platform is stored before the early returns, so an already visible panel switches
        // its log source on the next refresh tick.
        this.platform = platform
        if (rootView != null) return
        if (!canShow()) return
        try {
            val logView = TextView(context).apply {
                setTextColor(0xFF22C55E.toInt()) // 绿色
                textSize = 12f
                setLineSpacing(0f, 1.2f)
                typeface = Typeface.MONOSPACE
            }

            val titleView = TextView(context).apply {
                text = "运行日志"
                setTextColor(0xFF94A3B8.toInt()) // 灰色标题
                textSize = 11f
            }

            val container = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setBackgroundColor(0xE6111827.toInt()) // 深色半透明
                setPadding(28, 20, 28, 20)
                addView(titleView)
                addView(logView)
            }

            // TYPE_APPLICATION_OVERLAY windows need the overlay permission that canShow checks.
            // Without it, addView throws and the catch below skips the panel.
            val params = WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                // 完全非触摸 & 不抢占输入焦点
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT
            ).apply {
                gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                // An offset in pixels down from the top edge, because gravity is TOP.
                y = 120
                // 整体透明度 50%
                alpha = 0.5f
            }

            // If this throws, rootView stays null and no refresh is posted, so a later show call
            // tries again.
            windowManager.addView(container, params)
            rootView = container
            RunLogBuffer.addLog("悬浮窗: 显示运行日志面板($platform)")

            // 定时刷新日志内容
            val runnable = object : Runnable {
                override fun run() {
                    // Reads the field rather than the captured argument, so a later show(platform)
                    // call changes which log is shown.
                    logView.text = RunLogBuffer.snapshot(this@FloatViewHelper.platform)
                    // Reschedules itself without end; only hide's removeCallbacks stops the loop.
                    handler.postDelayed(this, 500)
                }
            }
            refreshRunnable = runnable
            handler.post(runnable)
        } catch (e: Exception) {
            // 添加失败时静默跳过
        }
    }

    fun hide() {
        try {
            // Cancels pending refreshes before removing the view, so the runnable does not keep
            // posting after the panel is gone.
            refreshRunnable?.let { handler.removeCallbacks(it) }
            refreshRunnable = null
            rootView?.let { windowManager.removeView(it) }
        } catch (e: Exception) {
            // 忽略
        }
        // Set outside the try, so state resets even if removeView throws and a later show can
        // rebuild the panel.
        rootView = null
    }
}
