package com.valdenex.app.data.model

data class MemberInfo(val member_id: String)
