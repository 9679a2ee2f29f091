// Kinds 0, 2 and 3 of app.exportfile.ExportClickListener2 (onClick), moved here verbatim. No file of the
// app constructs these kinds (grep `ExportClickListener2(` in files that import it: only 1 (app/export/
// ExportTypeAdapter), 4 and 6 (app/adapter/MultiStyleAdapter2) and 5 (app/adapter/ChatAdapter) are).
// Imports below are those the moved bodies used. This file is not compiled and stays out of the build.
package app.exportfile

import app.stt.DataChangeListener
import app.textvideo.ImageAdapter
import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.http.data.speechtext.ExportType
import com.melvovan.reccloud.http.data.textvideo.VideoSceneItem

// onClick, when (mode)
    0 -> {
        val exportTypeAdapter = owner as ExportTypeAdapter
        // Stored before the full refresh so rebinding draws the new row selected and the old one
        // cleared.
        exportTypeAdapter.selectedPosition = position
        exportTypeAdapter.notifyDataSetChanged()
        exportTypeAdapter.onItemSelected?.invoke(position, item as ExportType)
    }
    2 -> {
        val imageAdapter = owner as ImageAdapter
        imageAdapter.onSceneSelected?.invoke(position, item as VideoSceneItem)
    }
    3 -> {
        val dataChangeListener = owner as DataChangeListener
        // Read before updateSelected, so the comparison sees the old index.
        val currentIndex = dataChangeListener.selectedIndex
        val newIndex = position
        // Tapping the already selected language does nothing, so the callback fires only on a real
        // change.
        if (newIndex != currentIndex) {
            // The selection is updated before the callback, so a listener reading it sees the new
            // index.
            dataChangeListener.updateSelected(position)
            dataChangeListener.onLanguageSelected?.invoke(item as LanguageBeanCreate, newIndex)
        }
    }
