/*
 * Typed wrapper over one SharedPreferences instance. Reads go straight to the preferences with a
 * default value. Writes go through one Editor created in the constructor and are finished by
 * commitEditor according to Pref.commitMode. String and Integer lists are stored as string values
 * holding a Base64-serialized array, and are read back through getObject, which falls back to a
 * default when the text is missing, empty or cannot be deserialized.
 */
package com.bratedex.util.pref;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PrefStore
{

        //---------------------------------------------------
        // Defaults

        private static final Integer defaultInt     = -1;
        private static final Boolean defaultBoolean = false;
        private static final Long defaultLong = -1l;


        //---------------------------------------------------
        // Preferences

        private SharedPreferences prefs;
        /**
         * One editor is reused for every write; each put stages its change on it and commitEditor
         * finishes that change at once, so writes are never batched across calls.
         */
        private final SharedPreferences.Editor editor;


        //---------------------------------------------------
        // Init

        @SuppressLint("CommitPrefEdits")
        public PrefStore(SharedPreferences prefs)
        {
            this.prefs = prefs;
            this.editor = prefs.edit();
        }


        //---------------------------------------------------
        // Serialization

        private <T> T getObject(String name, Class<T> type, T defaultValue)
        {
            // Stays null until deserialization succeeds; deserialize itself already returns null
            // on failure, so the catch below is only a second guard.
            T retVal = null;

            String data = prefs.getString(name, null);
            // A missing key (null) and the "" that putString stores for a null value both skip
            // deserialization and yield the default.
            if(!TextUtils.isEmpty(data))
            {
                try
                {
                    retVal = PrefSerializer.deserialize(data, type);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            return retVal != null ? retVal : defaultValue;
        }


        //---------------------------------------------------
        // Types

        public boolean putString(String name, String value)
        {
            if(value == null) {
                // Null is written as "" rather than removing the key, so contains stays true and
                // getString returns "".
                return commitEditor(editor.putString(name, ""));
            }
            else {
                return commitEditor(editor.putString(name, value));
            }
        }

        // Commit mode 1 applies asynchronously; any other mode commits synchronously
        private boolean commitEditor(SharedPreferences.Editor editor)
        {
            if(Pref.commitMode == 1) {
                editor.apply();
                return true;
            } else {
                // commit blocks the calling thread until the data is written and reports whether
                // it succeeded; apply returns at once, so its true says nothing about the disk
                // write.
                return editor.commit();
            }
        }

        public String getString(String name)
        {
            return getStringOrDefault(name, "");
        }

        public String getStringOrDefault(String name, String defaultValue)
        {
            return prefs.getString(name, defaultValue);
        }


        public boolean putInt(String name, Integer value)
        {
            // A null Integer is written as -1, which is also what getInt returns for a missing
            // key.
            return value == null ? commitEditor(editor.putInt(name, defaultInt)) : commitEditor(editor.putInt(name, value));
        }

        public Integer getInt(String name)
        {
            return getIntOrDefault(name, defaultInt);
        }

        public Integer getIntOrDefault(String name, Integer defaultValue)
        {
            return prefs.getInt(name, defaultValue);
        }


        public boolean putBoolean(String name, Boolean value)
        {
            return commitEditor(editor.putBoolean(name, value));
        }

        public Boolean getBoolean(String name)
        {
            return getBooleanOrDefault(name, defaultBoolean);
        }

        public Boolean getBooleanOrDefault(String name, Boolean defaultValue)
        {
            return prefs.getBoolean(name, defaultValue);
        }


        public boolean putLong(String name, Long value)
        {
            return commitEditor(editor.putLong(name, value));
        }

        public Long getLongOrDefault(String name, Long defaultValue)
        {
            return prefs.getLong(name, defaultValue);
        }


        public boolean putStringList(String name, List<String> values)
        {
            // Stored as a String array; if serialization fails, putString receives null and writes
            // "", which reads back as the default.
            return putString(name, PrefSerializer.serialize(values.toArray(new String[values.size()])));
        }

        public List<String> getStringList(String name)
        {
            // Arrays.asList is fixed-size, so the result is copied into an ArrayList that callers
            // may change; missing or unreadable data gives an empty list.
            return new ArrayList<String>(Arrays.asList(getObject(name, String[].class, new String[0])));
        }

        public List<String> getStringListOrDefault(String name, List<String> defaultValue)
        {
            // The default list is turned into an array only so it can pass through getObject, and
            // it is copied again, so the caller gets a new list and not the default instance.
            return new ArrayList<String>(Arrays.asList(getObject(name, String[].class, defaultValue.toArray(new String[defaultValue.size()]))));
        }


        public boolean putIntList(String name, List<Integer> values)
        {
            return putString(name, PrefSerializer.serialize(values.toArray(new Integer[values.size()])));
        }

        public List<Integer> getIntList(String name)
        {
            // Integer[] must match what putIntList wrote; data written by putStringList fails the
            // cast and gives an empty list.
            return new ArrayList<Integer>(Arrays.asList(getObject(name, Integer[].class, new Integer[0])));
        }


        //---------------------------------------------------
        // Helpers

        public boolean contains(String name)
        {
            return prefs.contains(name);
        }

        public boolean remove(String name)
        {
            return commitEditor(editor.remove(name));
        }

        public void clear()
        {
            // Always applies asynchronously, whatever Pref.commitMode says, and returns no result.
            editor.clear().apply();
        }

}
