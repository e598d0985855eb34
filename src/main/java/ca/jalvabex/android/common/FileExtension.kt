package ca.jalvabex.android.common

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.util.zip.ZipInputStream

/**
 * File name without extension, and extension without the dot, of a downloaded file.
 */
data class FileExtension(val fileName: String?, val fileExtension: String?)

/**
 * Splits the last path segment of [url] into name and extension, e.g.
 * "https://host/ads/splash.zip" gives ("splash", "zip"). Without a dot the extension is null.
 */
fun getFileNameAndExtensionFromUrl(url: URL): FileExtension {
    val lastSegment = url.path.substringAfterLast('/')
    if (lastSegment.isEmpty()) return FileExtension(null, null)
    val dotIndex = lastSegment.lastIndexOf('.')
    if (dotIndex <= 0 || dotIndex == lastSegment.length - 1) {
        return FileExtension(lastSegment, null)
    }
    return FileExtension(lastSegment.substring(0, dotIndex), lastSegment.substring(dotIndex + 1))
}

/**
 * Unpacks [zipFile] into [outputDirectory]. Entries that would land outside the directory are
 * refused.
 */
@Throws(IOException::class)
fun unzipFile(zipFile: File, outputDirectory: String) {
    val targetDirectory = File(outputDirectory)
    if (!targetDirectory.exists()) {
        targetDirectory.mkdirs()
    }
    val canonicalTarget = targetDirectory.canonicalPath + File.separator
    ZipInputStream(zipFile.inputStream().buffered()).use { zipInputStream ->
        var entry = zipInputStream.nextEntry
        while (entry != null) {
            val outFile = File(targetDirectory, entry.name)
            if (!outFile.canonicalPath.startsWith(canonicalTarget)) {
                throw IOException("zip entry is outside of the target dir: ${entry.name}")
            }
            if (entry.isDirectory) {
                outFile.mkdirs()
            } else {
                outFile.parentFile?.mkdirs()
                FileOutputStream(outFile).use { output -> zipInputStream.copyTo(output) }
            }
            zipInputStream.closeEntry()
            entry = zipInputStream.nextEntry
        }
    }
}

/**
 * Formats a byte count in [unit] with two decimals, e.g. 1572864 in MB gives "1.50MB".
 */
fun Long.formatSize(unit: SizeUnit): String =
    String.format("%.2f%s", this.toDouble() / unit.size, unit.unit)
