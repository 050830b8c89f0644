package request

/** The scanner screen's name for the runtime permission request ([permission.ScanController]). */
typealias PermissionRequester = permission.ScanController
