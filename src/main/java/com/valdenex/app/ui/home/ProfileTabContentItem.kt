/*
 * Draws the profile card as a lazy list item. The whole full-width card is clickable and calls
 * onEditProfileClick, while its body receives the user, the fallback avatar, the membership flag
 * and s.
 */
package com.valdenex.app.ui.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valdenex.app.data.model.User
import com.valdenex.app.ui.theme.appCard

/**
 * user is nullable and is passed on as it is, together with defaultAvatar; this class does no null
 * check itself.
 */
class ProfileTabContentItem(
    private val onEditProfileClick: () -> Unit,
    private val user: User?,
    private val defaultAvatar: String,
    private val isMember: Boolean,
    private val s: (String) -> String,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Card(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onEditProfileClick),
            shape    = RoundedCornerShape(20.dp),
            colors   = CardDefaults.cardColors(containerColor = appCard),
        ) { ProfileTabItemCardBody(user = user, defaultAvatar = defaultAvatar, isMember = isMember, s = s) }
    }
}
