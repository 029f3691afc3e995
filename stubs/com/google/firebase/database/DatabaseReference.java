// Stand-in for the Firebase Realtime Database SDK, which is not served here: see FirebaseDatabase.
package com.google.firebase.database;

import static java.nio.charset.StandardCharsets.UTF_8;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DatabaseReference {
    /** Each listener with the path it listens to, until it is removed. */
    private static final Set<List<Object>> listening = new HashSet<>();
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /**
     * Reads the database file and delivers the node at this path later on the main thread, as the
     * real database does, unless the listener is removed first; a file that can't be read or parsed
     * goes to onCancelled.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        listening.add(Arrays.asList(path, listener));
        // Delivers only once; the SDK calls onDataChange again on every later change at this path
        // until the listener is removed.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!listening.contains(Arrays.asList(path, listener))) {
                return;
            }
            JsonElement node;
            try (Reader reader = new FileReader(System.getProperty("firebase.database", "stubs/database.json"), UTF_8)) {
                node = JsonParser.parseReader(reader);
            } catch (IOException | JsonParseException e) {
                listener.onCancelled(new DatabaseError(e.toString()));
                return;
            }
            for (String key : path.split("/")) {
                node = new DataSnapshot(node).children().get(key);
            }
            listener.onDataChange(new DataSnapshot(node));
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listening.remove(Arrays.asList(path, listener));
    }
}
