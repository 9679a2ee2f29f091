/*
 * Returns the activity's defaultViewModelProviderFactory each time it is invoked as a lambda.
 */
package ralmevex

import com.melvovan.reccloud.ui.page.aivideo.AIVideoActivity

class ActivityViewModelFactoryLambda(private val activity: AIVideoActivity) :
	() -> Any {
	override fun invoke(): Any = activity.defaultViewModelProviderFactory
}
