// Stand-in for Google datatransport's Encoding; see EventTransport.kt.
package app.transport

class TransportEncoding(val name: String)
