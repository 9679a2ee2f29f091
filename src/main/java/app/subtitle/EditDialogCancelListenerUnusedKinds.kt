// Kind 2 of app.subtitle.EditDialogCancelListener, moved here verbatim from onCancel(). No file of
// the app constructs this kind (grep `EditDialogCancelListener(`: only 1, 3, 4, 5 and 6 are). Its
// target, app.character.CharacterRepository, exists nowhere in the tree. This file is not compiled
// and stays out of the build.
package app.subtitle

import app.character.CharacterRepository

//            2 -> (target as CharacterRepository).cancel()
