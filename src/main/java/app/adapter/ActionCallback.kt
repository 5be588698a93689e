package app.adapter

/** The Kotlin callers' name for [MultiAdapter]: `ActionCallback(kind, target)`. */
typealias ActionCallback = MultiAdapter
