/*
 * Mirrors each typed string into both a Compose text state and a CreateCourseRequest field, with
 * kind 0 writing the title and any other kind writing the description.
 */
package app.callbacks

import androidx.compose.runtime.MutableState

import com.dormeren.app.feat.course.entity.CreateCourseRequest

/**
 * Updates course creation form fields when user input changes.
 */
class CourseFieldUpdater(
    private val kind: Int,
    private val request: CreateCourseRequest,
    private val state: MutableState<String>
) : (String) -> Unit {

    override fun invoke(value: String) {
        // Any kind other than 0, including negatives, updates the description, and both branches
        // leave state and request holding the same string.
        when (kind) {
            0 -> {
                state.value = value
                request.title = value
            }
            else -> {
                state.value = value
                request.description = value
            }
        }
    }
}
