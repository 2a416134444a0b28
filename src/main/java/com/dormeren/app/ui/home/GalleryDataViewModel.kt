package com.dormeren.app.ui.home

import app.base.BaseViewModel

/** A view model HomeCommunityFragment holds for the gallery; nothing reads it yet, so it has no members. */
class GalleryDataViewModel : BaseViewModel()
