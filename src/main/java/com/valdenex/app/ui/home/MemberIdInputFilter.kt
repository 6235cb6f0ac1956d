package com.valdenex.app.ui.home

import androidx.compose.runtime.MutableState

class MemberIdInputFilter(
    private val memberIdInput: MutableState<String>,
    private val bindErrorMsg: MutableState<String?>,
) : (String) -> Unit {
    // Member ids are stored upper case, without whitespace, at most 7 characters
    override fun invoke(text: String) {
        // Example: " ab c12345" becomes "ABC1234".
        memberIdInput.value = text.uppercase().filter { c -> !c.isWhitespace() }.take(7)
        // Any edit clears a stale bind error.
        bindErrorMsg.value  = null
    }
}
