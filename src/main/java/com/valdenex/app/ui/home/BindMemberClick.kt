/*
 * Handles a bind tap. Blank input only sets an error; otherwise it marks the request in progress,
 * clears the old error and calls bindMember in memberScope, then stores the bound id or the
 * failure message.
 */
package com.valdenex.app.ui.home

import androidx.compose.runtime.MutableState

import com.valdenex.app.data.repository.MemberRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BindMemberClick(
    private val s: (String) -> String,
    private val memberScope: CoroutineScope,
    private val memberIdInput: MutableState<String>,
    private val bindErrorMsg: MutableState<String?>,
    private val isBinding: MutableState<Boolean>,
    private val memberRepo: MemberRepository,
    private val boundMemberId: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // Blank covers both empty and whitespace-only input, and no request is launched in that
        // case.
        if (memberIdInput.value.isBlank()) {
            bindErrorMsg.value = s("bind_member_empty")
        } else {
            isBinding.value    = true
            bindErrorMsg.value = null
            memberScope.launch {
                val result  = memberRepo.bindMember(memberIdInput.value.trim())
                // This flag is cleared before fold, so the spinner stops on both success and
                // failure.
                isBinding.value = false
                result.fold(
                    onSuccess = { boundMemberId.value = it.member_id; memberIdInput.value = "" },
                    onFailure = { bindErrorMsg.value  = it.message },
                )
            }
        }
    }
}
