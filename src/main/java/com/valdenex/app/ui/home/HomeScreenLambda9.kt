package com.valdenex.app.ui.home

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.valdenex.app.ui.i18n.t
import com.valdenex.app.ui.theme.textPrimary

/**
 * Identical to HomeScreenLambda21; both show "notice" in textPrimary.
 */
object HomeScreenLambda9 {
    @Composable
    operator fun invoke() {
        Text(t("notice"), color = textPrimary)
    }
}
