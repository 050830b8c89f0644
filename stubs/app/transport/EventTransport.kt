// Stand-in for Google datatransport's TransportFactory (Firebase sessions events), used by
// UiCallbackHandler.sendSessionEvent; nothing is sent from here.
package app.transport

interface EventTransport
