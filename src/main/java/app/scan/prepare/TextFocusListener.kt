package app.scan.prepare

/** The PDF-tools guide dialog (guide image and text, "don't show again"), under the name PrepareScanAction uses. */
typealias TextFocusListener = app.tools.ToolsGuideDialog
