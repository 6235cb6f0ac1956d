package com.valdenex.app.data.model

data class User(val nickname: String)
