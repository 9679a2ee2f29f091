/*
 * Returns the result activity's default ViewModel provider factory, read again on every call.
 */
package app.speechtext

import androidx.lifecycle.ViewModelProvider
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity

class AudioRecordResultFactoryLambda(private val activity: AudioRecordResultActivity) : Function0<ViewModelProvider.Factory> {
	override fun invoke() = activity.defaultViewModelProviderFactory
}
