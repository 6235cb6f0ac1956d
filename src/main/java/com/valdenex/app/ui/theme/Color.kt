package com.valdenex.app.ui.theme

import androidx.compose.ui.graphics.Color

val textPrimary = Color(0xFF1F2937)
val textSecondary = Color(0xFF6B7280)
val crimsonRed = Color(0xFFDC2626)
val brandViolet = Color(0xFF7C3AED)
val appCard = Color(0xFFF5F3FF)
