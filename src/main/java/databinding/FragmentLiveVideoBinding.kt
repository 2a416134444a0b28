package databinding

/** The video live's host holder binding (fragment_live_video: the host and speaker lists) is [app.databinding.DualListBinding]. */
typealias FragmentLiveVideoBinding = app.databinding.DualListBinding
