/*
 * Holds only shared static values: a Context/AttributeSet constructor signature, a cache map, this
 * class's package name, and a pattern for dotted prefixes.
 */
package com.fenvaro.photos.id.common.data.bean

import android.content.Context
import android.util.AttributeSet
import java.util.HashMap
import java.util.regex.Pattern

class BackgroundConfigParser {

    companion object {
        val constructorSignature = arrayOf<Class<*>>(Context::class.java, AttributeSet::class.java)
        val constructorCache = HashMap<Any, Any>()
        val packageName= BackgroundConfigParser::class.java.`package`?.name
        /**
         * For "com.fenvaro.photos", group 1 is "com.fenvaro".
         */
        val packagePattern = Pattern.compile("^([a-zA-Z]+[.][a-zA-Z]+)[.]*.*")
    }

}
