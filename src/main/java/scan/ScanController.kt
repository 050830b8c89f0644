package scan

/** The home screen's name for the runtime permission request ([permission.ScanController]). */
typealias ScanController = permission.ScanController
