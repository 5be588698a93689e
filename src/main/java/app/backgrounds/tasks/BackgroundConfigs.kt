package app.backgrounds.tasks

import android.content.Context
import android.util.Xml
import android.view.InflateException
import com.fenvaro.photos.id.R
import com.fenvaro.photos.id.common.data.bean.BackgroundColor
import com.fenvaro.photos.id.common.data.bean.BackgroundConfigParser
import java.lang.reflect.Constructor
import org.xmlpull.v1.XmlPullParser

/**
 * The editor's background colours, read from res/xml/background_colors.xml: each tag below the
 * root names its class (a short name is taken in BackgroundConfigParser's package) and is built
 * by its (Context, AttributeSet) constructor, in the order of the file.
 */
fun parseBackgroundConfigs(context: Context): List<BackgroundColor> {
    val parser = context.resources.getXml(R.xml.background_colors)
    val attrs = Xml.asAttributeSet(parser)
    val colors = ArrayList<BackgroundColor>()
    try {
        var eventType = parser.next()
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG && parser.depth > 1) {
                val name = parser.name
                val className =
                    if (BackgroundConfigParser.packagePattern.matcher(name).matches()) name
                    else "${BackgroundConfigParser.packageName}.$name"
                val constructor = BackgroundConfigParser.constructorCache.getOrPut(className) {
                    context.classLoader.loadClass(className)
                        .getConstructor(*BackgroundConfigParser.constructorSignature)
                } as Constructor<*>
                colors.add(constructor.newInstance(context, attrs) as BackgroundColor)
            }
            eventType = parser.next()
        }
    } catch (e: ReflectiveOperationException) {
        throw InflateException(parser.positionDescription, e)
    } finally {
        parser.close()
    }
    return colors
}
