/*
 * Carries an integer type code and four strings, which Gson maps under their own property names.
 */
package com.dormeren.app.feat.agora.entity

import androidx.annotation.Keep

@Keep
 class UserOpResult constructor(
        val type: Int,
        val to: String,
        val content: String,
        val channel_id: String,
        val moderators_op: String
)
