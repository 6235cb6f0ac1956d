package com.valdenex.app.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.valdenex.app.ui.i18n.t
import com.valdenex.app.ui.theme.crimsonRed

/**
 * Same key as BilibiliIKnowButtonLabel, but "i_know" is shown in crimsonRed here.
 */
object XiaomifengIKnowButtonLabel {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Text(t("i_know"), color = crimsonRed)
    }
}
