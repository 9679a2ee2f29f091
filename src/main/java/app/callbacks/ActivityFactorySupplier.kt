package app.callbacks

/**
 * 功能：为 STT 翻译弹窗提供所属 Activity 的默认 ViewModel Factory，与父页面共享 ViewModel。
 */
class ActivityFactorySupplier(
      val fragment: RealTimeSTTResultTranslateDialog
) : Function0<Any?>{
    override operator fun invoke(): Any? {
        // Uses the Activity's default factory so the ViewModel comes from the same owner as the
        // detail page.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
