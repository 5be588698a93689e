/*
 * Room entity for a category whose displayed title comes from titleKey, with titleDefault as the
 * fallback text. Both title columns have non-unique indexes, so several categories may share a
 * title.
 */
package com.fenvaro.ai.images.data.vo

import android.content.Context
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import localization.localizeCategoryTitle

@Entity(
    indices = [
        Index(value = ["titleDefault"], unique = false),
        Index(value = ["titleKey"], unique = false)
    ]
)
data class Category(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long = 0,
    val titleKey: String,
    val titleDefault: String,   // fallback text
) {
    /**
     * Title resolved from [titleKey], falling back to [titleDefault].
     */
    fun getLocalizedTitle(ctx: Context): String {
        return ctx.localizeCategoryTitle(titleKey, titleDefault)
    }

}
