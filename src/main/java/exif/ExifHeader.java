package exif;

import android.graphics.Bitmap;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/** The EXIF tags a saved JPEG carries (the time it was taken), by ExifInterface tag name. */
public final class ExifHeader {
    public static final String TAG_DATE_TIME = ExifInterface.TAG_DATETIME;

    public Map<String, String> exifData = new LinkedHashMap<>();

    /** A date-time tag in EXIF's form ("yyyy:MM:dd HH:mm:ss") in the given time zone. */
    public void addDateTimeTag(String tag, long timeMillis, TimeZone zone) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US);
        format.setTimeZone(zone);
        exifData.put(tag, format.format(new Date(timeMillis)));
    }

    public void addDateTimeStampTag(String tag, long timeMillis, TimeZone zone) {
        addDateTimeTag(tag, timeMillis, zone);
    }

    /** The bitmap as a JPEG (quality 100) with these tags, written to out. */
    public void writeExif(Bitmap bitmap, OutputStream out) throws IOException {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        ExifOutputStream stream = new ExifOutputStream(out, this);
        stream.exifData = exifData;
        byte[] data = jpeg.toByteArray();
        stream.write(data, 0, data.length);
        stream.flush();
    }
}
