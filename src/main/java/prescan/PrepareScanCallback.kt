package prescan

/** The prepare-scan screen's launcher results (kinds 0, 2, 3, 4) and page-grid clicks (kind 1). */
typealias PrepareScanCallback = app.scan.prepare.PrepareScanListener
