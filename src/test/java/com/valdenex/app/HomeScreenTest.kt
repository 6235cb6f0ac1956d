package com.valdenex.app

import android.content.ComponentName
import android.content.Context
import android.provider.Settings
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.valdenex.app.data.repository.MemberRepository
import com.valdenex.app.service.AutoAccessibilityService
import com.valdenex.app.service.FloatViewHelper
import com.valdenex.app.util.AppTarget
import com.valdenex.stubs.MemberServerStub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class HomeScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences(MemberRepository.PREFS_NAME, Context.MODE_PRIVATE)

    private fun click(text: String) = rule.onNodeWithText(text).performClick()

    private fun waitForText(text: String) =
        rule.waitUntil(5000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun enableAccessibility() = Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
        ComponentName(app, AutoAccessibilityService::class.java).flattenToString())

    @Test
    fun launcherOpensTheHomeScreen() {
        assertEquals("自动滑动助手", rule.activity.getString(R.string.app_name))
        listOf("未设置昵称", "输入会员号绑定会员", "启动小蜜蜂", "启动哔哩哔哩", "停止", "悬浮日志")
            .forEach { rule.onNodeWithText(it).assertExists() }
    }

    @Test
    fun startWithoutAccessibilityAsksToEnableIt() {
        click("启动小蜜蜂")
        rule.onNodeWithText("请先在系统设置中开启本应用的无障碍服务").assertExists()
        click("去开启")
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).nextStartedActivity.action)
        assertEquals(null, shadowOf(app).nextStartedService)
    }

    @Test
    fun startAndStopButtonsSendTheServiceActions() {
        enableAccessibility()
        installApp(AppTarget.PACKAGE_NAME)
        click("启动小蜜蜂")
        assertEquals("start_xiaomifeng", shadowOf(app).nextStartedService.getStringExtra("action"))
        click("启动哔哩哔哩")
        rule.onNodeWithText("无法启动：未安装目标应用").assertExists()
        click("我知道了")
        assertEquals(null, shadowOf(app).nextStartedService)
        click("停止")
        assertEquals("stop", shadowOf(app).nextStartedService.getStringExtra("action"))
    }

    @Test
    fun floatSwitchStoresTheSettingBroadcastsItAndAsksForOverlayPermission() {
        rule.onNode(isToggleable()).performClick()
        assertTrue(FloatViewHelper.isFloatEnabled(app))
        val sent = shadowOf(app).broadcastIntents.last()
        assertEquals(FloatViewHelper.ACTION_FLOAT_SETTING_CHANGED, sent.action)
        assertEquals(app.packageName, sent.`package`)
        assertTrue(sent.getBooleanExtra(FloatViewHelper.EXTRA_FLOAT_ENABLED, false))
        rule.onNodeWithText("显示悬浮日志需要悬浮窗权限，请在设置中授予").assertExists()
        click("确定")
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun bindMemberChecksInputAsksTheServerAndKeepsTheBoundId(): Unit = MemberServerStub().use { server ->
        prefs.edit().putString(MemberRepository.KEY_SERVER, server.url).commit()
        click("绑定")
        rule.onNodeWithText("请输入会员号").assertExists()

        rule.onNode(hasSetTextAction()).performTextInput(" ab c12345")
        rule.onNodeWithText("ABC1234").assertExists()
        click("绑定")
        waitForText(MemberServerStub.NOT_A_MEMBER)

        server.addMember("ABC1234")
        click("绑定")
        waitForText("已绑定会员：ABC1234")
        rule.onNodeWithText("会员").assertExists()

        rule.activityRule.scenario.recreate()
        rule.onNodeWithText("已绑定会员：ABC1234").assertExists()
    }

    @Test
    fun profileClickEditsTheNickname() {
        click("未设置昵称")
        rule.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput("小明")
        click("确定")
        rule.onNodeWithText("小明").assertExists()
        rule.activityRule.scenario.recreate()
        rule.onNodeWithText("小明").assertExists()
    }
}
