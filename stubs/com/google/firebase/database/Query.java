// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): Query.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A read of the children at a path: ordered by key (the default) or by a child's value, bounded by
 * startAt/equalTo and cut by limitToFirst/limitToLast. Each call returns a new query.
 */
public class Query {
    /**
     * Only orderByChild, startAt(double), equalTo(String) and the two limits are offered here; the
     * real Query also has endAt, orderByKey, orderByValue and more overloads.
     */
    final FirebaseDatabase database;
    final List<String> path;

    /** null orders by key, otherwise by the value of this child of each child. */
    private final String orderByChild;
    private final boolean hasStart;
    private final Object start;
    private final boolean hasEnd;
    private final Object end;
    private final int limitFirst;
    private final int limitLast;

    Query(FirebaseDatabase database, List<String> path) {
        this(database, path, null, false, null, false, null, 0, 0);
    }

    private Query(FirebaseDatabase database, List<String> path, String orderByChild,
                  boolean hasStart, Object start, boolean hasEnd, Object end, int limitFirst, int limitLast) {
        this.database = database;
        this.path = path;
        this.orderByChild = orderByChild;
        this.hasStart = hasStart;
        this.start = start;
        this.hasEnd = hasEnd;
        this.end = end;
        this.limitFirst = limitFirst;
        this.limitLast = limitLast;
    }

    public Query orderByChild(String path) {
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("Can't pass null or empty string for the child path");
        }
        // A second orderByChild call replaces the first here, unlike the real Query, which throws
        // when orderBy calls are combined.
        return new Query(database, this.path, path, hasStart, start, hasEnd, end, limitFirst, limitLast);
    }

    public Query startAt(double value) {
        return withStart(value);
    }

    public Query equalTo(String value) {
        // This replaces any earlier startAt bound here; the real Query throws when equalTo is
        // combined with startAt or endAt.
        return withStart(value).withEnd(value);
    }

    public Query limitToFirst(int limit) {
        checkLimit(limit);
        // A later limit of either kind replaces an earlier one here, unlike the real Query, which
        // throws when a limit was already set.
        return new Query(database, path, orderByChild, hasStart, start, hasEnd, end, limit, 0);
    }

    public Query limitToLast(int limit) {
        checkLimit(limit);
        return new Query(database, path, orderByChild, hasStart, start, hasEnd, end, 0, limit);
    }

    /** The listener hears the current value once. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        database.post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(evaluate());
            }
        });
    }

    /** The listener hears the current value, then the new value after every change. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addValueListener(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeValueListener(this, listener);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }

    private Query withStart(Object value) {
        return new Query(database, path, orderByChild, true, value, hasEnd, end, limitFirst, limitLast);
    }

    private Query withEnd(Object value) {
        return new Query(database, path, orderByChild, hasStart, start, true, value, limitFirst, limitLast);
    }

    private static void checkLimit(int limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Limit must be a positive integer!");
        }
    }

    private boolean isFiltered() {
        return orderByChild != null || hasStart || hasEnd || limitFirst > 0 || limitLast > 0;
    }

    /** Runs the query against the current data. */
    @SuppressWarnings("unchecked")
    DataSnapshot evaluate() {
        DatabaseReference ref = getRef();
        Object node = database.read(path);
        if (!isFiltered()) {
            return new DataSnapshot(ref, sortByKey(node));
        }
        if (!(node instanceof Map)) {
            return new DataSnapshot(ref, null);
        }
        List<Map.Entry<String, Object>> children = new ArrayList<>(((Map<String, Object>) node).entrySet());
        Collections.sort(children, new Comparator<Map.Entry<String, Object>>() {
            @Override
            public int compare(Map.Entry<String, Object> a, Map.Entry<String, Object> b) {
                if (orderByChild != null) {
                    int byValue = compareValues(orderValue(a), orderValue(b));
                    if (byValue != 0) {
                        return byValue;
                    }
                }
                return compareKeys(a.getKey(), b.getKey());
            }
        });
        List<Map.Entry<String, Object>> matching = new ArrayList<>();
        for (Map.Entry<String, Object> child : children) {
            // With no orderByChild, the bounds here compare child keys, unlike the real Query,
            // whose default order and startAt bounds go by priority.
            Object value = orderByChild != null ? orderValue(child) : child.getKey();
            if (hasStart && compareBound(value, start) < 0) {
                continue;
            }
            if (hasEnd && compareBound(value, end) > 0) {
                continue;
            }
            matching.add(child);
        }
        if (limitFirst > 0 && matching.size() > limitFirst) {
            matching = matching.subList(0, limitFirst);
        }
        if (limitLast > 0 && matching.size() > limitLast) {
            matching = matching.subList(matching.size() - limitLast, matching.size());
        }
        if (matching.isEmpty()) {
            return new DataSnapshot(ref, null);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> child : matching) {
            result.put(child.getKey(), sortByKey(child.getValue()));
        }
        return new DataSnapshot(ref, result);
    }

    @SuppressWarnings("unchecked")
    private Object orderValue(Map.Entry<String, Object> child) {
        Object node = child.getValue();
        for (String segment : FirebaseDatabase.splitPath(new ArrayList<String>(), orderByChild)) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<String, Object>) node).get(segment);
        }
        return node;
    }

    /** Keys compare as keys when ordering by key, values as values otherwise. */
    private int compareBound(Object value, Object bound) {
        if (orderByChild == null) {
            return compareKeys(String.valueOf(value), String.valueOf(bound));
        }
        return compareValues(value, bound);
    }

    @SuppressWarnings("unchecked")
    static Object sortByKey(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        List<String> keys = new ArrayList<>(((Map<String, Object>) node).keySet());
        Collections.sort(keys, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return compareKeys(a, b);
            }
        });
        Map<String, Object> sorted = new LinkedHashMap<>();
        for (String key : keys) {
            sorted.put(key, sortByKey(((Map<String, Object>) node).get(key)));
        }
        return sorted;
    }

    /** Keys that are 32-bit integers come first, in numeric order; then the others as strings. */
    static int compareKeys(String a, String b) {
        Integer ia = asInt(a);
        Integer ib = asInt(b);
        if (ia != null && ib != null) {
            return ia.compareTo(ib);
        }
        if (ia != null) {
            return -1;
        }
        if (ib != null) {
            return 1;
        }
        return a.compareTo(b);
    }

    private static Integer asInt(String key) {
        if (!key.matches("-?[0-9]{1,10}")) {
            return null;
        }
        long value = Long.parseLong(key);
        return value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE ? (int) value : null;
    }

    /** null, then false, true, then numbers, then strings, then objects. */
    static int compareValues(Object a, Object b) {
        int ra = rank(a);
        int rb = rank(b);
        if (ra != rb) {
            return ra < rb ? -1 : 1;
        }
        switch (ra) {
            case 1:
                return ((Boolean) a).compareTo((Boolean) b);
            case 2:
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3:
                return ((String) a).compareTo((String) b);
            default:
                return 0;
        }
    }

    private static int rank(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Boolean) {
            return 1;
        }
        if (value instanceof Number) {
            return 2;
        }
        if (value instanceof String) {
            return 3;
        }
        return 4;
    }
}
