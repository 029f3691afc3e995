// Stand-in for the Firebase Realtime Database SDK, which is not served here: see FirebaseDatabase.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** A node of the JSON tree; a missing node (null) has no children and a null value. */
public class DataSnapshot {
    private static final String INTEGER = "0|-?[1-9]\\d{0,8}";

    /** The database's key order: integer keys first, by number, then the others as strings. */
    private static final Comparator<String> KEY_ORDER = (a, b) -> {
        boolean numberA = a.matches(INTEGER), numberB = b.matches(INTEGER);
        if (numberA && numberB) {
            return Integer.compare(Integer.parseInt(a), Integer.parseInt(b));
        }
        return numberA != numberB ? (numberA ? -1 : 1) : a.compareTo(b);
    };

    private final JsonElement node;

    DataSnapshot(JsonElement node) {
        this.node = node;
    }

    /** Children by key in key order; an array's are keyed "0", "1", ... */
    Map<String, JsonElement> children() {
        Map<String, JsonElement> children = new TreeMap<>(KEY_ORDER);
        if (node instanceof JsonObject) {
            for (Map.Entry<String, JsonElement> child : ((JsonObject) node).entrySet()) {
                children.put(child.getKey(), child.getValue());
            }
        } else if (node instanceof JsonArray) {
            for (int i = 0; i < ((JsonArray) node).size(); i++) {
                children.put(String.valueOf(i), ((JsonArray) node).get(i));
            }
        }
        return children;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> snapshots = new ArrayList<>();
        for (JsonElement child : children().values()) {
            snapshots.add(new DataSnapshot(child));
        }
        return snapshots;
    }

    /** The plain value: a String, number, Boolean, Map or List. */
    public Object getValue() {
        // Numbers come back as Double here, as Gson reads them, while the Firebase SDK gives whole
        // numbers as Long.
        return getValue(Object.class);
    }

    public <T> T getValue(Class<T> valueType) {
        return new Gson().fromJson(node, valueType);
    }
}
