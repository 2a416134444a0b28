package app.ui.refresh

import android.content.Context
import android.widget.ProgressBar
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/** The pull-to-refresh and load-more indicator every SmartRefreshLayout gets by default (App): a spinner. */
class RefreshIndicator(context: Context) : SimpleComponent(ProgressBar(context)), RefreshHeader, RefreshFooter
