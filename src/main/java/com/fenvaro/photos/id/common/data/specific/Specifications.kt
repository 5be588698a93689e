/*
 * Groups other Specific objects by class under a key and optional label read from XML layout
 * attributes. The attribute constructor needs a key and fails without one, and each addSpecific
 * call appends to a per-class list. getSpecifics hands that list back cast to the requested type.
 */
package com.fenvaro.photos.id.common.data.specific

import android.content.Context
import android.os.Parcel
import android.util.AttributeSet
import com.fenvaro.photos.id.common.pb.`IxreTroPb$SpecificPb` as SpecificPb
import creators.SaveCoroutine
import com.fenvaro.photos.id.common.R

class Specifications : Specific<Unit> {
    var key3: Int = 0
    var label: String? = null
    private val specifics: HashMap<Class<*>, MutableList<Specific<*>>> = HashMap()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val ta = context.obtainStyledAttributes(
            attrs, R.styleable.Specifications, 0, 0
        )
        // Attribute index 1 holds the key, index 0 the label
        if (!ta.hasValue(1)) throw IllegalArgumentException(
            "Specifications does not have a key assigned."
        )
        // The default 0 is never used, because hasValue(1) was checked above.
        this.key3 = ta.getInt(1, 0)
        if (ta.hasValue(0)) this.label =
            ta.getString(0)
        ta.recycle()
    }

    constructor(parcel: Parcel) : super(parcel) {}

    override fun isTitleRequired(): Boolean {
        return false
    }

    /**
     * Writes nothing, so key3, label and the grouped specifics are not stored in the parcel by
     * this method.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Duplicates are kept: adding the same specific twice lists it twice.
     */
    fun addSpecific(c: Class<*>, specific: Specific<*>) {
        val list: MutableList<Specific<*>>?
        if (specifics.containsKey(c)) {
            list = specifics[c]
        } else {
            list = ArrayList()
            specifics[c] = list
        }
        list?.add(specific)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getSpecifics(c: Class<T>): List<T> {
        // The cast is unchecked, so elements are not verified to be T. If nothing was added for c,
        // the lookup is null and the cast throws.
        return specifics[c] as List<T>
    }

    constructor(proto: SpecificPb, protoEx: Unit) : super(proto) {}

    companion object {
        @JvmField
        val CREATOR = SaveCoroutine()
    }
}
