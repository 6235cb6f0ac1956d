/*
 * Fixed list of known task categories, with a check that accepts a label only after trimming.
 */
package com.valdenex.app.util

object AppTools {

    const val XIAOMIFENG = "小蜜蜂"
    const val BILIBILI   = "哔哩哔哩"

    private val CATEGORIES: List<String> = listOf(XIAOMIFENG, BILIBILI)

    fun getCategories(): List<String> = CATEGORIES

    fun supports(category: String?): Boolean {
        val normalized = category?.trim()
        // Null, empty or all-whitespace input yields false.
        return !normalized.isNullOrEmpty() && CATEGORIES.contains(normalized)
    }
}
