package com.valdenex.app.service

import android.accessibilityservice.AccessibilityService
import com.valdenex.app.util.AppTarget

class XiaomifengScript(service: AccessibilityService) :
    ScrollScript(service, "xiaomifeng", AppTarget.PACKAGE_NAME, AppTarget.DISPLAY_NAME)
