package com.dormeren.app.ui.home

import app.base.BaseViewModel

/** An activity-scoped view model HomePrivateProfileFragment holds; nothing reads it yet, so it has no members. */
class SocialViewModel : BaseViewModel()
