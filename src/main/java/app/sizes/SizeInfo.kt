package app.sizes

/** One onboarding page (layout_onboarding): its text and its picture. */
class SizeInfo(@JvmField val textRes: Int, @JvmField val iconRes: Int)
