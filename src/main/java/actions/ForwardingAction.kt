/*
 * Sends a screen's value back from its host activity as that activity's result; only kind 9 acts,
 * and other kinds ignore the value.
 */
package actions

import android.app.Activity
import android.content.Intent
import app.format.JsonUtils
import com.dormeren.app.feat.course.CreateCourseProductActivity
import com.dormeren.app.feat.course.entity.CreateCourseRequest

/**
 * Hands a screen's value back to [host]; [kind] chooses how. Kind 9 is the course form's submit
 * (ScreenContent kind 2): the course goes back to [CreateCourseProductActivity]'s caller as the
 * "kCourse" JSON extra that CreateCourseProductContract.parseResult reads, and the screen closes.
 */
class ForwardingAction(private val host: Any?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            9 -> {
                val activity = host as CreateCourseProductActivity
                // The course is serialized to JSON text for the extra; value must be a
                // CreateCourseRequest or the cast throws.
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("kCourse", JsonUtils.toJson(value as CreateCourseRequest)))
                // Closes the form once the result is set.
                activity.finish()
            }
        }
    }
}
