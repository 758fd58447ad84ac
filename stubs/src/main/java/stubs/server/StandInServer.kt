// Stand-in for the app's backend (the real one can't be had): a plain JDK HTTP server that serves
// exactly the calls of prefs.BackendService, each answer computed from the request with plain image
// operations (Images.kt), and lists built from the small files it ships (Catalog.kt). It keeps
// sessions and video tasks in memory. Start: StandInServer.start(port) (0 = a free port), or
// `main` (see stubs/README.md).
package stubs.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import kotlin.math.max
import kotlin.math.min

class StandInServer private constructor(private val server: HttpServer) {
    private val gson = Gson()

    /** An image a client works on, and the objects the last scan found in it (scan scale). */
    private class Session(val image: BufferedImage, var objects: Map<String, Region> = emptyMap(), var scale: Double = 1.0)

    private class VideoTask(val id: String, val video: ByteArray, val createdAt: Long) {
        var quality: String? = null
        var progress = 0
        var completedAt: Long? = null
    }

    private val sessions = ConcurrentHashMap<String, Session>()
    private val tasks = ConcurrentHashMap<String, VideoTask>()

    /** While set, every API call answers 503 (the backend is down). */
    @Volatile
    var outage = false

    val port: Int get() = server.address.port

    /** The base url the app is pointed at (R.string.base_endpoint). */
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    fun stop() {
        server.stop(0)
        (server.executor as? java.util.concurrent.ExecutorService)?.shutdownNow()
    }

    private fun handle(exchange: HttpExchange) {
        try {
            val request = Request(exchange)
            if (outage && !request.path.startsWith("/files/")) throw HttpError(503, "down for maintenance")
            when (val answer = route(request)) {
                is ByteArray -> send(exchange, 200, answer, if (request.path.endsWith(".mp4")) "video/mp4" else contentType(request.path))
                else -> send(exchange, 200, gson.toJson(answer).toByteArray(), "application/json")
            }
        } catch (e: HttpError) {
            send(exchange, e.status, gson.toJson(mapOf("message" to e.message)).toByteArray(), "application/json")
        } catch (e: Exception) {
            send(exchange, 500, gson.toJson(mapOf("message" to e.toString())).toByteArray(), "application/json")
        } finally {
            exchange.close()
        }
    }

    private fun contentType(path: String) = if (path.endsWith(".png")) "image/png" else "application/octet-stream"

