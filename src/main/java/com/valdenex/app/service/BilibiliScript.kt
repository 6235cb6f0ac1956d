package com.valdenex.app.service

import android.accessibilityservice.AccessibilityService
import com.valdenex.app.util.AppTarget

class BilibiliScript(service: AccessibilityService) :
    ScrollScript(service, "bilibili", AppTarget.BILIBILI_PACKAGE_NAME, AppTarget.BILIBILI_DISPLAY_NAME)
