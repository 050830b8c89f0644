// Stand-in for play-services-appset's storage exception (hosted service).
package app.core;

public class AppSetIdStorageException extends Exception {
    public AppSetIdStorageException(String message) {
        super(message);
    }
}
