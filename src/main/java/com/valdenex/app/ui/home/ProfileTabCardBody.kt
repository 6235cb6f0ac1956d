package com.valdenex.app.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valdenex.app.data.repository.MemberRepository
import com.valdenex.app.ui.theme.brandViolet
import com.valdenex.app.ui.theme.crimsonRed
import com.valdenex.app.ui.theme.textPrimary

import kotlinx.coroutines.CoroutineScope

/**
 * Shows the bound member id once bound; before that the hint, the id input, the bind button and
 * the last bind error.
 */
@Composable
fun ProfileTabCardBody(
    s: (String) -> String,
    boundMemberId: MutableState<String>,
    memberIdInput: MutableState<String>,
    isBinding: MutableState<Boolean>,
    bindErrorMsg: MutableState<String?>,
    memberScope: CoroutineScope,
    memberRepo: MemberRepository,
) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (boundMemberId.value.isNotEmpty()) {
            Text(s("bound_member") + boundMemberId.value, color = textPrimary, fontSize = 15.sp)
            return@Column
        }
        BindMemberHintText(s)()
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedTextField(
                value = memberIdInput.value,
                onValueChange = MemberIdInputFilter(memberIdInput, bindErrorMsg),
                modifier = Modifier.weight(1f),
                singleLine = true,
            )
            Button(
                onClick = BindMemberClick(s, memberScope, memberIdInput, bindErrorMsg, isBinding, memberRepo, boundMemberId),
                colors = ButtonDefaults.buttonColors(containerColor = brandViolet),
            ) { BindMemberButtonContent(s, isBinding)(this) }
        }
        bindErrorMsg.value?.let { Text(it, color = crimsonRed, fontSize = 13.sp) }
    }
}
