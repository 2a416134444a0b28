/*
 * Picks the largest 1024-based unit the count reaches: 1536 gives 1.50 KB in an English locale.
 */
package format

/**
 * A byte count in B, KB, MB or GB, as the upload log prints it.
 */
fun formatFileSize(j: Long): String = when {
    j < 1024L -> "$j B"
    j < 1048576L -> "%.2f KB".format(j / 1024.0)
    j < 1073741824L -> "%.2f MB".format(j / 1048576.0)
    else -> "%.2f GB".format(j / 1.073741824E9)
}
