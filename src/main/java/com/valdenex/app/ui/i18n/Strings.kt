package com.valdenex.app.ui.i18n

private val zh = mapOf(
    "i_know" to "我知道了",
    "cannot_start" to "无法启动：未安装目标应用",
    "update_now" to "立即更新",
    "close" to "关闭",
    "confirm" to "确定",
    "notice" to "提示",
    "go_enable" to "去开启",
    "cancel" to "取消",
    "accessibility_required" to "请先在系统设置中开启本应用的无障碍服务",
    "overlay_required" to "显示悬浮日志需要悬浮窗权限，请在设置中授予",
    "bind_member_btn" to "绑定",
    "bind_member_empty" to "请输入会员号",
    "bind_member_hint" to "输入会员号绑定会员",
    "bound_member" to "已绑定会员：",
    "member_badge" to "会员",
    "default_nickname" to "未设置昵称",
    "edit_nickname" to "修改昵称",
    "start" to "启动",
    "stop" to "停止",
    "float_panel" to "悬浮日志",
)

/** Chinese label of [key]; an unknown key is shown as it is. */
fun t(key: String): String = zh[key] ?: key
