/*
 * Mixes static helpers for rectangles, paths, classpath resources and deleting text around emoji
 * spans with small instance callbacks that mostly delegate or do nothing. Rectangles round-trip
 * through formatRect and parseRect as four comma-separated integers. deleteSpansAtSelection first
 * widens a range around a collapsed cursor, by chars or by code points. It deletes only when that
 * range overlaps an emoji span. getResourceAsStream routes every failure through sneakyThrow, so
 * callers see the original exception unchecked.
 */
package gallery.util;

import androidx.emoji2.text.EmojiSpan;

import app.editor.resources.PreloadController;

import androidx.fragment.app.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.inputmethod.InputConnection;

import kotlin.jvm.internal.Intrinsics;

import com.fenvaro.photos.gallery.data.bean.VideoItem;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MediaUtils {
    // Selects which variant of the shared callbacks this instance implements.
    public final int kind;

    public static MediaUtils cachedInstance;
    public static MediaUtils cachedAltInstance;

    public MediaUtils(int kind) {
        this.kind = kind;
    }

    /**
     * Writes left, top, right, bottom without spaces, the layout parseRect reads back;
     * Rect(1,2,3,4) becomes "1,2,3,4", and a null rect gives null.
     */
    public static String formatRect(Rect rect) {
        if (rect != null) {
            return "" + rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom;
        }
        return null;
    }

    /**
     * The path holds one straight segment from the start point to the end point, with no closing
     * line.
     */
    public static Path createLinePath(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    /**
     * Returns false and leaves the text alone when the editable is null, either length is
     * negative, there is no selection, or the selection is not a bare cursor. Otherwise it builds
     * a range beforeLength back and afterLength forward, grows it to cover every emoji span it
     * overlaps, and deletes it. It returns true only when at least one span was found.
     */
    public static boolean deleteSpansAtSelection(InputConnection inputConnection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        if (editable == null || beforeLength < 0 || afterLength < 0) {
            return false;
        }
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        if (selectionStart == -1 || selectionEnd == -1) {
            return false;
        }
        if (selectionStart != selectionEnd) {
            return false;
        }
        int end;
        // In code-point mode a surrogate pair counts as one step, and any unpaired surrogate on
        // the way makes the whole call return false.
        if (inCodePoints) {
            int length = editable.length();
            int max = Math.max(beforeLength, 0);
            // Steps back over max code points; -1 marks a broken surrogate pair.
            findStart:
            {
                // Example: text "a" plus an emoji pair, cursor 3, beforeLength 1. Index 2 is the
                // low half, so expectHigh is set. Index 1 is the high half, so max drops to 0 and
                // the start settles at 1, covering the pair.
                if (selectionStart >= 0 && length >= selectionStart && max >= 0) {
                    brokenStart:
                    while (true) {
                        boolean expectHigh = false;
                        while (true) {
                            if (max == 0) {
                                break findStart;
                            }
                            // Walking past index 0 clamps the start to 0, except when a low
                            // surrogate is still waiting for its high half.
                            if (--selectionStart < 0) {
                                if (expectHigh) {
                                    break brokenStart;
                                }
                                selectionStart = 0;
                                break findStart;
                            }
                            char charAt = editable.charAt(selectionStart);
                            if (expectHigh) {
                                if (!Character.isHighSurrogate(charAt)) {
                                    break brokenStart;
                                }
                                max--;
                                break;
                            }
                            if (!Character.isSurrogate(charAt)) {
                                max--;
                                continue;
                            }
                            if (Character.isHighSurrogate(charAt)) {
                                // A high surrogate reached before any low half in this walk is
                                // unpaired, so the walk fails.
                                break brokenStart;
                            }
                            expectHigh = true;
                        }
                    }
                }
                // Reached only after a broken pair or when the cursor lies outside the text; -1
                // makes the method return false below.
                selectionStart = -1;
            }
            int length2 = editable.length();
            int max2 = Math.max(afterLength, 0);
            end = length2;
            // Steps forward over max2 code points; -1 marks a broken surrogate pair.
            findEnd:
            {
                if (selectionEnd >= 0 && length2 >= selectionEnd && max2 >= 0) {
                    brokenEnd:
                    while (true) {
                        boolean expectLow = false;
                        while (true) {
                            if (max2 == 0) {
                                end = selectionEnd;
                                break findEnd;
                            }
                            // Running off the end keeps end at the text length set above, unless a
                            // high surrogate still lacks its low half.
                            if (selectionEnd >= length2) {
                                if (expectLow) {
                                    break brokenEnd;
                                }
                                break findEnd;
                            }
                            char charAt2 = editable.charAt(selectionEnd);
                            if (expectLow) {
                                if (!Character.isLowSurrogate(charAt2)) {
                                    break brokenEnd;
                                }
                                max2--;
                                selectionEnd++;
                                break;
                            }
                            if (!Character.isSurrogate(charAt2)) {
                                max2--;
                                selectionEnd++;
                                continue;
                            }
                            if (Character.isLowSurrogate(charAt2)) {
                                break brokenEnd;
                            }
                            // Step past the high half and demand a low half next, so the pair is
                            // used up as one code point.
                            selectionEnd++;
                            expectLow = true;
                        }
                    }
                }
                end = -1;
            }
            if (selectionStart == -1 || end == -1) {
                return false;
            }
        } else {
            // Char mode clamps to the text bounds: cursor 2 with beforeLength 5 gives start 0, and
            // end never passes the text length.
            selectionStart = Math.max(selectionStart - beforeLength, 0);
            end = Math.min(selectionEnd + afterLength, editable.length());
        }
        // Each overlapping emoji span widens the range to its full extent so no emoji is cut in
        // half; range 4..5 with a span at 3..6 becomes 3..6.
        EmojiSpan[] spans = editable.getSpans(selectionStart, end, EmojiSpan.class);
        if (spans != null && spans.length > 0) {
            for (EmojiSpan span : spans) {
                selectionStart = Math.min(editable.getSpanStart(span), selectionStart);
                end = Math.max(editable.getSpanEnd(span), end);
            }
            // getSpanStart and getSpanEnd report -1 for a span no longer attached, so the bounds
            // are clamped again before deleting.
            int max3 = Math.max(selectionStart, 0);
            int min = Math.min(end, editable.length());
            // Wrapping the delete in a batch edit lets the input connection treat it as one
            // change.
            inputConnection.beginBatchEdit();
            editable.delete(max3, min);
            inputConnection.endBatchEdit();
            return true;
        }
        return false;
    }

    /**
     * Uses this class's loader, or the system loader when there is none. A missing resource gives
     * null. Caching is switched off on the connection so every call opens the resource afresh. A
     * null path fails the Kotlin not-null check, and that failure, like an IOException, is
     * rethrown unchanged.
     */
    public static InputStream getResourceAsStream(String str) {
        try {
            Intrinsics.checkNotNullParameter(str, "path");
            ClassLoader classLoader = MediaUtils.class.getClassLoader();
            if (classLoader == null) {
                return ClassLoader.getSystemResourceAsStream(str);
            }
            URL resource = classLoader.getResource(str);
            if (resource == null) {
                return null;
            }
            URLConnection openConnection = resource.openConnection();
            openConnection.setUseCaches(false);
            return openConnection.getInputStream();
        } catch (Throwable e) {
            // sneakyThrow never returns; throwing its declared result only satisfies the
            // compiler's flow check.
            throw sneakyThrow(e);
        }
    }

    /**
     * Accepts exactly four comma-separated integers with no spaces. Split limit -1 keeps trailing
     * empty parts, so "1,2,3," still counts four parts and then fails to parse. Null input, a
     * wrong part count or a bad number all give null; the last also prints a stack trace.
     */
    public static Rect parseRect(String str) {
        List parts;
        Rect rect = null;
        if (str != null) {
            parts = Arrays.asList(str.split(",", -1));
            if (parts.size() == 4) {
                try {
                    int left = Integer.parseInt((String) parts.get(0));
                    int top = Integer.parseInt((String) parts.get(1));
                    int right = Integer.parseInt((String) parts.get(2));
                    int bottom = Integer.parseInt((String) parts.get(3));
                    rect = new Rect(left, top, right, bottom);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return rect;
    }

    public Set getEmptySet() {
        return Collections.emptySet();
    }

    public Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    public Object apply(Object obj) {
        return obj;
    }

    public Bitmap createEmptyBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    public void recycleBitmap(Bitmap bitmap) {
        bitmap.recycle();
    }

    public void onProgress(int progress) {
    }

    /**
     * Non-VideoItem arguments throw ClassCastException. A null argument passes the cast but fails
     * the not-null checks before equals runs.
     */
    public boolean areVideoItemsEqual(Object obj, Object other) {
        VideoItem videoItem = (VideoItem) obj;
        VideoItem otherItem = (VideoItem) other;
        Intrinsics.checkNotNullParameter(videoItem, "videoItem");
        Intrinsics.checkNotNullParameter(otherItem, "");
        return videoItem.equals(otherItem);
    }

    public void onReset() {
    }

    /**
     * Creates the PreloadController on first call and stores it in that class's static field.
     * Later calls return the same object.
     */
    public synchronized PreloadController getSharedInstance() {
        if (PreloadController.instance == null) {
            PreloadController.instance = new PreloadController();
        }
        PreloadController preloadController = PreloadController.instance;
        Intrinsics.checkNotNull(preloadController);
        return preloadController;
    }

    /**
     * Flag 64 is GET_SIGNATURES, so the returned info carries the named package's signatures; an
     * unknown package name throws NameNotFoundException.
     */
    public Signature[] getSignatures(PackageManager packageManager, String str) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(str, 64).signatures;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates as is.
        throw (T) thrown;
    }
}
