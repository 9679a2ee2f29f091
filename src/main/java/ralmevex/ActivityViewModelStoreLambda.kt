/*
 * On invoke, returns the activity's viewModelStore for kind 0 or 2, and its
 * defaultViewModelCreationExtras for any other kind.
 */
package ralmevex

import com.melvovan.reccloud.ui.page.aivideo.AIVideoActivity

class ActivityViewModelStoreLambda(
	private val activity: AIVideoActivity,
	private val kind: Int
) : () -> Any {
	override fun invoke(): Any {
		if (kind == 0 || kind == 2) {
			return activity.viewModelStore
		}
		return activity.defaultViewModelCreationExtras
	}
}
