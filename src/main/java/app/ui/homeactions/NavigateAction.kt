/*
 * A callback whose kind selects one navigation or window effect. It casts obj to whatever type
 * that branch needs (a String, DisposableEffectScope, Order, ConversationItem or AlleriaOrder), so
 * passing the wrong type throws ClassCastException. Kind 1 returns the DisposableEffectResult
 * built by onDispose, and every other kind returns Unit.
 */
package app.ui.homeactions

import android.content.Context
import android.content.Intent
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectScope
import com.dormeren.app.ui.home.v2.TarotActivity
import com.dormeren.app.ui.message.IMChatActivity
import com.dormeren.app.ui.order.entity.Order
import com.dormeren.app.ui.reports.ReportOrderDetailsActivity
import com.dormeren.app.ui.alleria.AlleriaActivity
import com.dormeren.app.ui.alleria.AlleriaInfoActivity
import com.dormeren.app.ui.alleria.entity.AlleriaOrder
import app.conversation.model.ConversationItem
import app.media2.Navigator
import extensions.findActivity

class NavigateAction(
    val context: Context,
    val kind: Int,
) : (Any) -> Any? {

    override fun invoke(obj: Any): Any? {
        when (kind) {
            0 -> {
                Navigator.openUrl(context, obj as String)
            }
            1 -> {
                val scope = obj as DisposableEffectScope
                // The keep-screen-on flag is added when the effect starts and cleared on dispose
                // through the same window reference, so the screen stays on only while the caller
                // remains composed. If the window is null, neither call runs.
                val window = context.findActivity().window
                window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                return scope.onDispose {
                    window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            }
            2 -> {
                val order = obj as Order
                // The tag is checked before reportMethod, so a alleria report never reaches the
                // chat branch.
                if (order.tag == "alleria_report") {
                    val intent = Intent(context, AlleriaInfoActivity::class.java)
                    intent.putExtra("k_order_id", order.orderId)
                    context.startActivity(intent)
                } else if (order.reportMethod == "chat") {
                    // Here the order id goes under keyOrderId, but the branch above uses
                    // k_order_id, so each key must match what its target activity expects.
                    context.startActivity(Intent(context, ReportOrderDetailsActivity::class.java).putExtra("keyOrderId", order.orderId))
                } else {
                    // Otherwise open the user's mail app
                    try {
                        val intent = Intent(Intent.ACTION_MAIN)
                        intent.addCategory(Intent.CATEGORY_APP_EMAIL)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(Intent.createChooser(intent, ""))
                    } catch (e: Exception) {
                        // If starting the chooser fails, the exception is only printed and the tap
                        // has no visible result.
                        e.printStackTrace()
                    }
                }
            }
            3 -> {
                // obj is ignored, and the page is always the same fixed URL.
                Navigator.openWebViewWithOptionalTitle(context, "https://app.example/unsubscribe.html")
            }
            4 -> {
                val conversationInfo = (obj as ConversationItem).conversationInfo
                // Type 1 is a one-to-one chat, keyed by the user; others are keyed by the group
                val userID = (if (conversationInfo.conversationType == 1) conversationInfo.userID else conversationInfo.groupID)!!
                val conversationType = conversationInfo.conversationType
                val intent = Intent(context, IMChatActivity::class.java)
                intent.putExtra("chatId", userID)
                intent.putExtra("chatType", conversationType)
                context.startActivity(intent)
            }
            5 -> {
                val order = obj as AlleriaOrder
                // The whole order is passed, and its orderId is passed again as a named argument.
                context.startActivity(AlleriaActivity.createIntent(context, order, orderId = order.orderId))
            }
            else -> {
                // Every kind outside 0 to 5 lands here and expects a String. An empty question
                // opens TarotActivity without the key_question extra.
                val question = obj as String
                val intent = Intent(context, TarotActivity::class.java)
                if (question.isNotEmpty()) {
                    intent.putExtra("key_question", question)
                }
                context.startActivity(intent)
            }
        }
        return Unit
    }
}
