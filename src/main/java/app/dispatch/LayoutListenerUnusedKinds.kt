// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// Branches of app.dispatch.LayoutListener.onGlobalLayout moved verbatim. No file in the tree
// registers this listener with kind 0 (an ImageActivity with the photo-view attacher) or kind 3;
// app callers use kinds 1 (QuaveNiaSourceDialog), 2 (SubtitlesLangChooseView) and 4
// (LanguageSelectDialog). Each is left in LayoutListener.kt as an empty pointer branch.
// Imports removed with these branches:
//   import android.app.Activity
//   import android.content.Context
//   import android.content.ContextWrapper
//   import android.graphics.Color
//   import android.graphics.Point
//   import android.graphics.Rect
//   import android.os.Build
//   import android.view.View
//   import android.view.WindowManager
//   import com.google.android.material.navigation.NavigationView
//   import com.tencent.connect.avatar.ImageActivity
package app.dispatch

// --- from line 34 (kind 0) ---
            0 -> {
                // Everything below runs only on this first layout pass, since the listener is
                // already removed above.
                val imageActivity = target as ImageActivity
                // Removed first so the crop setup below runs once, after the first layout gives
                // the view its real size.
                imageActivity.q.viewTreeObserver.removeGlobalOnLayoutListener(this)
                val rect = imageActivity.g.a()
                imageActivity.n = rect
                val imageView = imageActivity.d_3
                imageView.cropRect = rect
                val bitmap = imageView.bitmap
                // Without a bitmap the crop rect is still set, but the matrix and the zoom limits
                // are left as they were.
                if (bitmap != null) {
                    // The display matrix values are read, changed and written back, so entries not
                    // set below (skew and perspective) keep their current values.
                    val values = FloatArray(9)
                    val matrix = imageView.displayMatrix
                    matrix.getValues(values)
                    // Scale the bitmap so that it covers the crop rectangle and center it
                    val scale = Math.max(
                        imageView.cropRect.width().toFloat() / bitmap.width,
                        imageView.cropRect.height().toFloat() / bitmap.height
                    )
                    // Centers the scaled bitmap on the crop rect; in the 800x400 case left moves
                    // 200 to the left of the rect.
                    imageView.offsetX =
                        imageView.cropRect.left - (bitmap.width * scale - imageView.cropRect.width()) / 2.0f
                    // With a 400x400 crop rect and an 800x400 bitmap the scale is max(0.5, 1) = 1,
                    // so offsetY is just the rect's top and only x is shifted.
                    val offsetY =
                        imageView.cropRect.top - (bitmap.height * scale - imageView.cropRect.height()) / 2.0f
                    // Indices: 2 = translate x, 5 = translate y, 4 = scale y, 0 = scale x
                    values[2] = imageView.offsetX
                    values[5] = offsetY
                    // Both axes get the same scale, so the bitmap keeps its aspect ratio.
                    values[4] = scale
                    values[0] = scale
                    matrix.setValues(values)
                    // Caps zoom so neither scaled side passes 2048; a 1000-wide bitmap gets at
                    // most 2.048.
                    val maxScale = Math.min(2048.0f / bitmap.width, 2048.0f / bitmap.height)
                    imageView.maxScale = maxScale
                    // Zooming below the cover scale would expose gaps inside the crop rect.
                    imageView.minScale = scale
                    // A large bitmap can have its cap below the cover scale; max is raised so min
                    // never exceeds max.
                    if (maxScale < scale) {
                        imageView.maxScale = scale
                    }
                    imageView.imageMatrix = matrix
                }
            }
// --- from line 98 (kind 3) ---
            3 -> {
                val navigationView = target as NavigationView
                val location = navigationView.tmpLocation
                // location[0] is the left and location[1] the top on screen, in pixels; the same
                // array is read for every scrim decision below.
                navigationView.getLocationOnScreen(location)
                // A top of 0 on screen means the view is drawn under the status bar.
                val behindStatusBar = location[1] == 0
                val presenter = navigationView.presenter
                // Padding is only touched when the status bar state changes, not on every layout
                // pass.
                if (presenter.isBehindStatusBar != behindStatusBar) {
                    presenter.isBehindStatusBar = behindStatusBar
                    // Only a menu with no header, sitting behind the status bar, gets the default
                    // top padding; every other case gets 0.
                    val topPadding =
                        if (presenter.headerLayout.childCount > 0 || !presenter.isBehindStatusBar) 0
                        else presenter.paddingTopDefault
                    val menuView = presenter.menuView
                    // Left and right padding are forced to 0 and the bottom padding is kept.
                    menuView.setPadding(0, topPadding, 0, menuView.paddingBottom)
                }
                // The top scrim needs both the status bar overlap and the top scrim setting.
                navigationView.setDrawTopInsetForeground(behindStatusBar && navigationView.topInsetScrimEnabled)
                val isRtl = navigationView.layoutDirection == View.LAYOUT_DIRECTION_RTL
                val left = location[0]
                // The left scrim is drawn when the view touches the screen's left edge, or sits
                // fully off screen to the left; in RTL the end setting applies there.
                navigationView.setDrawLeftInsetForeground(
                    (left == 0 || navigationView.width + left == 0) &&
                        (if (isRtl) navigationView.endInsetScrimEnabled else navigationView.startInsetScrimEnabled)
                )
                // Walk the context wrappers up to the hosting activity
                var context: Context? = navigationView.context
                var activity: Activity? = null
                // Context wrappers are walked because the view's context may not be the Activity
                // itself.
                while (context is ContextWrapper) {
                    if (context is Activity) {
                        activity = context
                        break
                    }
                    // The walk ends at the first context that is not a wrapper; if no Activity was
                    // found, activity stays null.
                    context = context.baseContext
                }
                // Without an activity, the bottom and right scrims are not updated on this pass.
                if (activity != null) {
                    // "window" is the value of Context.WINDOW_SERVICE.
                    val windowManager = activity.getSystemService("window") as WindowManager
                    val bounds: Rect
                    // From API 30 the window metrics give the bounds; before that the display's
                    // real size is used, with the origin at 0,0.
                    if (Build.VERSION.SDK_INT >= 30) {
                        bounds = windowManager.currentWindowMetrics.bounds
                    } else {
                        val display = windowManager.defaultDisplay
                        val point = Point()
                        display.getRealSize(point)
                        // Left and top stay 0, so the width and height equal the display's real
                        // size.
                        bounds = Rect()
                        bounds.right = point.x
                        bounds.bottom = point.y
                    }
                    // True when the bottom of the view lines up with the bottom of the screen.
                    val behindNavigationBar = bounds.height() - navigationView.height == location[1]
                    // A fully transparent navigation bar color skips the bottom scrim.
                    val navigationBarVisible = Color.alpha(activity.window.navigationBarColor) != 0
                    // In a 2400-high window, a 2300-high view counts as behind the navigation bar
                    // only when its top is at 100.
                    navigationView.setDrawBottomInsetForeground(
                        behindNavigationBar && navigationBarVisible && navigationView.bottomInsetScrimEnabled
                    )
                    // The right scrim is drawn when the view starts right at the right edge or
                    // ends at it; in RTL the start setting applies there.
                    navigationView.setDrawRightInsetForeground(
                        (bounds.width() == location[0] || bounds.width() - navigationView.width == location[0]) &&
                            (if (isRtl) navigationView.startInsetScrimEnabled else navigationView.endInsetScrimEnabled)
                    )
                }
            }
