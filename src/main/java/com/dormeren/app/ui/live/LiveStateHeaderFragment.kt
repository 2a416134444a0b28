package com.dormeren.app.ui.live

import androidx.fragment.app.Fragment

/**
 * The live room's state header that BaseLiveActivity keeps (liveStateHeader, under
 * liveStateHeaderTag). Nothing in the tree adds it or reads more than the instance, so it holds
 * no view of its own.
 */
class LiveStateHeaderFragment : Fragment()
