package scan

/** One page preview of the scan result screen: the path of the page image. */
class ScanResultItem {
  var path: String = ""
}
