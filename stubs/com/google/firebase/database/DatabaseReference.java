// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): DatabaseReference.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A location in the database. Writes are applied to the in-memory tree at once; the returned task
 * completes right after, and value listeners hear the change on the main thread.
 */
public class DatabaseReference extends Query {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastPushTime;
    private static final int[] lastRandomChars = new int[12];

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path);
    }

    public DatabaseReference child(String pathString) {
        if (pathString == null) {
            throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        }
        return new DatabaseReference(database, FirebaseDatabase.splitPath(path, pathString));
    }

    /** A child at a new key; keys made later sort after keys made earlier. */
    public DatabaseReference push() {
        return new DatabaseReference(database, FirebaseDatabase.splitPath(path, nextPushKey()));
    }

    /** The last path segment, or null at the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** Replaces the data here with the value, mapped field by field for objects; null removes it. */
    public Task<Void> setValue(Object value) {
        Object tree = ValueMapper.toTree(value);
        database.write(path, tree);
        return completed();
    }

    /** Writes each value at its (possibly multi-segment) path below this location, as one change. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        Map<List<String>, Object> values = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            values.put(FirebaseDatabase.splitPath(java.util.Collections.<String>emptyList(), entry.getKey()),
                    ValueMapper.toTree(entry.getValue()));
        }
        database.update(path, values);
        return completed();
    }

    public Task<Void> removeValue() {
        database.write(path, null);
        return completed();
    }

    /**
     * Runs the handler on the main thread with the current data; a successful result is written
     * and onComplete then hears the outcome.
     */
    public void runTransaction(final Transaction.Handler handler) {
        database.post(new Runnable() {
            @Override
            public void run() {
                MutableData data = new MutableData(getKey(), database.read(path));
                Transaction.Result result;
                try {
                    result = handler.doTransaction(data);
                } catch (RuntimeException e) {
                    handler.onComplete(DatabaseError.fromException(e), false, null);
                    return;
                }
                if (result != null && result.isSuccess()) {
                    database.write(path, result.value);
                    handler.onComplete(null, true, new DataSnapshot(DatabaseReference.this, sortByKey(database.read(path))));
                } else {
                    handler.onComplete(null, false, new DataSnapshot(DatabaseReference.this, sortByKey(database.read(path))));
                }
            }
        });
    }

    private static Task<Void> completed() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }

    /** 8 characters of the time in milliseconds, then 12 random ones, counted up within a millisecond. */
    private static synchronized String nextPushKey() {
        long now = System.currentTimeMillis();
        boolean sameTime = now == lastPushTime;
        lastPushTime = now;

        char[] timeChars = new char[8];
        for (int i = 7; i >= 0; i--) {
            timeChars[i] = PUSH_CHARS.charAt((int) (now % 64));
            now = now / 64;
        }
        StringBuilder key = new StringBuilder(20).append(timeChars);

        if (!sameTime) {
            for (int i = 0; i < 12; i++) {
                lastRandomChars[i] = RANDOM.nextInt(64);
            }
        } else {
            int i = 11;
            while (i >= 0 && lastRandomChars[i] == 63) {
                lastRandomChars[i] = 0;
                i--;
            }
            if (i >= 0) {
                lastRandomChars[i]++;
            }
        }
        for (int i = 0; i < 12; i++) {
            key.append(PUSH_CHARS.charAt(lastRandomChars[i]));
        }
        return key.toString();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DatabaseReference && ((DatabaseReference) other).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder url = new StringBuilder();
        for (String segment : path) {
            url.append('/').append(segment);
        }
        return url.length() == 0 ? "/" : url.toString();
    }
}
