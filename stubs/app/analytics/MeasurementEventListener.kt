// Stand-in for Firebase Analytics' OnEventListener (measurement SDK), merged into UiCallbackHandler;
// no app job reaches it.
package app.analytics

interface MeasurementEventListener
