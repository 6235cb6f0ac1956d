package com.valdenex.app.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.valdenex.app.ui.i18n.t
import com.valdenex.app.ui.theme.brandViolet

/**
 * Shows "i_know" in brandViolet; XiaomifengIKnowButtonLabel shows the same key in crimsonRed.
 */
object BilibiliIKnowButtonLabel {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Text(t("i_know"), color = brandViolet)
    }
}
