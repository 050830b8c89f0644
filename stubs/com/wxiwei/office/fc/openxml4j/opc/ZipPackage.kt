// Stand-in for the office engine's bundled copy of Apache POI's openxml4j ZipPackage, handing on
// to org.apache.poi.openxml4j.opc.OPCPackage (poi-ooxml), opened read-only.
package com.wxiwei.office.fc.openxml4j.opc

import org.apache.poi.openxml4j.opc.OPCPackage
import org.apache.poi.openxml4j.opc.PackageAccess
import org.apache.poi.openxml4j.opc.PackagePart
import org.apache.poi.openxml4j.opc.PackageRelationship
import org.apache.poi.openxml4j.opc.PackageRelationshipCollection

class ZipPackage(path: String) {
    val opcPackage: OPCPackage = OPCPackage.open(path, PackageAccess.READ)

    fun getRelationshipsByType(type: String): PackageRelationshipCollection = opcPackage.getRelationshipsByType(type)

    fun getPart(relationship: PackageRelationship): PackagePart = opcPackage.getPart(relationship)

    fun close() = opcPackage.revert()
}
