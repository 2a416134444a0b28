package com.dormeren.app.ui.healer.availability

import androidx.appcompat.app.AppCompatActivity

/**
 * The healer's availability screen, opened from the menu and from MainActivity's healer setup
 * check. Its callers only start it; the screen's content belongs to the healer area.
 */
class AvailabilityActivity : AppCompatActivity()
