/*
 * Emits one Text with t's result for the "cancel" key, colored textSecondary, unlike the
 * crimsonRed close, confirm and go-enable labels.
 */
package com.valdenex.app.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.valdenex.app.ui.i18n.t
import com.valdenex.app.ui.theme.textSecondary

object CancelButtonLabel {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Text(t("cancel"), color = textSecondary)
    }
}
