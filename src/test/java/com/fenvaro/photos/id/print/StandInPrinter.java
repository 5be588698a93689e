// Stand-in for the printer, a device that isn't here: the platform's print call (PrintManager.print)
// ends the job; the job and its document adapter are kept for the test to read back.
package com.fenvaro.photos.id.print;

import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The print jobs the app hands to the platform (install with @Config(shadows = StandInPrinter.class)). */
@Implements(PrintManager.class)
public class StandInPrinter {
    public static String jobName;
    public static PrintDocumentAdapter document;
    public static PrintAttributes attributes;

    @Implementation
    protected PrintJob print(String printJobName, PrintDocumentAdapter documentAdapter, PrintAttributes printAttributes) {
        jobName = printJobName;
        document = documentAdapter;
        attributes = printAttributes;
        return null;
    }
}
