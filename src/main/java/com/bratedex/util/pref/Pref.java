/*
 * Static facade over one SharedPreferences-backed PrefStore. init wraps the application's default
 * shared preferences in a PrefStore kept under the "" key of the stores map, and records the
 * commit mode that PrefStore reads on every write. Each typed getter and setter first runs
 * checkInitialized, which throws until init has run, and then forwards to that single store. The
 * put/get alias methods reach the store only through those getters and setters, so they get the
 * same check. Calling init again replaces the map and the store, and with it the store's editor.
 */
package com.bratedex.util.pref;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.HashMap;
import java.util.List;

/**
 * Static access to a SharedPreferences store.
 *
 * Call Pref.init(Context, int) once, e.g. in the onCreate method of your application class,
 * before using any of the getters and setters.
 */
public class Pref
{

        /**
         * Unchecked, so callers of the getters and setters need no throws clause; checkInitialized
         * raises it whenever init has not run yet.
         */
        protected static class PrefCompatNotInitedException extends RuntimeException
        {

            public PrefCompatNotInitedException()
            {
                super("PrefCompat not initialized. Use PrefCompat.init(this) in your application");
            }
        }


        //---------------------------------------------------
        // Settings

        public static int commitMode;


        //---------------------------------------------------
        // Store

        static HashMap<String, PrefStore> stores;

        /**
         * Holds the application context rather than the one passed in, so the static field does
         * not keep an Activity alive; it is also one of the three things checkInitialized tests.
         */
        static Context appContext;


        //---------------------------------------------------
        // Init

        public static void init(Context context, int commitMode, int version)
        {
            // Fails early with a clear message, since getApplicationContext on a null context
            // would otherwise throw a bare NullPointerException.
            if(context == null)
                throw new NullPointerException("PrefCompat.init called will null context");

            appContext = context.getApplicationContext();

            // A fresh map on every init, so a second init discards the earlier store; only the ""
            // entry is ever put here, and every accessor reads that key.
            stores = new HashMap<String, PrefStore>();
            stores.put("", new PrefStore(PreferenceManager.getDefaultSharedPreferences(appContext)));
            // PrefStore.commitEditor reads this on each write: 1 means apply (asynchronous, always
            // reports true), and any other value means commit (synchronous, reports the real
            // result).
            Pref.commitMode = commitMode;
        }

        public static void init(Context context, int commitMode)
        {
            init(context, commitMode, 6);
        }

        protected static void checkInitialized()
        {
            // Passes only after init has set the context, the map and its "" store; any other
            // state throws here, before a null store could be dereferenced.
            if(appContext == null || stores == null || stores.get("") == null)
                throw new PrefCompatNotInitedException();
        }


        //---------------------------------------------------
        // String

        public static boolean setString(String name, String value)
        {
            checkInitialized();
            // PrefStore writes a null value as an empty string, so getString then returns ""
            // rather than null.
            return stores.get("").putString(name, value);
        }

        public static String getString(String name)
        {
            checkInitialized();
            // A missing key reads as "", through PrefStore's default.
            return stores.get("").getString(name);
        }

        public static String getStringOrDefault(String name, String defaultValue)
        {
            checkInitialized();
            return stores.get("").getStringOrDefault(name, defaultValue);
        }


        //---------------------------------------------------
        // Integer

        public static boolean setInt(String name, Integer value)
        {
            checkInitialized();
            return stores.get("").putInt(name, value);
        }

        public static Integer getInt(String name)
        {
            checkInitialized();
            // A missing key reads as -1, the same value PrefStore writes for a null Integer, so a
            // stored null and an absent key look alike.
            return stores.get("").getInt(name);
        }

        public static Integer getIntOrDefault(String name, Integer defaultValue)
        {
            checkInitialized();
            return stores.get("").getIntOrDefault(name, defaultValue);
        }


        //---------------------------------------------------
        // Boolean

        public static boolean setBoolean(String name, Boolean value)
        {
            checkInitialized();
            return stores.get("").putBoolean(name, value);
        }

        public static Boolean getBoolean(String name)
        {
            checkInitialized();
            // A missing key reads as false.
            return stores.get("").getBoolean(name);
        }

        public static Boolean getBooleanOrDefault(String name, Boolean defaultValue)
        {
            checkInitialized();
            return stores.get("").getBooleanOrDefault(name, defaultValue);
        }


        //---------------------------------------------------
        // Long

        public static boolean setLong(String name, Long value)
        {
            checkInitialized();
            return stores.get("").putLong(name, value);
        }

        /**
         * Longs have only this defaulting getter; defaultValue comes back when the key is absent.
         */
        public static Long getLong(String name, Long defaultValue)
        {
            checkInitialized();
            return stores.get("").getLongOrDefault(name, defaultValue);
        }


        //---------------------------------------------------
        // StringList

        public static boolean setStringList(String name, List<String> value)
        {
            checkInitialized();
            // The list is kept as a Base64 string of a serialized String array, so contains
            // reports the key as present and getString on it returns that text.
            return stores.get("").putStringList(name, value);
        }

        public static List<String> getStringList(String name)
        {
            checkInitialized();
            // Returns a new mutable ArrayList; an absent, empty or unreadable entry gives an empty
            // list.
            return stores.get("").getStringList(name);
        }

        public static List<String> getStringListOrDefault(String name, List<String> defaultValue)
        {
            checkInitialized();
            return stores.get("").getStringListOrDefault(name, defaultValue);
        }


        //---------------------------------------------------
        // IntegerList

        public static boolean setIntList(String name, List<Integer> value)
        {
            checkInitialized();
            return stores.get("").putIntList(name, value);
        }

        public static List<Integer> getIntList(String name)
        {
            checkInitialized();
            return stores.get("").getIntList(name);
        }


        //---------------------------------------------------
        // put/get names used by the filter screens; they go to the same store as the setters above

        public static boolean putString(String name, String value)
        {
            // No checkInitialized is needed here because setString runs it; the other aliases work
            // the same way.
            return setString(name, value);
        }

        public static boolean putInteger(String name, Integer value)
        {
            return setInt(name, value);
        }

        public static Integer getInteger(String name)
        {
            return getInt(name);
        }

        public static boolean putBoolean(String name, Boolean value)
        {
            return setBoolean(name, value);
        }

        public static boolean putStringList(String name, List<String> value)
        {
            return setStringList(name, value);
        }

        public static boolean putIntegerList(String name, List<Integer> value)
        {
            return setIntList(name, value);
        }

        public static List<Integer> getIntegerList(String name)
        {
            return getIntList(name);
        }


        //---------------------------------------------------
        // Helpers

        public static boolean contains(String name)
        {
            checkInitialized();
            return stores.get("").contains(name);
        }

        public static void remove(String name)
        {
            checkInitialized();
            // The boolean result of PrefStore.remove is dropped, so callers cannot tell whether
            // the write succeeded.
            stores.get("").remove(name);
        }

        public static void clear()
        {
            checkInitialized();
            // Clearing ignores commitMode, because PrefStore always applies the clear
            // asynchronously.
            stores.get("").clear();
        }

}
