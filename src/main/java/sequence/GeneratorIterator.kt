package sequence

import java.util.NoSuchElementException

/** Lazily walks the values of a [GeneratorSequence]. */
class GeneratorIterator<T : Any>(val sequence: GeneratorSequence<T>) : Iterator<T> {
    var nextValue: T? = null

    // -2: nothing computed yet, -1: value handed out, 0: no more values, 1: value ready
    var state = -2

    fun calcNext() {
        // The first call takes the initializer; every later call derives the next value from the
        // one last handed out.
        val nextValue2 = if (state == -2) {
            sequence.initializer()
        } else {
            sequence.nextStep(nextValue!!)
        }
        nextValue = nextValue2
        // A null value ends the sequence for good, because state 0 is never recomputed.
        state = if (nextValue2 == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        if (state < 0) {
            calcNext()
        }
        return state == 1
    }

    override fun next(): T {
        if (state < 0) {
            calcNext()
        }
        if (state == 0) {
            throw NoSuchElementException()
        }
        val t = nextValue as T
        state = -1
        return t
    }
}
