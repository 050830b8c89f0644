package dialog

/** Callback of the create-tag dialog (ScannerDialog kind 1): keyboard toggling and adding the tag. */
typealias Say = app.viewer.ViewerCallback
