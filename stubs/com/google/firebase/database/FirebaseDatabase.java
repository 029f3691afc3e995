// Stand-in for the Firebase Realtime Database SDK, which is not served here, and for its server: the
// database is a JSON tree in a local file, the one named by the system property "firebase.database",
// else stubs/database.json.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    public static FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** The data already lives in a local file, so there is nothing more to keep. */
    public void setPersistenceEnabled(boolean enabled) {
    }

    /**
     * Takes any path; the SDK throws on paths containing '.', '#', '$', '[' or ']'.
     */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
