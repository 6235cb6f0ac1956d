/*
 * Draws a dialog title as one Text holding t's result for the "notice" key, colored textPrimary
 * from the theme.
 */
package com.valdenex.app.ui.home

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.valdenex.app.ui.i18n.t
import com.valdenex.app.ui.theme.textPrimary

object AccessibilityDialogTitle {
    @Composable
    operator fun invoke() {
        Text(t("notice"), color = textPrimary)
    }
}
