// Stand-in for the drake BRV library, which no registry serves here: only the members this app calls.
package com.drake.brv

enum class DividerOrientation { VERTICAL, HORIZONTAL }
