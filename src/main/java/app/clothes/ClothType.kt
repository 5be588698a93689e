package app.clothes

/**
 * Which clothes list an item belongs to; stored by name in the ClothItem table and used as the
 * asset folder (men, women, kids). NONE marks the empty placeholder item.
 */
enum class ClothType {
    NONE,
    MEN,
    WOMEN,
    KIDS
}
