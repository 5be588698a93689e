package app.util3;

import java.io.BufferedReader;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Pattern;

/**
 * The device's performance level, rated once from its memory and its fastest core (the detail
 * viewer loads its images at a size for it), and the time of the detail viewer's last max-count
 * tip. Moved out of the merged PermissionHelper (its CPU level members).
 */
public abstract class DeviceLevel {
    public static boolean levelInitialized = false;
    public static int deviceLevel = 1;
    public static long lastToastTime = 0;
    /** The cpu0, cpu1 ... folders under /sys/devices/system/cpu. */
    public static final FileFilter CPU_FILE_FILTER = file -> Pattern.matches("cpu[0-9]+", file.getName());

    /**
     * Scans from index to the first newline and parses the first run of ASCII digits found there,
     * e.g. "cpu 42 7\n" from 0 gives 42. Returns -1 if a newline or the end of data comes first.
     */
    public static int parseNumberAt(int index, byte[] data) {

        int length = data.length;
        int result = -1;
        for (int i = index; i < length; i++) {
            if (data[i] == '\n') {
                return result;
            }
            if (Character.isDigit(data[i])) {
                int end = i + 1;
                while ((end < length) && (Character.isDigit(data[end]))) {
                    end++;
                }
                // Uses the String constructor whose arguments are high byte, offset and count, so
                // this decodes bytes i to end-1 with a high byte of 0.
                String val = new String(data, 0, i, end - i);
                return Integer.parseInt(val);
            }
        }
        return result;
    }

    /**
     * Returns one more than the number in the file's first line, which must read "0-" followed by
     * digits; "0-41" gives 42. A missing file, an empty file, any other format or an IOException
     * gives -1.
     */
    public static int readCpuCount(String countPath) {

        int result = -1;
        InputStream input = null;
        try {
            input = new FileInputStream(countPath);
            BufferedReader buffer = new BufferedReader(new InputStreamReader(input));
            String versionLine = buffer.readLine();
            buffer.close();
            if (versionLine != null && versionLine.matches("0-[\\d]+$")) {
                result = Integer.valueOf(versionLine.substring(2));
                ++result;
            }
        } catch (IOException e) {
            // IGNORE
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    // IGNORE
                }
            }
        }
        return result;
    }

}
