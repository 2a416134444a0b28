/*
 * Shows the live page's camera preview. The preview container is prepared when the view is
 * created, and on each resume the process camera provider is fetched asynchronously and stored
 * once the future completes on the main executor.
 */
package com.dormeren.app.ui.post.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableInt
import com.dormeren.app.base.BaseBindingFragment
import app.databinding.CameraPreviewBinding3
import views.setupPreviewContainer

class CreatePostLiveFragment : BaseBindingFragment<CameraPreviewBinding3>() {
    var cameraProvider: ProcessCameraProvider? = null
    /**
     * Starts at 0; nothing in this class changes it.
     */
    val liveStatus = ObservableInt(0)
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CameraPreviewBinding3 {
        return CameraPreviewBinding3.inflate(inflater, container, false)
    }

    /**
     * Runs on every resume, so the provider is requested again each time the page comes back.
     * requireContext needs the fragment to be attached.
     */
    override fun onResume() {
        super.onResume()
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            cameraPreviewViewContainer.setupPreviewContainer()
            // Empty listeners make these views clickable, so taps on them are consumed instead of
            // passing through to views beneath.
            shutterView.setOnClickListener {}
            topBar.setOnClickListener {}
            controlsContainer.setOnClickListener {}
            bottomBar.setOnClickListener {}
        }
    }
}
