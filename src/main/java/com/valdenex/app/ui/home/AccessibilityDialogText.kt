/*
 * Renders the text that t returns for the "accessibility_required" key as one Text in
 * textSecondary at a fixed 15 sp size.
 */
package com.valdenex.app.ui.home

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.valdenex.app.ui.i18n.t
import com.valdenex.app.ui.theme.textSecondary

object AccessibilityDialogText {
    @Composable
    operator fun invoke() {
        Text(t("accessibility_required"), color = textSecondary, fontSize = 15.sp)
    }
}
