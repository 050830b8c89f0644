package result

/** The prepare-scan screen's name for [contracts.ResultContract]. */
typealias ResultContract = contracts.ResultContract
