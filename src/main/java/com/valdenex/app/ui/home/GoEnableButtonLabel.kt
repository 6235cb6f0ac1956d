/*
 * Emits one Text with t's result for the "go_enable" key, colored with the shared theme's
 * crimsonRed rather than a local color.
 */
package com.valdenex.app.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.valdenex.app.ui.i18n.t
import com.valdenex.app.ui.theme.crimsonRed

object GoEnableButtonLabel {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Text(t("go_enable"), color = crimsonRed)
    }
}
