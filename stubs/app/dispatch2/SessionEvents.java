// Stand-in for firebase-sessions' SessionEvents and its JSON encoder (hosted service, role no job reaches).
package app.dispatch2;

public final class SessionEvents {
    public static final Encoder SESSION_EVENT_ENCODER = new Encoder();

    private SessionEvents() {
    }

    public static final class Encoder {
        public String encode(Object event) {
            return String.valueOf(event);
        }
    }
}
