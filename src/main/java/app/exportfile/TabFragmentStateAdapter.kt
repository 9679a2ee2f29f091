/*
 * ViewPager2 adapter that serves pages from a list filled through addFragment. The kind set by the
 * constructor (2 for an activity host, 1 for a fragment host) does not change behaviour: every
 * branch adds to, counts or indexes the same list.
 */
package app.exportfile

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabFragmentStateAdapter : FragmentStateAdapter {

    private val kind: Int
    /**
     * Stored instances are returned as they are, so createFragment gives back the same object for
     * a given position, and a position past the end throws IndexOutOfBoundsException.
     */
    val fragments = ArrayList<Fragment>()

    constructor(fragmentActivity: FragmentActivity) : super(fragmentActivity) {
        kind = 2
    }

    // Hosted by a fragment (SttResultExportDialog, SttExportDialog); every kind behaves the same.
    constructor(fragment: Fragment) : super(fragment) {
        kind = 1
    }

    fun addFragment(fragment: Fragment) {
        when (kind) {
            0 -> fragments.add(fragment)
            1 -> fragments.add(fragment)
            else -> fragments.add(fragment)
        }
    }

    override fun getItemCount(): Int {
        return when (kind) {
            0 -> fragments.size
            1 -> fragments.size
            else -> fragments.size
        }
    }

    override fun createFragment(position: Int): Fragment {
        return when (kind) {
            0 -> fragments[position]
            1 -> fragments[position]
            else -> fragments[position]
        }
    }
}
