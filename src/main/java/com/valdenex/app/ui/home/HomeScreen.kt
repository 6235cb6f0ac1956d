package com.valdenex.app.ui.home

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.valdenex.app.data.model.User
import com.valdenex.app.data.repository.MemberRepository
import com.valdenex.app.service.AutoAccessibilityService
import com.valdenex.app.service.FloatViewHelper
import com.valdenex.app.ui.i18n.t
import com.valdenex.app.ui.theme.brandViolet
import com.valdenex.app.ui.theme.crimsonRed
import com.valdenex.app.ui.theme.textPrimary
import com.valdenex.app.ui.theme.textSecondary
import com.valdenex.app.util.AppTarget
import com.valdenex.app.util.AppTools

private const val KEY_NICKNAME = "nickname"

/**
 * 首页：资料卡、会员绑定、每个平台的启动按钮、停止按钮与悬浮日志开关。
 */
@Composable
fun HomeScreen() {
    val context = LocalContext.current
    val prefs = remember { context.getSharedPreferences(MemberRepository.PREFS_NAME, Context.MODE_PRIVATE) }
    val memberRepo = remember { MemberRepository(context) }
    val memberScope = rememberCoroutineScope()
    val boundMemberId = remember { mutableStateOf(memberRepo.boundMemberId) }
    val memberIdInput = remember { mutableStateOf("") }
    val isBinding = remember { mutableStateOf(false) }
    val bindErrorMsg = remember { mutableStateOf<String?>(null) }
    var nickname by remember { mutableStateOf(prefs.getString(KEY_NICKNAME, null)) }
    var nicknameInput by remember { mutableStateOf<String?>(null) }
    var floatEnabled by remember { mutableStateOf(FloatViewHelper.isFloatEnabled(context)) }
    var showAccessibilityDialog by remember { mutableStateOf(false) }
    var showOverlayDialog by remember { mutableStateOf(false) }
    var cannotStart by remember { mutableStateOf<String?>(null) }

    fun start(category: String) {
        if (!AppTools.supports(category)) return
        val xiaomifeng = category == AppTools.XIAOMIFENG
        val target = if (xiaomifeng) AppTarget.PACKAGE_NAME else AppTarget.BILIBILI_PACKAGE_NAME
        when {
            !isAccessibilityEnabled(context) -> showAccessibilityDialog = true
            context.packageManager.getLaunchIntentForPackage(target) == null -> cannotStart = category
            else -> sendAction(context, if (xiaomifeng) "start_xiaomifeng" else "start_bilibili")
        }
    }

    LazyColumn(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        item {
            ProfileTabContentItem({ nicknameInput = nickname ?: "" }, nickname?.let(::User), "👤", boundMemberId.value.isNotEmpty(), ::t)(this)
        }
        item { ProfileTabCardContent(::t, boundMemberId, memberIdInput, isBinding, bindErrorMsg, memberScope, memberRepo)(this) }
        items(AppTools.getCategories()) { category ->
            Button({ start(category) }, Modifier.fillMaxWidth(), colors = ButtonDefaults.buttonColors(containerColor = brandViolet)) {
                Text(t("start") + category)
            }
        }
        item {
            OutlinedButton({ sendAction(context, "stop") }, Modifier.fillMaxWidth()) { Text(t("stop"), color = crimsonRed) }
        }
        item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(t("float_panel"), Modifier.weight(1f), color = textPrimary)
                Switch(checked = floatEnabled, onCheckedChange = { on ->
                    floatEnabled = on
                    FloatViewHelper.setFloatEnabled(context, on)
                    context.sendBroadcast(
                        Intent(FloatViewHelper.ACTION_FLOAT_SETTING_CHANGED).setPackage(context.packageName)
                            .putExtra(FloatViewHelper.EXTRA_FLOAT_ENABLED, on)
                    )
                    if (on && !FloatViewHelper.hasOverlayPermission(context)) showOverlayDialog = true
                })
            }
        }
    }

    if (showAccessibilityDialog) AlertDialog(
        onDismissRequest = { showAccessibilityDialog = false },
        title = { AccessibilityDialogTitle() },
        text = { AccessibilityDialogText() },
        confirmButton = {
            TextButton({
                showAccessibilityDialog = false
                context.startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
            }) { GoEnableButtonLabel(this) }
        },
        dismissButton = { TextButton({ showAccessibilityDialog = false }) { CancelButtonLabel(this) } },
    )
    cannotStart?.let { category ->
        val xiaomifeng = category == AppTools.XIAOMIFENG
        AlertDialog(
            onDismissRequest = { cannotStart = null },
            title = { if (xiaomifeng) XiaomifengCannotStartTitle() else BilibiliCannotStartTitle() },
            confirmButton = {
                TextButton({ cannotStart = null }) { if (xiaomifeng) XiaomifengIKnowButtonLabel(this) else BilibiliIKnowButtonLabel(this) }
            },
        )
    }
    if (showOverlayDialog) AlertDialog(
        onDismissRequest = { showOverlayDialog = false },
        title = { OverlayDialogTitle() },
        text = { Text(t("overlay_required"), color = textSecondary) },
        confirmButton = {
            TextButton({
                showOverlayDialog = false
                context.startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${context.packageName}")))
            }) { ConfirmButtonLabel(this) }
        },
    )
    nicknameInput?.let { input ->
        AlertDialog(
            onDismissRequest = { nicknameInput = null },
            title = { Text(t("edit_nickname"), color = textPrimary) },
            text = { OutlinedTextField(input, { nicknameInput = it }, singleLine = true) },
            confirmButton = {
                TextButton({
                    nickname = input.trim().ifEmpty { null }
                    prefs.edit().putString(KEY_NICKNAME, nickname).apply()
                    nicknameInput = null
                }) { ConfirmButtonLabel(this) }
            },
            dismissButton = { TextButton({ nicknameInput = null }) { CancelButtonLabel(this) } },
        )
    }
}

private fun isAccessibilityEnabled(context: Context): Boolean {
    val service = ComponentName(context, AutoAccessibilityService::class.java)
    val enabled = Settings.Secure.getString(context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES) ?: ""
    return enabled.split(':').any { ComponentName.unflattenFromString(it) == service }
}

private fun sendAction(context: Context, action: String) {
    context.startService(Intent(context, AutoAccessibilityService::class.java).putExtra("action", action))
}
