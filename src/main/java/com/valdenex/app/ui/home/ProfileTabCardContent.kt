/*
 * Wraps the member-binding controls as a lazy list item: a full-width card with 20dp corners in
 * the appCard colour. Its body receives all the shared binding state, the coroutine scope and the
 * repository.
 */
package com.valdenex.app.ui.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valdenex.app.data.repository.MemberRepository
import com.valdenex.app.ui.theme.appCard

import kotlinx.coroutines.CoroutineScope

/**
 * These MutableState fields are passed through unchanged, so the body reads and writes the
 * caller's state objects themselves.
 */
class ProfileTabCardContent(
    private val s: (String) -> String,
    private val boundMemberId: MutableState<String>,
    private val memberIdInput: MutableState<String>,
    private val isBinding: MutableState<Boolean>,
    private val bindErrorMsg: MutableState<String?>,
    private val memberScope: CoroutineScope,
    private val memberRepo: MemberRepository,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape    = RoundedCornerShape(20.dp),
            colors   = CardDefaults.cardColors(containerColor = appCard),
        ) { ProfileTabCardBody(s, boundMemberId, memberIdInput, isBinding, bindErrorMsg, memberScope, memberRepo) }
    }
}
