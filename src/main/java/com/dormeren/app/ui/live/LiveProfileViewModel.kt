package com.dormeren.app.ui.live

import app.base.BaseViewModel

/** The live screen's extra profile model (BaseLiveActivity.extraViewModel); nothing in the tree reads more than its creation. */
class LiveProfileViewModel : BaseViewModel()
