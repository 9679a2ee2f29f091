package speechtext.preview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by STTTemplatePreviewActivity and its template pages: the custom prompt being edited
 * ([text]), whether the visible page is the last one (the custom template), and [liveData], which
 * emits the chosen prompt when "use" is tapped so the activity closes with it.
 */
class TemplatePreviewViewModel : ViewModel() {
    var isLastItem = false
    val text = MutableLiveData("")
    val liveData = MutableLiveData<String>()

    /** The keyboard opens by itself only when the page shown is the custom (last) template. */
    val autoShowKeyboard: Boolean get() = isLastItem

    fun handleUseClickEvent() {
        liveData.value = text.value.orEmpty()
    }

    companion object {
        /** Stores the edited prompt when the keyboard hides. */
        @JvmStatic
        fun updateContent(viewModel: TemplatePreviewViewModel, content: String) {
            if (viewModel.text.value != content) viewModel.text.value = content
        }
    }
}
