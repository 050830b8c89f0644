package control

/** The prepare-scan screen's name for the runtime permission request ([permission.ScanController]). */
typealias ScanController = permission.ScanController
