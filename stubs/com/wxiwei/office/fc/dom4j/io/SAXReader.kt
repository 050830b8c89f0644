// Stand-in for the office engine's bundled copy of dom4j's SAXReader, handing on to
// org.dom4j.io.SAXReader.
package com.wxiwei.office.fc.dom4j.io

typealias SAXReader = org.dom4j.io.SAXReader
