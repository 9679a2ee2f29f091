/*
 * Returns the result activity's ViewModel store when type is 0, and its default creation extras
 * for any other type.
 */
package app.speechtext

import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity

class AudioRecordResultViewModelLambda(private val activity: AudioRecordResultActivity, private val type: Int) : Function0<Any> {

	override fun invoke(): Any = when (type) {
		0 -> activity.viewModelStore
		else -> activity.defaultViewModelCreationExtras
	}
}
