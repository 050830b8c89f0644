/*
 * Pairs an App Check token string with an optional FirebaseException. Both factories take the
 * token from an ApiResponse payload and set no error.
 */
package app.appcheck;

import api.ApiResponse;

import common.Checks;

import com.google.firebase.FirebaseException;

public final class AppCheckTokenResult {

    public final String token;

    public final FirebaseException error;

    public AppCheckTokenResult(String token, FirebaseException error) {
        // The token must be non-empty even when an error is given.
        Checks.notEmpty(token);
        this.token = token;
        this.error = error;
    }

    public static AppCheckTokenResult fromToken(ApiResponse token) {
        return fromResponse(token);
    }

    public static AppCheckTokenResult fromResponse(ApiResponse response) {
        Checks.notNull(response);
        // A payload that is not a String throws ClassCastException.
        return new AppCheckTokenResult((String) response.payload, null);
    }
}
