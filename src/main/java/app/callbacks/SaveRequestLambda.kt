/*
 * Wraps a single call to DeleteConfirmScreen.CourseProductForm, passing the save callback and the
 * request through unchanged.
 */
package app.callbacks

import androidx.compose.runtime.Composable

import app.course.DeleteConfirmScreen
import com.dormeren.app.feat.course.entity.CreateCourseRequest

/**
 * Draws the course product form through [DeleteConfirmScreen].
 */
class SaveRequestLambda(private val onSavedRequest: (CreateCourseRequest) -> Unit, private val request: CreateCourseRequest) {
    @Composable operator fun invoke() {
        DeleteConfirmScreen.CourseProductForm(onSavedRequest, request)
    }
}
