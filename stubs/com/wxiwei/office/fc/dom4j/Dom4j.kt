// Stand-in for the office engine's bundled copy of dom4j (com.wxiwei.office.fc.dom4j), handing on
// to org.dom4j.
package com.wxiwei.office.fc.dom4j

typealias Element = org.dom4j.Element
typealias Document = org.dom4j.Document
typealias Node = org.dom4j.Node
typealias DocumentException = org.dom4j.DocumentException
