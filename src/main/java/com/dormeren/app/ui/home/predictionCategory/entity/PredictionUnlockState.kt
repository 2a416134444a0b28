/*
 * Describes one prediction product's purchase state as read from JSON: the is_pay flag, original
 * and current price, optional PDF link, need_pdf value and image. The raw type string is turned
 * into an UnlockType singleton through predictionType.
 */
package com.dormeren.app.ui.home.predictionCategory.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey
import app.unlock.model.LoveReportUnlock
import app.unlock.model.MonthHoroscopeUnlock
import app.unlock.model.MonthReportUnlock
import app.unlock.model.NatalUnlock
import app.unlock.model.SaturnUnlock
import app.unlock.model.StonesOfSignsUnlock
import app.unlock.model.AlleriaUnlock
import app.unlock.model.TestUnlock
import unlock.UnlockType
import app.unlock.model.WeekHoroscopeUnlock

/**
 * unlocked and pdfMode hold the integers sent as is_pay and need_pdf. pdfMode falls back to 0, and
 * pdfUrl and imgUrl fall back to null.
 */
@Keep
data class PredictionUnlockState(
    @FieldKey("is_pay")
    val unlocked: Int,
    val type: String,
    @FieldKey("original_price")
    val originalPrice: Double,
    @FieldKey("price")
    val price: Double,
    @FieldKey("pdf_url")
    val pdfUrl: String? = null,
    @FieldKey("need_pdf")
    val pdfMode: Int = 0,
    @FieldKey("img")
    val imgUrl: String? = null,
) {
    /**
     * Worked out on every read and has no backing field, so Gson neither reads nor writes it. An
     * unknown string such as "tarot" falls back to TestUnlock, the same as "mbti_test".
     */
    val predictionType: UnlockType
        get() = when (type) {
            "sinastria" -> AlleriaUnlock.INSTANCE
            "mapa_astral" -> NatalUnlock.INSTANCE
            "annual_forecast" -> MonthReportUnlock.INSTANCE
            "love_report" -> LoveReportUnlock.INSTANCE
            "horoscope_weekly" -> WeekHoroscopeUnlock.INSTANCE
            "horoscope_monthly" -> MonthHoroscopeUnlock.INSTANCE
            "mbti_test" -> TestUnlock.INSTANCE
            "saturn" -> SaturnUnlock.INSTANCE
            "zodiac" -> StonesOfSignsUnlock.INSTANCE
            else -> TestUnlock.INSTANCE
        }
}
