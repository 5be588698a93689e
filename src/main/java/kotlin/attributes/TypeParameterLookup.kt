/*
 * Answers attribute lookups from a source whose type depends on kind: for kind 0 it is a list of
 * keys, and for any other kind it is a map from key to entry.
 */
package kotlin.attributes

import descriptors.TypeParameterDescriptor

class TypeParameterLookup(
    val kind: Int,
    val source: Any?
) : AttributeLookup() {
    override fun find(key: MediaLibrary): LookupEntry? =
        when (kind) {
            // Returns an entry built from the key's type parameter descriptor only when the key is
            // in the list; otherwise it returns null.
            0 -> if (key in (source as ArrayList<Any?>)) LookupEntries.forTypeParameter(key.descriptor as TypeParameterDescriptor) else null
            else -> (source as Map<*, *>)[key] as LookupEntry?
        }

    /**
     * Only kind 1 overrides these properties; kind 0 and any other value use the base values.
     */
    override val isReified: Boolean
        get() = when (kind) {
            1 -> false
            else -> super.isReified
        }

    override val isEmpty: Boolean
        get() = when (kind) {
            1 -> (source as Map<*, *>).isEmpty()
            else -> super.isEmpty
        }
}
