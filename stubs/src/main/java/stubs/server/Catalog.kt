// Part of the stand-in for the app's backend (see StandInServer.kt): the small files it ships
// (stubs/src/main/resources/stubs/server/files) that its lists are built from.
package stubs.server

import java.io.File
import java.net.JarURLConnection

/** The shipped files, as paths relative to the files folder ("backgrounds/nature/lake.png"). */
object Catalog {
    private const val ROOT = "stubs/server/files"

    val paths: List<String> by lazy {
        val url = Catalog::class.java.classLoader.getResource(ROOT) ?: return@lazy emptyList()
        when (url.protocol) {
            "file" -> File(url.toURI()).let { root ->
                root.walk().filter { it.isFile }.map { it.relativeTo(root).invariantSeparatorsPath }.toList()
            }
            "jar" -> (url.openConnection() as JarURLConnection).jarFile.entries().toList()
                .map { it.name }.filter { it.startsWith("$ROOT/") && !it.endsWith("/") }.map { it.removePrefix("$ROOT/") }
            else -> emptyList()
        }.sorted()
    }

    fun read(path: String): ByteArray? =
        if (path in paths) Catalog::class.java.classLoader.getResourceAsStream("$ROOT/$path")?.use { it.readBytes() } else null

    /** The files directly in [folder], e.g. "skies". */
    fun files(folder: String): List<String> = paths.filter { it.substringBeforeLast('/') == folder }

    /** The sub-folders of [folder] that hold files, e.g. the categories of "backgrounds". */
    fun groups(folder: String): List<String> =
        paths.filter { it.startsWith("$folder/") && it.count { c -> c == '/' } == 2 }
            .map { it.split('/')[1] }.distinct()

    /** "lake_view.png" -> "Lake view". */
    fun title(path: String): String =
        path.substringAfterLast('/').substringBeforeLast('.').replace('_', ' ').replaceFirstChar { it.uppercase() }

    fun id(path: String): String = path.substringBeforeLast('.').replace('/', '_')
}
