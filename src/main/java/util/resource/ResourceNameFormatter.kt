/*
 * Turns an Android resource id into a readable reference, @type/entry for ids in package 0x7F and
 * @package:type/entry for other ids, and gives "#" plus the hex id when no Resources is passed.
 * describeResourceSafe wraps describeResource and uses the same fallback when a lookup throws
 * NotFoundException.
 */
package util.resource

import android.content.res.Resources

object ResourceNameFormatter {
    private fun getPackageId(resourceId: Int): Int {
        // Takes the top byte of the id, e.g. 0x01020003 ushr 24 gives 0x01.
        return resourceId ushr 24 and 0xFF
    }

    private fun fallbackName(resourceId: Int): String {
        // Lowercase hex with no prefix or padding, e.g. 0x7F0A0001 becomes #7f0a0001.
        return "#" + Integer.toHexString(resourceId)
    }

    @JvmStatic
    fun describeResource(resources: Resources?, id: Int): String {
        if (resources == null) return fallbackName(id)
        val sb = StringBuilder()
        var slash = "/"
        val packageName: String
        val colon: String
        val typeName: String
        val entryName: String
        // 0x7F is the app's own package, whose name is left out
        if (getPackageId(id) != 0x7F) {
            // These lookups throw NotFoundException for an unknown id.
            packageName = resources.getResourcePackageName(id)
            colon = ":"
        } else {
            packageName = ""
            colon = ""
        }
        typeName = resources.getResourceTypeName(id)
        entryName = resources.getResourceEntryName(id)
        sb.append("@").append(packageName).append(colon).append(typeName).append(slash)
            .append(entryName)
        return sb.toString()
    }

    @JvmStatic
    fun describeResourceSafe(resources: Resources?, resourceId: Int): String {
        return try {
            describeResource(resources, resourceId)
        } catch (e: Resources.NotFoundException) {
            fallbackName(resourceId)
        }
    }
}
