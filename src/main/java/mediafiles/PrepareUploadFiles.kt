package mediafiles

import java.io.File

/** The files at the given local paths, in order, as the upload takes them. */
fun prepareUploadFiles(paths: List<String>): List<File> = paths.map { File(it) }
