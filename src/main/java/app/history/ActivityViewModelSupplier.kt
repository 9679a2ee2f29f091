/*
 * Returns, as a no-argument function, the host activity's ViewModelStore for modes 0, 2 and 4, and
 * its default CreationExtras for any other mode.
 */
package app.history

/**
 * 按 mode 返回宿主 Activity 的 ViewModelStore 或默认 CreationExtras。
 */
class RealtimeSharedVmContainer(val fragment: RealtimeSttFragment, val mode: Int) : Function0<Any> {
    override fun invoke(): Any {
        // Mode 3 returns CreationExtras, and so does any value outside 0 to 4. Each call goes
        // through requireActivity, so it throws if the fragment is not attached.
        when (this.mode) {
            0 -> {
                return fragment.requireActivity().viewModelStore
            }

            1 -> return fragment.requireActivity().defaultViewModelCreationExtras
            2 -> return fragment.requireActivity().viewModelStore
            3 -> return fragment.requireActivity().defaultViewModelCreationExtras
            4 -> return fragment.requireActivity().viewModelStore
            else -> return fragment.requireActivity().defaultViewModelCreationExtras
        }
    }

}
