package app.callbacks

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.dormeren.app.feat.course.CreateCourseProductActivity
import com.dormeren.app.feat.course.entity.CreateCourseRequest

import app.format.JsonUtils
import logging.Logger2

/**
 * Defines how to launch [CreateCourseProductActivity] and decode its result.
 * Passes an optional [CreateCourseRequest] and returns the updated request from that screen.
 */
class CreateCourseProductContract(private val input: CreateCourseRequest?) : ActivityResultContract<Unit, CreateCourseRequest?>() {

    /**
     * Builds an intent and attaches the given [input] or a fresh request as JSON.
     */
    override fun createIntent(context: Context, input: Unit): Intent {
        // The extra key must match the one parseResult reads and the one the launched activity
        // uses.
        val intent = Intent(context, CreateCourseProductActivity::class.java)
        // With no input, a default request is sent, so the activity always receives JSON.
        intent.putExtra("kCourse", JsonUtils.toJson(this.input ?: CreateCourseRequest()))
        return intent
    }

    /**
     * Restores [CreateCourseRequest] from result data if the activity returned one.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): CreateCourseRequest? {
        var result: CreateCourseRequest? = null
        // Cancelled results or a missing intent give null instead of an error.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            val resultJson = intent.getStringExtra("kCourse")
            resultJson?.let {
                // An empty string is skipped, leaving the result null.
                if (it.isNotEmpty()) {
                    try {
                        // Any parse failure is logged and swallowed, so malformed JSON also yields
                        // null.
                        result = JsonUtils.getGson().fromJson(it, CreateCourseRequest::class.java)
                    } catch (ex: Exception) {
                        Logger2.log("e = $ex")
                    }
                }
            }
        }
        return result
    }
}
