/*
 * Serves as the base for handlers stored in a job's state, either as its only state or as an entry
 * in its lock-free list, and lets a handler remove itself through dispose. dispose picks its path
 * from AwaitAll.STATE, and job must be assigned before dispose, getParent or toString run.
 */
package coroutine.core

import lockfree.LockFreeLinkedListNode
import lockfree.Removed

abstract class JobNode : LockFreeLinkedListNode(), DisposableHandle, Incomplete {
    lateinit var job: AwaitAll

    override fun getList(): NodeList? = null

    override fun dispose() {
        val parent = job
        while (true) {
            val parentState = AwaitAll.STATE.get(parent)
            if (parentState !is JobNode) {
                if (parentState is Incomplete && parentState.getList() != null) {
                    // Unlinks this node by replacing its successor link with a removed marker
                    while (true) {
                        val next = LockFreeLinkedListNode.NEXT.get(this)
                        // A Removed marker or a link to itself means the node is already unlinked,
                        // so nothing is done.
                        if (next is Removed) {
                            return
                        }
                        if (next === this) {
                            return
                        }
                        val nextNode = next as LockFreeLinkedListNode
                        // The marker cached on the successor is reused, so repeated removals
                        // install the same object.
                        var removed = LockFreeLinkedListNode.REMOVED_REF.get(nextNode) as Removed?
                        if (removed == null) {
                            removed = Removed(nextNode)
                            LockFreeLinkedListNode.REMOVED_REF.set(nextNode, removed)
                        }
                        do {
                            if (LockFreeLinkedListNode.NEXT.compareAndSet(this, next, removed)) {
                                nextNode.correctPrevious()
                                return
                            }
                        } while (LockFreeLinkedListNode.NEXT.get(this) === next)
                    }
                }
                return
            }
            if (parentState !== this) {
                return
            }
            val empty = CoroutineBuilders.EMPTY_STATE
            do {
                // Only a job whose whole state is this node is reset to EMPTY_STATE; if the state
                // changes first, the loop reads it again.
                if (AwaitAll.STATE.compareAndSet(parent, parentState, empty)) {
                    return
                }
            } while (AwaitAll.STATE.get(parent) === parentState)
        }
    }

    override fun isActive(): Boolean = true

    open fun getParent(): Job = job

    override fun toString(): String {
        val liveState = CoroutineBuilders.hexAddress(this)
        val jobDisplay = CoroutineBuilders.hexAddress(job)
        return "${this.javaClass.simpleName}@$liveState[job@$jobDisplay]"
    }

    abstract fun onJobCancelled(cause: Throwable?)

    abstract fun isCancelled(): Boolean
}
