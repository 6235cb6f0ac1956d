package com.valdenex.app

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.view.WindowManager
import com.valdenex.app.service.AutoAccessibilityService
import com.valdenex.app.service.AutoScrollService
import com.valdenex.app.service.FloatViewHelper
import com.valdenex.app.service.ScrollScript
import com.valdenex.app.util.AppTarget
import com.valdenex.app.util.RunLogBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.time.Duration

/** Makes [pkg] launchable, as an installed app is. */
fun installApp(pkg: String) {
    val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg)
    val info = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main" } }
    shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(launcher, info)
}

@RunWith(RobolectricTestRunner::class)
class ScrollScriptTest {
    private val app = RuntimeEnvironment.getApplication()
    private val service = Robolectric.setupService(AutoAccessibilityService::class.java)

    private fun send(action: String) = service.onStartCommand(Intent().putExtra("action", action), 0, 1)

    private fun runFor(swipes: Int) =
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ScrollScript.SWIPE_INTERVAL_MS * swipes))

    private fun gestures() = shadowOf(service).gesturesDispatched.size

    @Test
    fun startOpensAppPutsUpNoticeAndSwipesUntilStopped() {
        installApp(AppTarget.PACKAGE_NAME)
        send("start_xiaomifeng")
        assertEquals(AppTarget.PACKAGE_NAME, shadowOf(app).nextStartedActivity.component?.packageName)
        val started = shadowOf(app).nextStartedService
        val notice = Robolectric.buildService(AutoScrollService::class.java, started).create().startCommand(0, 1).get()
        assertEquals("小蜜蜂", shadowOf(notice).lastForegroundNotification.extras.getString("android.title"))

        runFor(3)
        assertEquals(3, gestures())
        assertTrue(RunLogBuffer.snapshot("xiaomifeng").endsWith("上滑第 3 次"))
        assertFalse(RunLogBuffer.snapshot("bilibili").contains("上滑第"))

        send("start_xiaomifeng")
        assertTrue(RunLogBuffer.snapshot("xiaomifeng").endsWith("已在运行"))
        assertNull(shadowOf(app).nextStartedService)

        send("stop")
        assertEquals(AutoScrollService::class.java.name, shadowOf(app).nextStoppedService.component?.className)
        runFor(3)
        assertEquals(3, gestures())
        assertTrue(RunLogBuffer.snapshot("xiaomifeng").endsWith("脚本已停止"))
    }

    @Test
    fun startOfAnAppThatIsNotInstalledOnlyLogs() {
        send("start_bilibili")
        runFor(3)
        assertEquals(0, gestures())
        assertNull(shadowOf(app).nextStartedService)
        assertTrue(RunLogBuffer.snapshot("bilibili").endsWith("未安装哔哩哔哩，无法启动"))
    }

    @Test
    fun floatSettingBroadcastShowsAndHidesTheRunningScriptsPanel() {
        val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java))
        ShadowSettings.setCanDrawOverlays(true)
        fun switchFloat(on: Boolean): Int {
            FloatViewHelper.setFloatEnabled(app, on)
            app.sendBroadcast(Intent(FloatViewHelper.ACTION_FLOAT_SETTING_CHANGED).setPackage(app.packageName)
                .putExtra(FloatViewHelper.EXTRA_FLOAT_ENABLED, on))
            shadowOf(Looper.getMainLooper()).idle()
            return windows.views.size
        }
        assertEquals(0, switchFloat(true))
        installApp(AppTarget.BILIBILI_PACKAGE_NAME)
        send("start_bilibili")
        assertEquals(1, windows.views.size)
        assertEquals(0, switchFloat(false))
        assertEquals(1, switchFloat(true))
        send("stop")
        assertEquals(0, windows.views.size)
    }

    @Test
    fun serviceLifeConnectsInterruptsAndDisposes() {
        AutoAccessibilityService::class.java.getDeclaredMethod("onServiceConnected").apply { isAccessible = true }.invoke(service)
        assertTrue(RunLogBuffer.snapshot("bilibili").contains("无障碍服务已连接"))
        installApp(AppTarget.PACKAGE_NAME)
        send("start_xiaomifeng")
        service.onInterrupt()
        assertTrue(RunLogBuffer.snapshot("xiaomifeng").endsWith("无障碍服务被中断"))
        runFor(2)
        assertEquals(0, gestures())

        fun receivers() = shadowOf(app).registeredReceivers.count { it.intentFilter.hasAction(FloatViewHelper.ACTION_FLOAT_SETTING_CHANGED) }
        assertEquals(2, receivers())
        service.onDestroy()
        assertEquals(0, receivers())
    }

    @Test
    fun runLogKeepsTheLatestLinesOfItsPlatformAndOfTheService() {
        repeat(250) { RunLogBuffer.addLog("行$it", "bilibili") }
        val lines = RunLogBuffer.snapshot("bilibili").lines()
        assertEquals(20, lines.size)
        assertTrue(lines.last().matches(Regex("\\d\\d:\\d\\d:\\d\\d 行249")))
        RunLogBuffer.addLog("服务行")
        assertTrue(RunLogBuffer.snapshot("xiaomifeng").endsWith("服务行"))
        assertFalse(RunLogBuffer.snapshot("xiaomifeng").contains("行249"))
    }
}
