// Stand-in for the Firebase Realtime Database SDK, which is not served here: see FirebaseDatabase.
package com.google.firebase.database;

/**
 * Carries only a message, unlike the SDK's class, which also has a code and details.
 */
public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
