/*
 * Emits one Text with t's result for the "close" key in crimsonRed, the same color as
 * ConfirmButtonLabel and GoEnableButtonLabel.
 */
package com.valdenex.app.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.valdenex.app.ui.i18n.t
import com.valdenex.app.ui.theme.crimsonRed

object CloseButtonLabel {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Text(t("close"), color = crimsonRed)
    }
}