    private fun send(exchange: HttpExchange, status: Int, body: ByteArray, type: String) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) exchange.responseBody.write(body)
    }

    private fun route(r: Request): Any {
        val p = r.path.removePrefix("/")
        val post = r.exchange.requestMethod == "POST"
        return when {
            p.startsWith("files/") -> file(p.removePrefix("files/"))
            post && p == "api/v1/objects/scan" -> scanObjects(r)
            post && p == "api/v1/objects/erase" -> erase(gson.fromJson(String(r.body), JsonObject::class.java))
            post && p == "api/v1/text/scan" -> scanMask(r) { Images.strokes(it) }
            post && p == "api/v1/wire/scan" -> scanMask(r) { Images.thinLines(it) }
            post && p == "api/v1/skin" -> skin(image(r, "input_image"))
            post && p == "api/v1/background/remove" -> mapOf("mask" to Images.base64(Images.maskImage(Images.differing(image(r, "input_image")))))
            post && p == "api/v1/enhance" -> mapOf("outputImages" to enhanceModels(image(r, "input_image"), r.int("zoom_factor") ?: 2).map { Images.base64(it) })
            post && p == "api/v1/enhance/faces" -> skin(image(r, "input_image"))
            post && p == "api/v1/background/generate" -> generateBackground(r)
            post && p == "api/v1/sky/mask" -> {
                val body = gson.fromJson(String(r.body), JsonObject::class.java)
                val sky = Images.sky(Images.decodeBase64(body.get("image")?.asString ?: throw HttpError(400, "no image")))
                // The app's mask is opaque where the photo stays (its sky is cut out through it), clear over the sky.
                mapOf("mask" to Images.base64(Images.maskImage(Mask(sky.width, sky.height, BooleanArray(sky.bits.size) { !sky.bits[it] }))))
            }
            p == "api/v1/hair/styles" -> mapOf("styles" to styles("styles/hair", r))
            post && p == "api/v1/hair/transform" -> {
                val image = image(r, "image")
                val strength = (r.text("strength")?.trim()?.toFloatOrNull() ?: 100f).let { if (it > 1f) it / 100f else it }
                val hair = Images.dark(image)
                mapOf("outputImage" to Images.base64(Images.tint(image, hair, styleColor("styles/hair", r.text("style")), strength.coerceIn(0f, 1f))))
            }
            p == "api/v1/anime/styles" -> styles("styles/anime", r)
            post && p == "api/v1/anime" -> {
                // A prompt tints the photo first, with the colour the background generator takes from it.
                val prompt = r.text("prompt").orEmpty()
                val image = image(r, "input_image").let { if (prompt.isBlank()) it else Images.tint(it, null, Images.gradient(prompt, 1, 1).getRGB(0, 0), 0.25f) }
                mapOf("outputImage" to Images.base64(Images.cartoon(image, styleColor("styles/anime", r.text("style")))))
            }
            p == "api/v1/restyle/styles" -> Catalog.files("styles/restyle").map { it.substringAfterLast('/').substringBeforeLast('.') }
            post && p == "api/v1/restyle" -> mapOf("outputImage" to Images.base64(Images.transferColors(image(r, "input_image"), styleImage("styles/restyle", r.text("style")))))
            post && p == "api/v1/restoration" -> mapOf("outputImage" to Images.base64(Images.restore(image(r, "input_image"))))
            p == "api/v1/backgrounds" -> mapOf("backgrounds" to Catalog.groups("backgrounds").flatMap { g -> Catalog.files("backgrounds/$g").map { photo(it, g, r) } })
            p == "api/v1/skies" -> mapOf("backgrounds" to Catalog.files("skies").map { photo(it, "sky", r) })
            p == "api/v1/luts" -> Catalog.groups("luts").flatMap { g ->
                Catalog.files("luts/$g").map {
                    mapOf("id" to Catalog.id(it), "name" to Catalog.title(it), "category" to Catalog.title(g),
                        "thumbnailUrl" to url(r, it), "lutUrl" to url(r, it.replace(".png", ".lut.png")), "premium" to false, "adjustable" to true)
                }
            }
            p == "api/v1/stickers" -> mapOf("stickerTab" to Catalog.groups("stickers").map { g ->
                val files = Catalog.files("stickers/$g")
                mapOf("iconUrl" to url(r, files.first()), "stickers" to files.map { url(r, it) })
            })
            p == "api/templates/v1/categories" -> templateCategories(r)
            p == "magiccut/templates/jsons/graphics.json" -> Catalog.groups("graphics").map { g ->
                val files = Catalog.files("graphics/$g")
                mapOf("id" to g, "cover" to url(r, files.first()), "name" to Catalog.title(g), "items" to files.map { shape(it, g, r) })
            }
            p == "api/v1/collections" -> Catalog.groups("backgrounds").flatMap { g -> Catalog.files("backgrounds/$g").map { shape(it, g, r) } }
            p == "api/v1/stock/collections" -> Catalog.groups("stock").map { g ->
                val files = Catalog.files("stock/$g")
                mapOf("id" to g, "title" to Catalog.title(g), "previewUrl" to url(r, files.first()), "totalPhotos" to files.size)
            }
            p.startsWith("api/v1/stock/collections/") && p.endsWith("/photos") ->
                Catalog.files("stock/" + p.removePrefix("api/v1/stock/collections/").removeSuffix("/photos")).map { stockPhoto(it, r) }
            p == "api/v1/stock/search" -> {
                val query = r.text("query").orEmpty().lowercase()
                mapOf("results" to Catalog.paths.filter { it.startsWith("stock/") && query in Catalog.title(it).lowercase() }.map { stockPhoto(it, r) })
            }
            p == "api/v1/passport/templates" -> Catalog.groups("passport_templates").flatMap { country ->
                Catalog.files("passport_templates/$country").map { passportTemplate(it, country, r) }
            }
            p == "api/v1/passport/clothes" -> Catalog.files("passport_clothes").map {
                mapOf("id" to Catalog.id(it), "name" to Catalog.title(it), "imageUrl" to url(r, it))
            }
            post && p == "api/v1/video/tasks" -> {
                val task = VideoTask(UUID.randomUUID().toString(), r.file("video") ?: throw HttpError(400, "no video"), System.currentTimeMillis())
                tasks[task.id] = task
                taskJson(task)
            }
            p.startsWith("api/v1/video/tasks/") -> videoTask(r, p.removePrefix("api/v1/video/tasks/").split('/'), post)
            else -> throw HttpError(404, "no such call: ${r.exchange.requestMethod} /$p")
        }
    }

    private fun file(path: String): ByteArray {
        if (path.endsWith(".lut.png")) {
            val swatch = Catalog.read(path.replace(".lut.png", ".png")) ?: throw HttpError(404, path)
            return Images.png(Images.lookupTable(Images.meanColor(Images.decode(swatch))))
        }
        return Catalog.read(path) ?: throw HttpError(404, path)
    }

    private fun host(r: Request) = "http://" + (r.exchange.requestHeaders.getFirst("Host") ?: "127.0.0.1:$port") + "/"

    private fun url(r: Request, path: String) = host(r) + "files/" + path

    private fun image(r: Request, name: String): BufferedImage =
        Images.decode(r.file(name) ?: throw HttpError(400, "no $name"))

    private fun newSession(image: BufferedImage): String = UUID.randomUUID().toString().also { sessions[it] = Session(image) }

    private fun session(id: String?): Session =
        id?.let { sessions[it] } ?: throw HttpError(400, "unknown session: $id")

    /** The objects of the session's image (or a new one): regions that differ from the background. */
    private fun scanObjects(r: Request): Any {
        val sessionId = r.text("session_id")?.takeIf { it.isNotEmpty() && it != "null" }
            ?: newSession(Images.decodeBase64(r.text("image") ?: throw HttpError(400, "no session and no image")))
        val session = session(sessionId)
        val scale = min(1.0, 256.0 / max(session.image.width, session.image.height))
        val small = Images.scale(session.image, max(1, (session.image.width * scale).toInt()), max(1, (session.image.height * scale).toInt()))
        val found = Images.regions(Images.differing(small), max(4, small.width * small.height / 500))
        // Object ids are decimal numbers: the app logs each picked one as an integer.
        session.objects = found.withIndex().associate { (i, region) -> "${i + 1}" to region }
        session.scale = scale
        val objects = session.objects.map { (id, region) ->
            mapOf("id" to id, "label" to "object", "box" to listOf(region.left / scale, region.top / scale, region.right / scale, region.bottom / scale))
        }
        // The largest object is suggested when it covers at least a fiftieth of the image.
        val suggested = session.objects.entries.firstOrNull { it.value.pixels.size * 50 >= small.width * small.height }?.key
        return mapOf("sessionId" to sessionId, "objects" to objects, "suggestObjectIds" to listOfNotNull(suggested))
    }

    /** Fills the masks and the named objects of the session's image from their surroundings. */
    private fun erase(body: JsonObject): Any {
        val sessionId = body.get("sessionId")?.takeIf { !it.isJsonNull }?.asString?.takeIf { it.isNotEmpty() }
            ?: newSession(Images.decodeBase64(body.get("image")?.asString ?: throw HttpError(400, "no session and no image")))
        val session = session(sessionId)
        val image = session.image
        var mask = Mask(image.width, image.height)
        body.getAsJsonArray("masks")?.forEach { mask = mask.or(Images.readMask(Images.decodeBase64(it.asString), image.width, image.height)) }
        body.getAsJsonArray("objectIds")?.forEach { element ->
            val region = session.objects[element.asString] ?: throw HttpError(400, "unknown object: ${element.asString}")
            val smallWidth = max(1, (image.width * session.scale).toInt())
            val inRegion = region.pixels.toHashSet()
            for (y in 0 until image.height) for (x in 0 until image.width) {
                val sx = min(smallWidth - 1, (x * session.scale).toInt())
                val sy = (y * session.scale).toInt()
                if (sy * smallWidth + sx in inRegion) mask[x, y] = true
            }
        }
        if (mask.count == 0) throw HttpError(400, "nothing to erase")
        val result = Images.inpaint(image, grow(mask, 2))
        val resultSession = newSession(result)
        return mapOf(
            "editedImage" to mapOf("image" to Images.base64(result), "mask" to Images.base64(Images.maskImage(mask)), "imageId" to resultSession),
            "sessionId" to sessionId, "resultSessionId" to resultSession,
        )
    }

    private fun grow(mask: Mask, by: Int): Mask {
        val out = Mask(mask.width, mask.height)
        for (y in 0 until mask.height) for (x in 0 until mask.width) {
            if (!mask[x, y]) continue
            for (dy in -by..by) for (dx in -by..by) {
                val nx = x + dx; val ny = y + dy
                if (nx in 0 until mask.width && ny in 0 until mask.height) out[nx, ny] = true
            }
        }
        return out
    }

    /** A text or wire scan of the session's image (a new one from the "image" part). */
    private fun scanMask(r: Request, find: (BufferedImage) -> Mask): Any {
        val sessionId = r.text("session_id")?.takeIf { it.isNotEmpty() && it != "null" }
            ?: newSession(image(r, "image"))
        val image = session(sessionId).image
        val mask = find(image)
        // Found when the marked pixels make up at least a thousandth of the image.
        val detected = mask.count * 1000 >= image.width * image.height
        return mapOf("detected" to detected, "imageBase64" to if (detected) Images.base64(Images.maskImage(mask)) else null, "sessionId" to sessionId)
    }

    /** One mask per skin region (a face), cropped to its box, and the mask of all skin. */
    private fun skin(image: BufferedImage): Any {
        val skin = Images.skin(image)
        val faces = Images.regions(skin, max(16, image.width * image.height / 200)).take(5).map { region ->
            val crop = Mask(region.right - region.left, region.bottom - region.top)
            for (p in region.pixels) crop[p % image.width - region.left, p / image.width - region.top] = true
            mapOf("mask" to Images.base64(Images.maskImage(crop)),
                "box" to listOf(region.left, region.top, region.right, region.bottom).map { it.toFloat() })
        }
        return mapOf("faces" to faces, "whitenMask" to Images.base64(Images.maskImage(skin)))
    }

    /** The three enhance models: sharpened, denoised, and denoised then sharpened (each upscaled). */
    private fun enhanceModels(image: BufferedImage, factor: Int): List<BufferedImage> {
        val sharp = Images.enhance(image, factor)
        val clean = Images.scale(Images.restore(image), sharp.width, sharp.height)
        return listOf(sharp, clean, Images.enhance(Images.restore(image), factor))
    }

    /** The input drawn through its mask at (x, y, width, height) on a canvas coloured from the prompt. */
    private fun generateBackground(r: Request): Any {
        val input = image(r, "input_image")
        val width = r.int("width") ?: input.width
        val height = r.int("height") ?: input.height
        val canvas = Images.gradient(r.text("prompt").orEmpty(), r.int("canvas_width") ?: width, r.int("canvas_height") ?: height)
        val source = Images.scale(input, max(1, width), max(1, height))
        val mask = r.file("input_mask")?.let { Images.readMask(Images.decode(it), source.width, source.height) }
        val x0 = r.int("x") ?: 0
        val y0 = r.int("y") ?: 0
        for (y in 0 until source.height) for (x in 0 until source.width) {
            val cx = x0 + x; val cy = y0 + y
            if (cx !in 0 until canvas.width || cy !in 0 until canvas.height) continue
            if (mask == null || mask[x, y]) canvas.setRGB(cx, cy, source.getRGB(x, y))
        }
        return mapOf("outputImage" to Images.base64(canvas))
    }

    private fun styles(folder: String, r: Request) = Catalog.files(folder).map {
        mapOf("styleId" to it.substringAfterLast('/').substringBeforeLast('.'), "name" to Catalog.title(it),
            "thumbnailUrl" to url(r, it), "isPremium" to it.substringAfterLast('/').startsWith("pro_"))
    }

    private fun styleImage(folder: String, style: String?): BufferedImage =
        Catalog.read("$folder/${style?.trim()}.png")?.let(Images::decode) ?: throw HttpError(400, "unknown style: $style")

    private fun styleColor(folder: String, style: String?) = Images.meanColor(styleImage(folder, style))

    private fun photo(path: String, category: String, r: Request) = mapOf(
        "id" to Catalog.id(path), "name" to Catalog.title(path), "category" to Catalog.title(category),
        "url" to url(r, path), "thumbnailUrl" to url(r, path),
    )

    private fun shape(path: String, category: String, r: Request): Map<String, Any?> {
        val image = Images.decode(Catalog.read(path)!!)
        return mapOf("id" to Catalog.id(path), "width" to image.width, "name" to Catalog.title(path), "height" to image.height,
            "lastPath" to url(r, path), "requirePro" to false, "thumbnail" to url(r, path), "category" to category)
    }

    private fun stockPhoto(path: String, r: Request): Map<String, Any?> {
        val image = Images.decode(Catalog.read(path)!!)
        val link = url(r, path)
        return mapOf("id" to Catalog.id(path), "width" to image.width, "height" to image.height,
            "description" to Catalog.title(path), "color" to String.format("#%06X", Images.meanColor(image) and 0xffffff),
            "urls" to mapOf("raw" to link, "full" to link, "regular" to link, "small" to link, "thumb" to link),
            "user" to mapOf("name" to "Stand-in"))
    }

    /** One page of template categories: one per folder of "templates", its files as templates. */
    /** "passport_templates/united_kingdom/passport_35x45.png": a 35 x 45 mm passport photo of the United Kingdom. */
    private fun passportTemplate(path: String, country: String, r: Request): Map<String, Any?> {
        val (name, size) = path.substringAfterLast('/').substringBeforeLast('.').split('_', limit = 2)
        val (width, height) = size.split('x').map { it.toFloat() }
        return mapOf("id" to Catalog.id(path), "country" to country.split('_').joinToString(" ") { it.replaceFirstChar(Char::uppercase) },
            "name" to Catalog.title(name), "widthMm" to width, "heightMm" to height, "dpi" to 300, "thumbnailUrl" to url(r, path))
    }

    private fun templateCategories(r: Request): Any {
        val page = r.int("page") ?: 0
        val size = r.int("page_size") ?: 10
        val groups = Catalog.groups("templates")
        return mapOf("data" to groups.drop(page * size).take(size).map { g ->
            val files = Catalog.files("templates/$g")
            val first = Images.decode(Catalog.read(files.first())!!)
            mapOf("id" to g, "name" to Catalog.title(g), "thumbnailUrl" to url(r, files.first()), "type" to "template",
                "templates" to files.map { mapOf("id" to Catalog.id(it), "name" to Catalog.title(it), "thumbnailUrl" to url(r, it), "requiredPro" to false) + layout(it, r) },
                "ratio" to first.width.toFloat() / first.height)
        })
    }

    /** A template's layer layout: its picture's size as the canvas and the picture as its background. */
    private fun layout(path: String, r: Request): Map<String, Any?> {
        val image = Images.decode(Catalog.read(path)!!)
        return mapOf(
            "aspectRatio" to mapOf("width" to image.width, "height" to image.height),
            "background" to mapOf("image" to mapOf("path" to url(r, path), "width" to image.width, "height" to image.height)),
        )
    }

    /**
     * The task's state. Once a quality is asked for, each status read moves the work on by a
     * quarter; at 100 the task is completed and its result (the uploaded video with an mp4 "free"
     * box naming the quality appended) is kept for a day.
     */
    private fun videoTask(r: Request, parts: List<String>, post: Boolean): Any {
        val task = tasks[parts[0]] ?: throw HttpError(404, "unknown task: ${parts[0]}")
        return when {
            parts.size == 1 -> {
                if (task.quality != null && task.progress < 100) {
                    task.progress = min(100, task.progress + 25)
                    if (task.progress == 100) task.completedAt = System.currentTimeMillis()
                }
                taskJson(task)
            }
            post && parts[1] == "quality" -> {
                task.quality = r.text("quality")?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "no quality")
                taskJson(task)
            }
            parts[1] == "video" -> {
                if (task.completedAt == null) throw HttpError(409, "not completed")
                val note = "enhanced:${task.quality}".toByteArray()
                ByteBuffer.allocate(task.video.size + 8 + note.size).put(task.video)
                    .putInt(8 + note.size).put("free".toByteArray()).put(note).array()
            }
            else -> throw HttpError(404, "no such call")
        }
    }

    private fun taskJson(task: VideoTask) = mapOf(
        "taskId" to task.id,
        "quality" to task.quality,
        "status" to when {
            task.completedAt != null -> "completed"
            task.quality != null -> "processing"
            else -> "uploaded"
        },
        "progress" to task.progress,
        "enhancePath" to if (task.completedAt != null) task.id else null,
        "createdAt" to task.createdAt,
        "expiredAt" to task.completedAt?.let { it + 24 * 60 * 60 * 1000L },
    )

    companion object {
        /** Starts on 127.0.0.1:[port]; 0 takes a free port. */
        @JvmStatic
        fun start(port: Int = 0): StandInServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            val server = StandInServer(http)
            http.createContext("/") { server.handle(it) }
            http.executor = Executors.newFixedThreadPool(4)
            http.start()
            return server
        }

        /** `main [port]`: serves on the port given (default 8080, the app's base_endpoint). */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.firstOrNull()?.toInt() ?: 8080)
            println("Stand-in server on ${server.baseUrl}")
        }
    }
}
