/*
 * Emits one Text showing t's result for the "confirm" key, colored with crimsonRed taken from the
 * shared theme package.
 */
package com.valdenex.app.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.valdenex.app.ui.i18n.t
import com.valdenex.app.ui.theme.crimsonRed

object ConfirmButtonLabel {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Text(t("confirm"), color = crimsonRed)
    }
}
