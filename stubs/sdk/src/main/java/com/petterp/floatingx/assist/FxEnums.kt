// Stand-in for the option enums of the floating-window library (floatingx), which the registry
// does not serve; the app's own copy of the library (app/floatingx, app/floating*) switches on them.
package com.petterp.floatingx.assist

enum class FxScopeType { APP, SYSTEM, SYSTEM_AUTO }

enum class FxGravity {
    DEFAULT, LEFT_OR_TOP, LEFT_OR_CENTER, LEFT_OR_BOTTOM, RIGHT_OR_TOP, RIGHT_OR_CENTER, RIGHT_OR_BOTTOM,
    TOP_OR_CENTER, BOTTOM_OR_CENTER,
}

enum class FxAdsorbDirection { LEFT, RIGHT, LEFT_OR_RIGHT, TOP, BOTTOM, TOP_OR_BOTTOM }

enum class FxDisplayMode { Normal, ClickOnly, DisplayOnly }
