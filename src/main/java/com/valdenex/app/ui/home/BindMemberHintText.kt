/*
 * Shows the text s returns for "bind_member_hint" in the secondary text colour at 13sp.
 */
package com.valdenex.app.ui.home

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

import com.valdenex.app.ui.theme.textSecondary

class BindMemberHintText(
    private val s: (String) -> String,
) {
    @Composable
    operator fun invoke() {
        Text(s("bind_member_hint"), color = textSecondary, fontSize = 13.sp)
    }
}
