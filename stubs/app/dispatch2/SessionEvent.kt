// Stand-in for the Firebase Sessions event (firebase-sessions), the payload of
// UiCallbackHandler.sendSessionEvent; nothing builds one here.
package app.dispatch2

class SessionEvent
