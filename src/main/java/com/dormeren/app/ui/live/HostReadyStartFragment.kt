package com.dormeren.app.ui.live

import androidx.fragment.app.Fragment

/**
 * The host's ready-to-start view that BaseLiveActivity keeps (hostReadyStartView, under
 * hostReadyStartViewTag). Nothing in the tree adds it or reads more than the instance, so it holds
 * no view of its own.
 */
class HostReadyStartFragment : Fragment()
