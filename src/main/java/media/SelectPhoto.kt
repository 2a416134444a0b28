/*
 * The context is cast to FragmentActivity, so callers must pass one. Only the first item of the
 * returned list reaches the callback, and an empty list calls nothing.
 */
package media

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.media2.DurationFormatter
import app.media2.ListCallback
import com.luck.picture.lib.entity.LocalMedia

/** Asks for the camera and storage permissions, opens the photo picker for one photo and hands the pick to [onPicked]. */
fun selectPhoto(context: Context, onPicked: (LocalMedia) -> Unit) {
    DurationFormatter.requestCameraAndStorage(context as FragmentActivity, callBack = ListCallback { list ->
        (list.firstOrNull() as LocalMedia?)?.let(onPicked)
    })
}
