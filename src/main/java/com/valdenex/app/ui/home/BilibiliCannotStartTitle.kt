package com.valdenex.app.ui.home

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.valdenex.app.ui.i18n.t
import com.valdenex.app.ui.theme.textPrimary

/**
 * Duplicates XiaomifengCannotStartTitle, so editing one leaves the other unchanged.
 */
object BilibiliCannotStartTitle {
    @Composable
    operator fun invoke() {
        Text(t("cannot_start"), color = textPrimary)
    }
}
