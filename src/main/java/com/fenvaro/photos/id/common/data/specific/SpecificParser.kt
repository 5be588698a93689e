/*
 * Inflates an XML resource into a Specifications tree. Each start tag's name is turned into a
 * class, created through its (Context, AttributeSet) constructor and added to the root. inflate
 * walks the pull parser, requires the root to be a Specifications at depth 1, and rejects anything
 * deeper than 3. When a category has childrenInherit set, inflate copies that category's key and
 * title resource onto the ID photos inside it. createSpecific resolves short names against this
 * class's package and caches constructors per class name, shared by every parser instance.
 */
package com.fenvaro.photos.id.common.data.specific

import android.content.Context
import android.content.res.XmlResourceParser
import android.util.AttributeSet
import android.util.Xml
import android.view.InflateException
import java.io.IOException
import java.lang.reflect.Constructor
import java.util.Arrays
import java.util.HashMap
import java.util.regex.Pattern
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class SpecificParser(private val context: Context) {

    fun inflate(resource: Int): Specifications? {
        var result: Specifications? = null
        // Shared by every constructor call. attrs comes from the parser itself, so at each start
        // tag it exposes that tag's attributes.
        val args = arrayOfNulls<Any>(2)
        args[0] = this.context
        val parser: XmlResourceParser = this.context.resources.getXml(resource)
        val attrs = Xml.asAttributeSet(parser)

        args[1] = attrs
        try {
            var eventType = parser.next()
            var childEnabled = false
            var key: String? = null
            var titleRes = 0

            // 1 is XmlPullParser.END_DOCUMENT.
            while (eventType != 1) {
                // Leaving a category switches inheritance off, so ID photos after its end tag get
                // no category.
                if (childEnabled && SpecificCategory::class.java.simpleName == parser.name) {
                    if (eventType == XmlPullParser.END_TAG) {
                        childEnabled = false
                    }
                }

                when (eventType) {
                    XmlPullParser.START_TAG -> {
                        val depth = parser.depth
                        val element = createSpecific(parser.name, args)
                        if (element is Specifications) {
                            // A Specifications tag anywhere but the root is rejected.
                            if (depth != 1) {
                                throw InflateException("Root tag should be <Specifications>.")
                            }
                            result = element
                        }

                        // Any tag that comes before the root is set, or that lies deeper than 3,
                        // ends inflation with the InflateException below. The root itself is also
                        // handed to addSpecific.
                        if (depth <= 3 && result != null) {
                            if (element is SpecificCategory) {
                                // A category with childrenInherit false clears the flag, so ID
                                // photos inside it keep no category.
                                childEnabled = element.childrenInherit
                                key = element.key
                                titleRes = element.titleRes
                            }

                            if (childEnabled && element is SpecificIDPhoto) {
                                element.categoryKey = key
                                element.categoryRes = titleRes
                            }

                            result.addSpecific(element.javaClass, element)
                        } else {
                            throw InflateException("Please make sure the level does not exceed 3[1-3].")
                        }

                        eventType = parser.next()
                    }

                    else -> {
                        eventType = parser.next()
                    }
                }
            }
        } catch (e: XmlPullParserException) {
            throw InflateException(e)
        } catch (e: IOException) {
            // positionDescription adds where in the XML the read failed.
            throw InflateException(parser.positionDescription, e)
        } finally {
            // Closes the resource parser both on success and on every exception.
            parser.close()
        }

        return result
    }

    private fun createSpecific(name: String, args: Array<Any?>): Specific<*> {
        // A name of the form "a.b..." is used as is. A short name is resolved in this parser's
        // package, so "SpecificPaper" becomes
        // com.fenvaro.photos.id.common.data.specific.SpecificPaper.
        val className = if (qualifiedNamePattern.matcher(name).matches()) {
            name
        } else {
            "$packageName.$name"
        }

        return try {
            // Class lookup and getConstructor run once per full class name; the map lives in the
            // companion, so later parsers reuse it.
            if (!constructorCache.containsKey(className)) {
                val clazz = context.classLoader.loadClass(className)
                // getConstructor finds only a public constructor taking exactly (Context,
                // AttributeSet). A class without one raises NoSuchMethodException, which becomes
                // the first InflateException below.
                constructorCache[className] = clazz.getConstructor(*constructorParamTypes)
            }

            // Each call gets its own copy of the argument array.
            constructorCache[className]!!.newInstance(*Arrays.copyOf(args, args.size)) as Specific<*>
        } catch (e: NoSuchMethodException) {
            throw InflateException("Error inflating class $className", e)
        } catch (e: ClassNotFoundException) {
            throw InflateException("No such class: $className", e)
        } catch (e: Exception) {
            e.printStackTrace()
            throw InflateException("While create instance of$className", e)
        }
    }

    companion object {
        private val packageName = SpecificParser::class.java.`package`?.name
        /**
         * Needs letters, a dot, then letters at the start, as in "com.x"; a name without a dot
         * does not match.
         */
        private val qualifiedNamePattern =  Pattern.compile("^([a-zA-Z]+[.][a-zA-Z]+)[.]*.*")
        private val constructorParamTypes =  arrayOf(Context::class.java, AttributeSet::class.java)
        private val constructorCache = HashMap<String, Constructor<*>>()
    }
}
