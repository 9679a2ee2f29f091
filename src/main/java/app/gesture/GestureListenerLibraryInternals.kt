// Kind 11 of app.gesture.GestureListener (its onDown, onDoubleTap and onSingleTapConfirmed
// branches), moved here verbatim: it is the Material library's own BottomSheetDragHandleView
// gesture listener (obfuscated members b, I, s(5), a()), which R8 merged into the app listener.
// No file of the app creates GestureListener with kind 11, and the view's internals are not
// public, so this file stays out of the build.
package app.gesture

import com.google.android.material.bottomsheet.BottomSheetDragHandleView

            // from onDown()
            11 -> {
                (owner as BottomSheetDragHandleView).isClickable
            }
            // from onDoubleTap()
            11 -> {
                // owner must be a BottomSheetDragHandleView for this kind.
                val handle = owner as BottomSheetDragHandleView
                val bottomSheet = handle.b
                if (bottomSheet != null && bottomSheet.I) {
                    bottomSheet.s(5)
                    true
                } else {
                    // Otherwise the default double-tap handling decides the result.
                    super.onDoubleTap(e)
                }
            }
            // from onSingleTapConfirmed()
            11 -> {
                (owner as BottomSheetDragHandleView).a()
            }
