package memory

/** The choice in the memory check before a large save (app.language.picker.MemoryCheckSaver). */
interface MemoryCheckListener {
    /** Save at the chosen dpi although free memory may not suffice. */
    fun onSaveAnyway()

    /** Save at the largest lower dpi that fits in free memory. */
    fun onReduceSize()
}
