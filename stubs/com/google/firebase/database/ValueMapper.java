// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): converts between
// Java objects and the plain value tree the in-memory database stores (part of the stand-in only).
package com.google.firebase.database;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The tree holds only Map (String keys), String, Long, Double and Boolean. Objects are mapped by
 * their fields, skipping fields marked {@link Exclude}; null values and empty maps are not stored.
 */
final class ValueMapper {
    private static final Gson GSON = new GsonBuilder()
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    return f.getAnnotation(Exclude.class) != null;
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            })
            .create();

    private ValueMapper() {
    }

    /** Converts a value handed to setValue or updateChildren into a tree value. */
    static Object toTree(Object value) {
        if (value == null) {
            return null;
        }
        try {
            return fromJson(GSON.toJsonTree(value));
        } catch (RuntimeException e) {
            throw new DatabaseException("Failed to convert value of type " + value.getClass().getName(), e);
        }
    }

    /** Parses a JSON text (the seed file) into a tree value. */
    static Object parse(String json) {
        return fromJson(GSON.fromJson(json, JsonElement.class));
    }

    private static Object fromJson(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                Object child = fromJson(entry.getValue());
                if (child != null) {
                    map.put(entry.getKey(), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (element.isJsonArray()) {
            // Lists are stored as children keyed by their index.
            Map<String, Object> map = new LinkedHashMap<>();
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                Object child = fromJson(array.get(i));
                if (child != null) {
                    map.put(String.valueOf(i), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            Number number = primitive.getAsNumber();
            if (number instanceof Long || number instanceof Integer || number instanceof Short || number instanceof Byte) {
                return number.longValue();
            }
            double d = number.doubleValue();
            if (d == Math.rint(d) && Math.abs(d) <= (double) (1L << 53)) {
                return (long) d;
            }
            return d;
        }
        return primitive.getAsString();
    }

    /** Converts a tree value into the given type; null stays null. */
    @SuppressWarnings("unchecked")
    static <T> T fromTree(Object tree, Type type) {
        if (tree == null) {
            return null;
        }
        if (type == Object.class) {
            return (T) toPlain(tree);
        }
        try {
            return GSON.fromJson(toJson(tree), type);
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            throw new DatabaseException("Failed to convert value of type " + tree.getClass().getName() + " to type " + type, e);
        }
    }

    /** The type named by a GenericTypeIndicator subclass. */
    static Type typeOf(GenericTypeIndicator<?> indicator) {
        Type superclass = indicator.getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)
                || ((ParameterizedType) superclass).getRawType() != GenericTypeIndicator.class) {
            throw new DatabaseException("Not a direct subclass of GenericTypeIndicator: " + superclass);
        }
        return ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    /**
     * The form getValue() hands out: objects as HashMaps (LinkedHashMap, keeping the child order),
     * children keyed 0..n-1 as a List.
     */
    @SuppressWarnings("unchecked")
    static Object toPlain(Object tree) {
        if (!(tree instanceof Map)) {
            return tree;
        }
        Map<String, Object> map = (Map<String, Object>) tree;
        if (isList(map)) {
            List<Object> list = new ArrayList<>(map.size());
            for (int i = 0; i < map.size(); i++) {
                list.add(toPlain(map.get(String.valueOf(i))));
            }
            return list;
        }
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            copy.put(entry.getKey(), toPlain(entry.getValue()));
        }
        return copy;
    }

    /** A deep copy of a tree value, so stored nodes never leak to callers. */
    @SuppressWarnings("unchecked")
    static Object copy(Object tree) {
        if (!(tree instanceof Map)) {
            return tree;
        }
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) tree).entrySet()) {
            copy.put(entry.getKey(), copy(entry.getValue()));
        }
        return copy;
    }

    private static boolean isList(Map<String, Object> map) {
        for (int i = 0; i < map.size(); i++) {
            if (!map.containsKey(String.valueOf(i))) {
                return false;
            }
        }
        return !map.isEmpty();
    }

    @SuppressWarnings("unchecked")
    private static JsonElement toJson(Object tree) {
        if (tree == null) {
            return JsonNull.INSTANCE;
        }
        if (tree instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) tree;
            if (isList(map)) {
                JsonArray array = new JsonArray();
                for (int i = 0; i < map.size(); i++) {
                    array.add(toJson(map.get(String.valueOf(i))));
                }
                return array;
            }
            JsonObject object = new JsonObject();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                object.add(entry.getKey(), toJson(entry.getValue()));
            }
            return object;
        }
        if (tree instanceof Boolean) {
            return new JsonPrimitive((Boolean) tree);
        }
        if (tree instanceof Number) {
            return new JsonPrimitive((Number) tree);
        }
        return new JsonPrimitive(tree.toString());
    }
}
