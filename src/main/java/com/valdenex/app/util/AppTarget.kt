/*
 * Constants pairing each target app's Android package name with its display name.
 */
package com.valdenex.app.util

/**
 * 所有与目标 APP 相关的包名、显示名称都集中在这里。
 */
object AppTarget {
    const val PACKAGE_NAME = "com.netease.community"
    const val DISPLAY_NAME = "网易小蜜蜂"
    /**
     * Equals AppTools.XIAOMIFENG, so supports() accepts it.
     */
    const val TASK_CATEGORY = "小蜜蜂"

    const val BILIBILI_PACKAGE_NAME = "tv.danmaku.bili"
    const val BILIBILI_DISPLAY_NAME = "哔哩哔哩"
}
