/*
 * Builds the attribute storage of a ClassAttributes from a list. The backing map grows from empty,
 * to a single entry, to an array-backed map as different indices appear. Each element's index
 * comes from classIndexer, looked up with the InitCoroutine class name. EMPTY is the instance
 * built from an empty list.
 */
package kotlin.attributes

import com.google.android.gms.internal.measurement.c1
import util.ArrayMapImpl
import util.AttributeArrayOwner
import util.EmptyArrayMap
import util.OneElementArrayMap

class ClassAttributes constructor(list: List<InitCoroutine>) : AttributeArrayOwner() {
    companion object {
        val classIndexer = c1(21)
        val EMPTY: ClassAttributes = ClassAttributes(listOf())
    }

    init {
        this.arrayMap = EmptyArrayMap.INSTANCE
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val attribute = iterator.next()
            // The lookup key is the class name, not anything taken from the element itself.
            val index = classIndexer.m(InitCoroutine::class.qualifiedName!!)
            val size = this.arrayMap.size
            if (size != 0) {
                if (size == 1) {
                    val current = this.arrayMap
                    // A size-one map that is not a OneElementArrayMap is reported as an
                    // IllegalStateException, with the ClassCastException as its cause.
                    val single = try {
                        current as OneElementArrayMap<*>
                    } catch (e: ClassCastException) {
                        throw IllegalStateException(
                            AttributeArrayOwner.describeTypeMismatch(current, 1, "OneElementArrayMap"),
                            e
                        )
                    }
                    val previousIndex = single.index
                    // When the index matches the stored entry, the newer element replaces it and
                    // the map stays single-entry.
                    if (previousIndex == index) {
                        this.arrayMap = OneElementArrayMap(index, attribute)
                        continue
                    }
                    // A second distinct attribute: switch to an array-backed map
                    val array = ArrayMapImpl()
                    // The array map starts with 20 slots and a count of 0. The earlier single
                    // entry is copied in first, and the new element is set after it.
                    array.data = arrayOfNulls<Any>(20)
                    array.count = 0
                    this.arrayMap = array
                    array.set(previousIndex, single.value)
                }
                this.arrayMap.set(index, attribute)
            } else {
                val current = this.arrayMap
                // A size-zero map must be the EmptyArrayMap; any other type throws.
                if (current !is EmptyArrayMap) {
                    throw IllegalStateException(AttributeArrayOwner.describeTypeMismatch(current, 0, "EmptyArrayMap"))
                } else {
                    this.arrayMap = OneElementArrayMap(index, attribute)
                }
            }
        }
    }
}
