// Stand-in for firebase-common's FirebaseException (hosted service).
package com.google.firebase;

public class FirebaseException extends Exception {
    public FirebaseException(String message) {
        super(message);
    }
}
