/*
 * Shows one LocalMedia full screen and sends the close, save and next taps to
 * PreviewClickListener, told apart by 0, 1 and 2.
 */
package com.dormeren.app.ui.post.create

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.ui.album.PreviewClickListener
import com.bumptech.glide.Glide
import com.dormeren.app.R
import com.luck.picture.lib.entity.LocalMedia

/**
 * Full-screen preview of a captured or picked item (argument "localMedia"): close goes back, save
 * copies it to the gallery, next hands it to the post editor.
 */
class CreateMediaPreviewFragment : Fragment(R.layout.fragment_create_media_preview) {

    /**
     * Read from the arguments on each access; the !! throws if localMedia is missing.
     */
    val localMedia: LocalMedia
        get() = requireArguments().getParcelable<LocalMedia>("localMedia")!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Glide.with(this) ties the load to the fragment's lifecycle; a missing image view skips
        // the load.
        view.findViewById<ImageView>(R.id.mediaDisplay)?.let { Glide.with(this).load(localMedia.path).into(it) }
        view.findViewById<View>(R.id.buttonClose)?.setOnClickListener(PreviewClickListener(this, 0))
        view.findViewById<View>(R.id.buttonSave)?.setOnClickListener(PreviewClickListener(this, 1))
        view.findViewById<View>(R.id.buttonNext)?.setOnClickListener(PreviewClickListener(this, 2))
    }
}
