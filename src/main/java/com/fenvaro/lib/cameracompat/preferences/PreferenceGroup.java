/*
 * Holds an ordered list of child camera preferences, possibly nested groups, and keeps no
 * persisted value of its own. Lookups by key search depth-first through nested groups, reloadValue
 * passes to every direct child (groups pass it further down), and removal works only on this
 * group's own list.
 */
package com.fenvaro.lib.cameracompat.preferences;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

public class PreferenceGroup extends CameraPreference {
    private ArrayList<CameraPreference> list = new ArrayList<CameraPreference>();

    public PreferenceGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPersistent(false);
    }

    public void addChild(CameraPreference preference) {
        list.add(preference);
    }

    /**
     * Walks children in insertion order and returns the first whose key equals key; a nested group
     * is checked before its children, so a group and a child sharing a key resolve to the group.
     * Returns null when nothing matches.
     */
    public CameraPreference findPreference(String key) {
        for (CameraPreference pref : list) {
            CameraPreference rst = null;
            PreferenceGroup prg = null;
            if (pref instanceof ListPreference) {
                rst = (ListPreference) pref;
                if (rst.getKey().equals(key)) {
                    return rst;
                }
            } else if (pref instanceof PreferenceGroup) {
                prg = (PreferenceGroup) pref;
                if (prg.getKey().equals(key)) {
                    return prg;
                }
                rst = prg.findPreference(key);
                if (rst != null) {
                    return rst;
                }
            } else {
                // instanceof is false for null, so null children fall through to this branch and
                // are skipped here.
                if(pref != null) {
                    if (pref.getKey().equals(key)) {
                        return pref;

                    }
                }
            }
        }
        return null;
    }

    public CameraPreference get(int index) {
        return list.get(index);
    }

    @Override
    public void reloadValue() {
        for (CameraPreference pref : list) {
            pref.reloadValue();
        }
    }

    public void removePreference(int index) {
        list.remove(index);
    }

    public int size() {
        return list.size();
    }

    public void removePreference(String key) {
        // findPreference may return a match from a nested group; that object is not in this list,
        // so list.remove leaves it where it is.
        CameraPreference preference = findPreference(key);
        if (preference != null) {
            list.remove(preference);
        }
    }

    public void removePreference(CameraPreference preference) {
        list.remove(preference);
    }

}
