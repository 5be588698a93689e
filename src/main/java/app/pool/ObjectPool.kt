/*
 * Keeps up to a fixed number of objects in an array used as a stack, where size counts the filled
 * slots from index 0. acquire takes the top entry and clears its slot, while release and
 * releaseUnique push onto the top. When the pool is full, both release methods drop the object
 * instead of growing the array.
 */
package app.pool

open class ObjectPool {
    @JvmField
    var size: Int = 0

    @JvmField
    val pool: Array<Any?>

    constructor(maxSize: Int) {
        // A pool with zero or negative capacity could never hold anything, so it is rejected.
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        pool = arrayOfNulls<Any>(maxSize)
    }

    open fun acquire(): Any? {
        if (this.size > 0) {
            val valueOf: Int = this.size - 1
            val anyObject: Any = this.pool[valueOf] as Any
            // The slot is cleared so the pool holds no reference to an object it has handed out.
            this.pool[valueOf] = null
            this.size--
            return anyObject
        }
        return null
    }

    open fun release(instance: PoolEntry?) {
        // When the pool is full, the instance is silently discarded.
        if (this.size < this.pool.size) {
            this.pool[this.size] = instance
            this.size++
        }
    }

    /**
     * Scans only the filled slots, comparing by identity. It throws if the same instance is
     * already pooled, returns true when the instance is added, and returns false when the pool is
     * full.
     */
    open fun releaseUnique(instance: Any): Boolean {
        var found: Boolean = false
        val size: Int = this.size
        var i: Int = 0
        while (true) {
            if (i>=size) {
                found = false
                break
            } else if (this.pool[i] === instance) {
                found = true
                break
            } else {
                i++
            }
        }
        if (!found) {
            val size2: Int = this.size
            if (size2 < this.pool.size) {
                this.pool[size2] = instance
                this.size = size2 + 1
                return true
            }
            return false
        }
        throw IllegalStateException("Already in the pool!")
    }

    constructor() {
        // With no argument given, the capacity is 256.
        pool = arrayOfNulls<Any>(256)
    }
}
