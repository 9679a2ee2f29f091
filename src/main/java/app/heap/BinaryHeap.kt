/*
 * Keeps HeapNode objects as a binary min-heap in a growable array, ordered by the nodes' own
 * comparison operators. Each node records its array index and owning heap, so removeAt can take
 * out any node by position. add appends and calls siftUp. removeAt swaps the target with the last
 * slot, then moves the replacement up or down. swap is the only place that moves nodes, and it
 * keeps their index fields in step.
 */
package app.heap

import core.HeapContainer
import core.HeapNode

open class BinaryHeap {

    /**
     * Count of occupied slots; slots at size and above are null.
     */
    @Volatile
    private var size: Int = 0

    var nodes: Array<HeapNode?>? = null

    fun add(node: HeapNode) {
        // The cast needs the runtime object to be a HeapContainer.
        node.heap = this as HeapContainer

        if (nodes == null) {
            // Capacity starts at 4 and doubles when full. For example, the fifth add grows the
            // array from 4 to 8.
            nodes = arrayOfNulls(4)
        } else if (size >= nodes!!.size) {
            nodes = nodes!!.copyOf(size * 2)
        }

        nodes!![size] = node
        node.index = size
        size++
        siftUp(node.index)
    }

    fun removeAt(index: Int): HeapNode {
        val array = nodes!!
        // size is decremented first, so freeIndex is the last occupied slot, and the target ends
        // up at array[size] to be returned.
        val freeIndex = --size

        if (index < freeIndex) {
            swap(index, freeIndex)
            val parentIndex = (index - 1) / 2

            // The node moved in from the end goes up if it is smaller than its parent, otherwise
            // down. For example, index 5 has parent (5-1)/2 = 2.
            if (index > 0 && array[index]!! < array[parentIndex]!!) {
                swap(index, parentIndex)
                siftUp(parentIndex)
                return array[size]!!.also {
                    it.heap = null
                    it.index = -1
                    array[size] = null
                }
            }

            var current = index
            while (true) {
                val left = current * 2
                val right = left + 1

                // right is 2i+1, the first child, and left+2 is 2i+2, the second. For example,
                // current 1 has children 3 and 4. With no first child the loop stops, and
                // otherwise the smaller child is chosen.
                if (right >= size) break

                val swap = if (left + 2 < size && array[left + 2]!! < array[right]!!) left + 2 else right

                if (array[current]!! <= array[swap]!!) break

                swap(current, swap)
                current = swap
            }
        }

        // Also reached directly when the target was already the last slot, so no reordering is
        // needed. The node is detached by clearing its heap, index and slot.
        return array[size]!!.also {
            it.heap = null
            it.index = -1
            array[size] = null
        }
    }

    fun siftUp(index: Int) {
        var currentIndex = index

        while (currentIndex > 0) {
            val array = nodes!!
            val parentIndex = (currentIndex - 1) / 2
            val parentNode = array[parentIndex]!!
            val currentNode = array[currentIndex]!!

            // Equal keys stop the climb, so ties never swap.
            if (parentNode <= currentNode) break

            swap(currentIndex, parentIndex)
            currentIndex = parentIndex
        }
    }

    fun swap(current: Int, parent: Int) {
        val array = nodes!!
        val tempNode = array[parent]!!
        val currentNode = array[current]!!

        array[current] = tempNode
        array[parent] = currentNode

        tempNode.index = current
        currentNode.index = parent
    }
}
