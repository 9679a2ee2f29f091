package ranges

import java.util.NoSuchElementException

/**
 * An iterator over a progression of values of type `Char`.
 * @property step the number by which the value is incremented on each step.
 */
class CharProgressionIterator(first: Char, last: Char, step: Int) : CharIterator() {
    private val step = step
    private val finalElement = last.code
    /**
     * An empty progression starts with hasNext false, so the first nextChar throws.
     */
    private var hasNext = if (step > 0) first <= last else first >= last
    /**
     * Reaching finalElement ends iteration, which assumes last is exactly reachable from first by
     * step.
     */
    private var next = if (hasNext) first.code else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextChar(): Char {
        val value = next
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value.toChar()
    }
}
