/*
 * Reads an Android Rect from a JSON array of four integers in left, top, right, bottom order, so
 * [0, 10, 100, 60] gives a rect 100 wide and 50 high; toJson always throws.
 */
package com.fenvaro.photos.id.common.data.clothes

import android.graphics.Rect
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class RectJsonAdapter: JsonAdapter<Rect>() {

    @FromJson
    override fun fromJson(reader: JsonReader): Rect {
        reader.beginArray()
        // A shorter array makes nextInt throw, and a longer one makes endArray throw.
        val rect=Rect(reader.nextInt(),reader.nextInt(),reader.nextInt(),reader.nextInt())
        reader.endArray()
        return rect
    }

    // Writing a Rect is not supported.
    @ToJson
    override fun toJson(writer: JsonWriter, value: Rect?) {
        throw NullPointerException()
    }

}
