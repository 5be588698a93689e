/*
 * Gives callers sessions and transactions over one AppDatabase. invoke opens a named session and
 * closes it once the block finishes. runTransaction begins a deferred, immediate or exclusive
 * transaction and runs the block inside a CollectorScope. It marks the transaction successful only
 * if the block returns.
 */
package database

import flow.CollectorScope
import flow.ConnectionAccessor
import p1.N_2
import p1.O_2

internal class DatabaseRunner(
    private val database: AppDatabase,
) : O_2, ConnectionAccessor {
    override suspend fun <R> invoke(name: String, block: (DatabaseSession) -> R): R =
        database.openSession(name).use { block(it) }

    override fun getDatabase(): AppDatabase = database

    override suspend fun inTransaction(): Boolean = database.transactionHelper.inTransaction()

    override suspend fun <R> runInTransaction(mode: N_2, block: suspend CollectorScope.() -> R): R =
        runTransaction(mode, block)

    suspend fun <R> runTransaction(mode: N_2, block: suspend CollectorScope.() -> R): R {
        val helper = database.transactionHelper
        helper.inTransaction()
        when (mode) {
            N_2.DEFERRED -> helper.beginTransaction()
            N_2.IMMEDIATE -> helper.beginImmediate()
            N_2.EXCLUSIVE -> helper.beginExclusive()
        }
        try {
            val result = CollectorScope(1, this).block()
            helper.markSuccessful()
            return result
        } finally {
            // end runs even when the block throws, so an unmarked transaction is ended without
            // success.
            helper.end()
            helper.inTransaction()
        }
    }
}
