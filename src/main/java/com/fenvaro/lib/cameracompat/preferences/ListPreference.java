/*
 * Reads a list preference's entries, summaries and entry values from styled attributes, and keeps
 * its persisted string among the entry values. The constructor fills the three arrays once.
 * getValue loads the persisted string lazily, defaulting to the first entry that also appears
 * among entryValues. setValue replaces any value not in entryValues with that same fallback before
 * persisting it.
 */
package com.fenvaro.lib.cameracompat.preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import app.theme.AttrGroups;
import image.naming.ImageFileNames;

public class ListPreference extends CameraPreference {
    public final CharSequence[] entries;
    public final CharSequence[] summaries;
    public final CharSequence[] entryValues;

    public ListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, AttrGroups.sizeAttrs, 0, 0);
        TypedValue TypedValue = a.peekValue(0);
        // Index 0 counts as an entries array only when it is a resource reference; otherwise the
        // list gets one entry, the default value.
        if (TypedValue == null || TypedValue.type != TypedValue.TYPE_REFERENCE) {
            // No entries array given: fall back to the default value as the only entry
            entries = new CharSequence[1];
            entries[0] = (CharSequence) mDefaultValue;
            Log.d("ListPreference", getKey() + " mDefaultValue:" + (String) mDefaultValue);
        } else {
            entries = a.getTextArray(0);
        }
        CharSequence[] summaryArray = a.getTextArray(2);
        // Missing summary or value arrays become empty arrays, so later loops see zero length
        // instead of null.
        summaries = summaryArray == null ? new CharSequence[0] : summaryArray;
        CharSequence[] valueArray = a.getTextArray(3);
        entryValues = valueArray == null ? new CharSequence[0] : valueArray;
        int CheckValue = summaries.length;
        a.getTextArray(4);
        a.getTextArray(1);
        a.recycle();
    }

    /**
     * Returns the first entry, in entries order, that equals some entry value, or null when none
     * match; for example entries {a, b} and values {b, a} give a, and an empty entryValues gives
     * null.
     */
    public final String getFirstSupportedEntry() {
        for (int index = 0; index < entries.length; ++index) {
            for (int i = 0; i < entryValues.length; ++i) {
                if (entryValues[i].equals(entries[index])) {
                    return entries[index].toString();
                }
            }
        }
        return null;
    }

    @Override
    public final Object getValue() {
        // The persisted string is read only while mLoaded is false; after that the cached mValue
        // is returned.
        if (!mLoaded) {
            String defaultValue = getFirstSupportedEntry();
            mValue = getPersistedString(defaultValue);
            mLoaded = true;
        }
        return (String) mValue;
    }

    @Override
    public final Object onGetDefaultValue(TypedArray a, int index) {
        return a != null ? a.getString(index) : null;
    }

    @Override
    public final void setValue(Object value) {
        String v = (String) value;
        final CharSequence[] entryValues = this.entryValues;
        int i = 0, n = entryValues.length;
        int j = -1;
        for (; i < n; i++) {
            CharSequence entryValue = entryValues[i];
            int mode = ImageFileNames.mode;
            // Matches by identity or equals, so a null value matches a null entry value.
            if (entryValue == v || (entryValue != null && entryValue.equals(v))) {
                j = i;
                break;
            }
        }
        // A value missing from entryValues is replaced by the first supported entry, which may
        // itself be null, and that replacement is what gets stored and persisted.
        if (j < 0) {
            v = getFirstSupportedEntry();
        }
        mValue = v;
        persistString(v);
    }
}
