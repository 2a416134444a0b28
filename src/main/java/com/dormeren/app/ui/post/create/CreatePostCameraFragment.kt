/*
 * Runs the camera page of post creation. Camera facing, flash, capture mode and recording state
 * live in observable fields that the inflated layout binds to, and click listeners set up in
 * onViewCreated toggle them. A real change of facing, a granted permission and every resume all
 * fetch the process camera provider asynchronously through bindCamera. A captured LocalMedia is
 * shown by pushing a preview fragment onto the activity's back stack above the parent fragment.
 */
package com.dormeren.app.ui.post.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import androidx.camera.view.CameraController
import com.dormeren.app.base.BaseBindingFragment
import com.dormeren.app.base.FragmentRootActivity
import com.helper.base.R
import com.luck.picture.lib.entity.LocalMedia
import app.databinding.CameraPreviewBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import app.ui.album.CreatePostTypeSetup
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import app.post.publish.PublishViewModel
import views.setupPreviewContainer

class CreatePostCameraFragment : BaseBindingFragment<CameraPreviewBinding>() {
    var cameraController: CameraController? = null
    val viewModel by activityViewModels<PublishViewModel>()
    var videoCapture: VideoCapture<Recorder>? = null
    var previewUseCase: Recording? = null
    var cameraProvider: ProcessCameraProvider? = null
    val startTimer = 600L

    /**
     * Starts at 1 and is flipped between 1 and 0 by the quaternary view. The override returns
     * early on an equal value, so re-setting the current facing does not refetch the provider;
     * only an actual change reaches bindCamera.
     */
    val cameraType = object : ObservableInt(1) {
        override fun set(value: Int) {
            if (value == get()) return
            super.set(value)
            bindCamera()
        }
    }

    /**
     * Toggled by the tertiary view. On a change to true it launches a coroutine on lifecycleScope
     * that wakes every startTimer, 600 ms. The loop ends once the flag reads false after a wake or
     * once the scope is cancelled. Setting the value it already holds launches nothing.
     */
    val inRecording = object : ObservableBoolean(false) {
        override fun set(value: Boolean) {
            if (value == get()) {
                return
            }
            super.set(value)
            if (value) {
                lifecycleScope.launch {
                    while (isActive && get()) {
                        delay(startTimer)
                    }
                }
            }
        }
    }

    /**
     * Flipped between 0 and 1 by the primary view.
     */
    val flashMode = ObservableInt(0)
    val captureMode = ObservableInt(2)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CameraPreviewBinding {
        return CameraPreviewBinding.inflate(inflater, container, false)
    }

    /**
     * Fetches the provider only when permission is granted; a denial leaves cameraProvider as it
     * was.
     */
    val permissionCallback: (Boolean) -> Unit = { granted ->
        if (granted) {
            bindCamera()
        }
    }

    val recordingCallback: (LocalMedia) -> Unit = { media ->
        openMediaPreview(media)
    }

    /**
     * The tag lookup makes this a no-op while a preview fragment already exists, so a second
     * capture does not stack another preview. Otherwise the preview is added into the activity's
     * root layout with the media under "localMedia", and this fragment's parent is hidden in the
     * same transaction. Because the transaction is on the back stack, pressing back removes the
     * preview and shows the parent again.
     */
    fun openMediaPreview(media: LocalMedia) {
        val activity = requireActivity() as FragmentRootActivity
        val containerViewId = activity.rootLayoutId
        val parent = parentFragment
        val fragmentManager = activity.supportFragmentManager
        val existing = fragmentManager.findFragmentByTag("CreateMediaPreviewFragment")
        var fragment = existing as? CreateMediaPreviewFragment

        if (existing == null) {
            fragment = CreateMediaPreviewFragment()
            fragment.arguments = bundleOf("localMedia" to media)

            // commit(true) allows state loss, so the transaction is still committed if it runs
            // after the activity has saved its state.
            fragmentManager.commit(true) {
                setCustomAnimations(
                    R.anim.activity_default_open_enter,
                    R.anim.activity_default_open_exit,
                    R.anim.activity_default_close_enter,
                    R.anim.activity_default_close_exit
                )
                parent?.let { hide(it) }
                add(containerViewId, fragment, "CreateMediaPreviewFragment")
                addToBackStack("CreateMediaPreviewFragment")
            }
        }
    }

    /**
     * getInstance returns a future, and the listener runs on the main executor, so cameraProvider
     * is written only on the main thread. Because requireContext is called here, the fragment must
     * be attached whenever this runs.
     */
    fun bindCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    /**
     * Refetches on every resume, so the provider is obtained again after the page returns from the
     * background.
     */
    override fun onResume() {
        super.onResume()
        bindCamera()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            cameraPreviewViewContainer.setupPreviewContainer()
            quaternaryView.setOnClickListener {
                cameraType.set(if (cameraType.get() == 1) 0 else 1)
            }
        }

        binding!!.viewModel = viewModel
        // Gives the layout the observable fields, so bound views refresh whenever a field's set
        // changes its value.
        binding!!.apply {
            itemCount = captureMode
            selectedIndex = flashMode
            pageIndex = cameraType
            visible = inRecording
        }
        binding!!.secondaryView.setOnClickListener {
            activity?.finish()
        }
        binding!!.tertiaryView.setOnClickListener {
            inRecording.set(!inRecording.get())
        }
        binding!!.primaryView.setOnClickListener {
            flashMode.set(if (flashMode.get() == 0) 1 else 0)
        }
        binding!!.cameraTypeSelector.apply {
            // Sets a horizontal linear layout for the capture-type selector before its adapter is
            // configured.
            linear(0)
            setup(CreatePostTypeSetup(this@CreatePostCameraFragment, 0))
        }
        // binding!!.cameraTypeSelector.i(u_2(this, 1)): an R8-shrunk listener whose target is unknown, left out (can't compile; README)

        // Observed with the view lifecycle so a recreated view does not add a second observer.
        // viewModel.mediaState (a MediaMode) observed into openMediaPreview: a LiveData of the captured LocalMedia is declared nowhere, left out (can't compile; README)
    }
}
