/*
 * Runs one of two click handlers, picked by an integer code, with three untyped arguments. Code 0
 * reads the current text and media from two MutableStates and hands them to a ReplySubmitAction.
 * Any other code launches the medal share effect in the given coroutine scope.
 */
package app.compose

import android.content.Context
import app.challenge.ui.shareMedalEffect
import com.dormeren.app.feat.challenge.entity.ChallengeMedal
import com.luck.picture.lib.entity.LocalMedia
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ClickAction(private val action: Int, private val first: Any, private val second: Any, private val third: Any){
    operator fun invoke(){
        when(action){
            0 -> (first as ReplySubmitAction).invoke((second as MutableState<String>).value, (third as MutableState<LocalMedia?>).value)
            else -> {
                val scope = first as CoroutineScope
                val context = second as Context
                val medal = third as ChallengeMedal
                scope.launch{ shareMedalEffect(context, medal) }
            }
        }
    }
}
