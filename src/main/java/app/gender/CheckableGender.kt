package app.gender

import androidx.databinding.BaseObservable
import com.dormeren.app.feat.user.entity.Gender

/**
 * 可勾選的性別選項
 * @property gender 性別
 * @property checked 是否選中
 */
data class CheckableGender(
    val gender: Gender,
    val checked: Boolean
) : BaseObservable()
