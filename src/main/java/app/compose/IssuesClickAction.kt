package app.compose

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.dormeren.app.feat.reportIssues.IssuesDetailsActivity
import com.dormeren.app.feat.reportIssues.entity.Issues
import com.luck.picture.lib.entity.LocalMedia

class IssuesClickAction(private val action: Int, private val context: Context, private val item: Issues){
    operator fun invoke(){
        when(action){
            // Action 0 previews the issue image; any other value opens the details screen.
            0 -> {
                // Opens a preview of the issue image
                val previewModel = pa.j_2(q1.v_2(context as Activity))
                (previewModel.b as jv.a_2).g0 = ConnectivityChecker.engine
                // Throws ClassCastException unless context is an Activity.
                previewModel.L(0, a10.r_2.u0(arrayOf(LocalMedia.a(item.img))))
            }
            else -> {
                val id = item.id
                var intent = Intent(context, IssuesDetailsActivity::class.java)
                // The receiving screen must read the id under this exact key.
                intent.putExtra("kIssuesId", id)
                context.startActivity(intent)
            }
        }
    }
}
