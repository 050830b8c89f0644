// Stand-in for Google datatransport's Priority; see EventTransport.kt.
package app.transport

enum class TransportPriority { DEFAULT, VERY_LOW, HIGHEST }
