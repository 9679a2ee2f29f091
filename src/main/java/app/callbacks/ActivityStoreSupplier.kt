package app.callbacks

/**
 * 功能：为 STT 翻译弹窗提供所属 Activity 的 ViewModelStore（kind 0）或默认 CreationExtras。
 */
class ActivityStoreSupplier(
      val fragment: RealTimeSTTResultTranslateDialog,
    val kind: Int
) : Function0<Any?>{
    override operator fun invoke(): Any? = when (kind) {
        // Kind 0 gives the Activity's store so the dialog shares the detail page's ViewModel; any
        // other kind gives creation extras.
        0 -> fragment.requireActivity().viewModelStore
        else -> fragment.requireActivity().defaultViewModelCreationExtras
    }
}
