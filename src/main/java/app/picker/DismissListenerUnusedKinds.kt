// Kind 3 of app.picker.DismissListener, moved here verbatim. No file of the app constructs it
// (grep `DismissListener(`: only 0 Recorder, 1 PopupHelper, 2 AudioPlayer and 4 NoteDialog are);
// ralmevex.PopupHolder is internal to its file and registers its own dismissCallback as the
// listener. This file is not compiled and stays out of the build.
package app.picker

import ralmevex.PopupHolder

            3 -> {
                // The cast throws unless owner is a PopupHolder; dismissal runs through the
                // holder's own dismissCallback.
                val bindingPopup = owner as PopupHolder
                bindingPopup.dismissCallback.invoke()
            }
