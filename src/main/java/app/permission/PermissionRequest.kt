package app.permission

/** The replace-part screen's name for the runtime permission request ([permission.ScanController]). */
typealias PermissionRequest = permission.ScanController
