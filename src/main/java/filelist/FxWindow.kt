package filelist

import app.callbacks2.SpaceFragment

/**
 * One open file-space window that FileManager.refreshFxWindows redraws: the space fragment whose
 * video, audio and document lists are refreshed while it is visible.
 */
data class FxWindow(val fragment: SpaceFragment)
