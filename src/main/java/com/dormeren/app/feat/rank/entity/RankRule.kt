/*
 * Ranking rules bound into RankRuleActivity through binding.rule, with every field defaulting to
 * empty.
 */
package com.dormeren.app.feat.rank.entity

import androidx.annotation.Keep

@Keep
data class RankRule(
    val reward: List<Reward> = emptyList(),
    val title: String = "",
    val content: List<String> = emptyList(),
    val img: String = "",
)
