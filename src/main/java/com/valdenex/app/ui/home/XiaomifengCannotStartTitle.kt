package com.valdenex.app.ui.home

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.valdenex.app.ui.i18n.t
import com.valdenex.app.ui.theme.textPrimary

/**
 * Identical to BilibiliCannotStartTitle; both show "cannot_start" in textPrimary.
 */
object XiaomifengCannotStartTitle {
    @Composable
    operator fun invoke() {
        Text(t("cannot_start"), color = textPrimary)
    }
}
