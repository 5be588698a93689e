/*
 * Converts TaskResponseData to and from JSON through Moshi, one field at a time. Reading matches
 * each key by its index in a fixed options list and hands the value to a per-type adapter. It
 * skips unknown keys, and after the object closes it rejects any required property that never
 * appeared. Writing emits every property under its JSON key in one fixed order, using the same
 * adapters.
 */
package com.fenvaro.ai.images.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TaskResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<TaskResponseData>() {
    /**
     * The index order here is what the when branches in fromJson rely on; for example, position 9
     * is createTime, so reordering or inserting names would route values into the wrong
     * properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("taskId", "model", "state", "param", "resultJson", "failCode", "failMsg", "costTime", "completeTime", "createTime", "updateTime")
    /**
     * This single non-null String adapter serves all five required text fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "taskId")
    /**
     * The nullable variant is shared by failCode and failMsg, which may be JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "failCode")
    /**
     * The boxed Long type lets costTime, completeTime and updateTime hold null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "costTime")
    /**
     * The primitive long type is used for the required createTime value, and a JSON null for it is
     * rejected in the read loop.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "crateTime")

    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(TaskResponseData)") }

    /**
     * Values go into nullable locals first, so presence can be checked once the whole object is
     * read. Keys may arrive in any order, and a repeated key overwrites its earlier value.
     */
    override fun fromJson(reader: JsonReader): TaskResponseData {
        reader.beginObject()
        var taskId: String? = null
        var model: String? = null
        var state: String? = null
        var param: String? = null
        var resultJson: String? = null
        var failCode: String? = null
        var failMsg: String? = null
        var costTime: Long? = null
        var completeTime: Long? = null
        var crateTime: Long? = null
        var updateTime: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For a key not in options, both name and value must be consumed, or the
                    // reader would be misaligned for the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    taskId = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails at once, naming the Kotlin
                    // property and the JSON key.
                    if (taskId == null) throw Util.unexpectedNull("taskId", "taskId", reader)
                }
                1 -> {
                    model = stringAdapter.fromJson(reader)
                    if (model == null) throw Util.unexpectedNull("model", "model", reader)
                }
                2 -> {
                    state = stringAdapter.fromJson(reader)
                    if (state == null) throw Util.unexpectedNull("state", "state", reader)
                }
                3 -> {
                    param = stringAdapter.fromJson(reader)
                    if (param == null) throw Util.unexpectedNull("param_", "param", reader)
                }
                4 -> {
                    resultJson = stringAdapter.fromJson(reader)
                    if (resultJson == null) throw Util.unexpectedNull("resultJson", "resultJson", reader)
                }
                5 -> {
                    // Optional fields accept null or absence without error.
                    failCode = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    failMsg = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    costTime = nullableLongAdapter.fromJson(reader)
                }
                8 -> {
                    completeTime = nullableLongAdapter.fromJson(reader)
                }
                9 -> {
                    // The JSON key createTime fills the crateTime local.
                    crateTime = longAdapter.fromJson(reader)
                    if (crateTime == null) throw Util.unexpectedNull("crateTime", "createTime", reader)
                }
                10 -> {
                    updateTime = nullableLongAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // A key that never appeared raises a missingProperty error, distinct from the
        // unexpectedNull one; for example, {"taskId":"a"} fails on the next check, for model.
        if (taskId == null) throw Util.missingProperty("taskId", "taskId", reader)
        if (model == null) throw Util.missingProperty("model", "model", reader)
        if (state == null) throw Util.missingProperty("state", "state", reader)
        if (param == null) throw Util.missingProperty("param_", "param", reader)
        if (resultJson == null) throw Util.missingProperty("resultJson", "resultJson", reader)
        if (crateTime == null) throw Util.missingProperty("crateTime", "createTime", reader)
        // Positional arguments follow the constructor's order, and optional fields never seen pass
        // through as null.
        return TaskResponseData(
            taskId, model, state, param, resultJson, failCode, failMsg, costTime, completeTime, crateTime, updateTime
        )
    }

    override fun toJson(writer: JsonWriter, value_: TaskResponseData?) {
        // Null input is refused, so callers that need to write null must wrap this adapter with
        // nullSafe().
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Keys are written in the same order as options, with createTime taken from crateTime.
        writer.beginObject()
        writer.name("taskId")
        stringAdapter.toJson(writer, value_.taskId)
        writer.name("model")
        stringAdapter.toJson(writer, value_.model)
        writer.name("state")
        stringAdapter.toJson(writer, value_.state)
        writer.name("param")
        stringAdapter.toJson(writer, value_.param)
        writer.name("resultJson")
        stringAdapter.toJson(writer, value_.resultJson)
        writer.name("failCode")
        nullableStringAdapter.toJson(writer, value_.failCode)
        writer.name("failMsg")
        nullableStringAdapter.toJson(writer, value_.failMsg)
        writer.name("costTime")
        nullableLongAdapter.toJson(writer, value_.costTime)
        writer.name("completeTime")
        nullableLongAdapter.toJson(writer, value_.completeTime)
        writer.name("createTime")
        longAdapter.toJson(writer, value_.crateTime)
        writer.name("updateTime")
        nullableLongAdapter.toJson(writer, value_.updateTime)
        writer.endObject()
    }
}
