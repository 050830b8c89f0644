// Stand-in for Google datatransport's Event; see EventTransport.kt.
package app.transport

class TransportEvent(val payload: Any?, val priority: TransportPriority)
