// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): FirebaseDatabase.
// The stand-in keeps the whole database as an in-memory JSON tree, seeded from the class-path
// resource /firebase-seed.json (stubs/firebase-seed.json); writes live until the process ends.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes change the shared tree at once and listeners hear them later on the main thread; there is
 * no server, offline queue or security rules here, unlike the real database, where the server can
 * reject a write.
 */
public class FirebaseDatabase {
    static final String SEED_RESOURCE = "/firebase-seed.json";

    private static FirebaseDatabase instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Registration> registrations = new ArrayList<>();
    /** The root node; null when the database is empty. */
    private Object root;

    private FirebaseDatabase(Object root) {
        this.root = root;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase(loadSeed());
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    /**
     * The path is only split on slashes here; the real getReference throws on paths holding
     * characters such as '.', '#', '$', '[' or ']'.
     */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, splitPath(new ArrayList<String>(), path));
    }

    private static Object loadSeed() {
        InputStream in = FirebaseDatabase.class.getResourceAsStream(SEED_RESOURCE);
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return ValueMapper.parse(out.toString("UTF-8"));
        } catch (IOException e) {
            throw new DatabaseException("Cannot read " + SEED_RESOURCE, e);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    static List<String> splitPath(List<String> base, String path) {
        List<String> result = new ArrayList<>(base);
        if (path != null) {
            for (String segment : path.split("/")) {
                if (!segment.isEmpty()) {
                    result.add(segment);
                }
            }
        }
        return result;
    }

    /** A copy of the node at the path, or null when nothing is stored there. */
    @SuppressWarnings("unchecked")
    synchronized Object read(List<String> path) {
        Object node = root;
        for (String segment : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<String, Object>) node).get(segment);
        }
        return ValueMapper.copy(node);
    }

    /** Replaces the node at the path (null removes it), then tells the value listeners. */
    void write(List<String> path, Object value) {
        synchronized (this) {
            root = put(root, path, 0, ValueMapper.copy(value));
        }
        notifyListeners();
    }

    /** Writes each path-to-value pair relative to the base path as one change. */
    void update(List<String> base, Map<List<String>, Object> values) {
        // Overlapping paths are applied in map order here, so the later one wins, unlike the real
        // updateChildren, which rejects an update whose paths overlap.
        synchronized (this) {
            for (Map.Entry<List<String>, Object> entry : values.entrySet()) {
                List<String> path = new ArrayList<>(base);
                path.addAll(entry.getKey());
                root = put(root, path, 0, ValueMapper.copy(entry.getValue()));
            }
        }
        notifyListeners();
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : new LinkedHashMap<String, Object>();
        Object child = put(map.get(path.get(index)), path, index + 1, value);
        if (child == null) {
            map.remove(path.get(index));
        } else {
            map.put(path.get(index), child);
        }
        // Empty nodes do not exist.
        return map.isEmpty() ? null : map;
    }

    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    void addValueListener(Query query, ValueEventListener listener) {
        final Registration registration = new Registration(query, listener);
        synchronized (this) {
            registrations.add(registration);
        }
        post(new Runnable() {
            @Override
            public void run() {
                registration.deliver();
            }
        });
    }

    synchronized void removeValueListener(Query query, ValueEventListener listener) {
        for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
            Registration registration = it.next();
            if (registration.listener == listener && registration.query.getRef().equals(query.getRef())) {
                registration.removed = true;
                it.remove();
            }
        }
    }

    private void notifyListeners() {
        final List<Registration> current;
        synchronized (this) {
            current = new ArrayList<>(registrations);
        }
        if (current.isEmpty()) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (Registration registration : current) {
                    registration.deliver();
                }
            }
        });
    }

    /** A value listener; it hears the first value, then every change of its query's result. */
    private static final class Registration {
        final Query query;
        final ValueEventListener listener;
        boolean removed;
        boolean delivered;
        Object lastValue;

        Registration(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
        }

        void deliver() {
            if (removed) {
                return;
            }
            DataSnapshot snapshot = query.evaluate();
            Object value = snapshot.rawValue();
            if (delivered && (value == null ? lastValue == null : value.equals(lastValue))) {
                return;
            }
            delivered = true;
            lastValue = value;
            listener.onDataChange(snapshot);
        }
    }
}
