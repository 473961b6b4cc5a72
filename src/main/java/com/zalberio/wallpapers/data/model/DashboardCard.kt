/*
 * Holds one dashboard card's texts, image and target links, and integer type, day and week.
 */
package com.zalberio.wallpapers.data.model

data class DashboardCard(
    val guid: String,
    val type: Int,
    val day: Int,
    val week: Int,
    val imageLink: String,
    val primaryText: String,
    val secondaryText: String,
    val link: String,
    val callToAction: String
)
