/*
 * Page transformer that keeps every ViewPager2 page fully opaque at any scroll position.
 */
package app.filepicker

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class FadePageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        page.alpha = 1f
    }
}
