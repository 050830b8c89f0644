// Stand-in for firebase-encoders' EncodingException (hosted service).
package com.google.firebase.encoders;

public class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}
