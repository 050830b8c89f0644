package listeners

/** The scanner's "photo saved" callback (code 1: into the selected part, 2: a new part). */
typealias ScanSaveCallback = app.scan.callback.ScanResultHandler
