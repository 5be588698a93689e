package app.portrait

import B0.u_2
import c9.p_2
import ya.e_2
import ya.g
import ya.h_2
import za.a_2

/**
 * Wraps an upstream flow; any mode other than 0, 1 or 2 wraps the collector with 12.
 */
class GuardedFlow(
    private val upstream: g,
    private val mode: Int,
) : g {

    override suspend fun b(collector: h_2) {
        when (mode) {
            0 -> upstream.b(u_2(collector, 10))
            1 -> upstream.b(u_2(collector, 11))
            2 -> {
                // The upstream is cut off by an abort carrying this token; aborts owned by others are rethrown.
                val token = Any()
                try {
                    upstream.b(
                        e_2(
                            p_2(),
                            collector,
                            token
                        )
                    )
                } catch (e: a_2) {
                    // Identity check: only the abort thrown with this call's own token ends
                    // quietly.
                    if (e.X !== token) throw e
                }
            }

            else -> upstream.b(u_2(collector, 12))
        }
    }
}
