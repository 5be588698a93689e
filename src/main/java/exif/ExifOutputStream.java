package exif;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

/**
 * Takes a JPEG and writes it on with the EXIF tags of exifData added: the bytes written are held
 * until flush, which sets the tags (through ExifInterface, on a temporary copy) and passes the
 * tagged JPEG to the stream below.
 */
public final class ExifOutputStream extends FilterOutputStream {
    public Map<String, String> exifData;
    private final ByteArrayOutputStream jpeg = new ByteArrayOutputStream();

    public ExifOutputStream(OutputStream out, ExifHeader header) {
        super(out);
        this.exifData = header.exifData;
    }

    @Override
    public void write(int b) {
        jpeg.write(b);
    }

    @Override
    public void write(byte[] data, int offset, int length) {
        jpeg.write(data, offset, length);
    }

    @Override
    public void flush() throws IOException {
        if (jpeg.size() > 0) {
            File copy = File.createTempFile("exif", ".jpg");
            try {
                try (FileOutputStream file = new FileOutputStream(copy)) {
                    jpeg.writeTo(file);
                }
                ExifInterface exif = new ExifInterface(copy.getPath());
                for (Map.Entry<String, String> tag : exifData.entrySet()) {
                    exif.setAttribute(tag.getKey(), tag.getValue());
                }
                exif.saveAttributes();
                try (FileInputStream tagged = new FileInputStream(copy)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = tagged.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            } finally {
                copy.delete();
                jpeg.reset();
            }
        }
        out.flush();
    }
}
