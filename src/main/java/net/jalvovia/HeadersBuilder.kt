/*
 * Collects header fields in one flat list, with each name directly followed by its value, so names
 * always sit at even indices. build copies the list into an array for Headers. removeAll drops
 * every pair whose name matches case-insensitively. Variant 1 starts with the default capacity,
 * while any other variant reserves room for 20 items.
 */
package net.jalvovia

import db.Entry
import db.EntryHandler

class HeadersBuilder(variant: Int) {

    val values: ArrayList<Any> = when (variant) {
        1 -> {
            ArrayList()
        }

        else -> {
            ArrayList(20)
        }
    }

    fun add(name: String, value: String) {
        values += name
        // Stores the string form of what sa.i_2.r0 returns for the value, right after its name.
        values += sa.i_2.r0(value).toString()
    }

    @Suppress("UNCHECKED_CAST")
    fun build(): Headers = Headers((values as ArrayList<String>).toTypedArray())

    fun removeAll(name: String) {
        var i = 0
        while (i < values.size) {
            if (name.equals(values[i] as String, ignoreCase = true)) {
                values.removeAt(i) // Remove the header field name.
                values.removeAt(i) // Remove the header field value.
                // Stepping back cancels the += 2 below, so the pair that shifted into slot i is
                // checked next. For example, [A,1,a,2,B,3] with removeAll("a") removes both of the
                // first two pairs and keeps [B,3].
                i -= 2
            }
            i += 2
        }
    }

    /**
     * Passes each entry to the handler method that matches its kind.
     */
    @Suppress("UNCHECKED_CAST")
    fun writeTo(sink: EntryHandler) {
        with(values as ArrayList<Entry>) {
            forEach {
                when (it.kind) {
                    0 -> sink.handlePrimary(it.value)
                    1 -> sink.handleSecondary(it.value)
                    else -> sink.handleOther(it.value)
                }
            }
        }
    }
}
