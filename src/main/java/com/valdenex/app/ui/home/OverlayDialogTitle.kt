package com.valdenex.app.ui.home

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.valdenex.app.ui.i18n.t
import com.valdenex.app.ui.theme.textPrimary

/**
 * Identical to AccessibilityDialogTitle; both show "notice" in textPrimary.
 */
object OverlayDialogTitle {
    @Composable
    operator fun invoke() {
        Text(t("notice"), color = textPrimary)
    }
}
