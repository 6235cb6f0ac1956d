/*
 * Emits one Text with t's result for the "update_now" key in Color.White, the only label here not
 * using a theme color.
 */
package com.valdenex.app.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.valdenex.app.ui.i18n.t

object UpdateNowButtonLabel {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Text(t("update_now"), color = Color.White)
    }
}
