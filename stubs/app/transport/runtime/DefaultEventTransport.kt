// Stand-in for Google datatransport's TransportRuntime: transports drop every event (no network).
package app.transport.runtime

import app.transport.EventTransport
import app.transport.TransportEncoding
import app.transport.TransportEvent

class DefaultEventTransport : EventTransport {

    class Transport(val name: String, val encoding: TransportEncoding) {
        fun schedule(event: TransportEvent, callback: Any?) {
        }
    }

    fun newTransport(name: String, encoding: TransportEncoding, transformer: Any?): Transport =
        Transport(name, encoding)
}
