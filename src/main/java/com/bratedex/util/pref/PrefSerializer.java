/*
 * Converts objects to and from Base64 text using Java serialization, so that PrefStore can keep
 * arrays as string preferences. In both directions a failure prints the stack trace and returns
 * null instead of throwing.
 */
package com.bratedex.util.pref;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class PrefSerializer
{

    public static String serialize(Object i)
    {
        try
        {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ObjectOutputStream so = new ObjectOutputStream(bo);
            so.writeObject(i);
            so.flush();
            byte[] serializedObject = bo.toByteArray();
            // Base64.DEFAULT breaks long output into lines; decode accepts those line breaks, so a
            // round trip still works.
            return Base64.encodeToString(serializedObject, Base64.DEFAULT);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> T deserialize(String serializedObject, Class<T> castClass)
    {
        try
        {
            byte [] data = Base64.decode(serializedObject.getBytes(), Base64.DEFAULT);
            ByteArrayInputStream bi = new ByteArrayInputStream(data);
            ObjectInputStream si = new ObjectInputStream(bi);
            // A payload of another type fails the cast with a ClassCastException, which is caught,
            // so the caller sees null; a null input string also ends in null.
            return castClass.cast(si.readObject());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

}
