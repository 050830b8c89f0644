// Stand-in for a library-internal event logger interface (Firebase sessions) merged into
// UiCallbackHandler; no app job reaches it.
package app.logging

interface EventLogger
