/*
 * Tests FileBeans by uniqid against a fixed list, for use as a filter predicate.
 */
package app.callbacks2

import com.melvovan.reccloud.bean.FileBean

class UniqidFilter(private val uniqids: ArrayList<String>, private val mode: Int) : (FileBean) -> Boolean {
    override fun invoke(`object`: FileBean): Boolean {
        // Every mode gives the same membership test.
        return when (mode) {
            0 -> uniqids.contains(`object`.uniqid)
            1 -> uniqids.contains(`object`.uniqid)
            else ->  uniqids.contains(`object`.uniqid)
        }
    }
}
