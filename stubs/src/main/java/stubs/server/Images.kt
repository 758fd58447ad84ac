// Part of the stand-in for the app's backend (see StandInServer.kt): the plain image operations
// its answers are computed with.
package stubs.server

import java.awt.Color
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.awt.image.ConvolveOp
import java.awt.image.Kernel
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.ArrayDeque
import java.util.Base64
import javax.imageio.ImageIO
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/** A set of pixels of a width x height image. */
class Mask(val width: Int, val height: Int, val bits: BooleanArray = BooleanArray(width * height)) {
    operator fun get(x: Int, y: Int) = bits[y * width + x]
    operator fun set(x: Int, y: Int, on: Boolean) { bits[y * width + x] = on }
    val count: Int get() = bits.count { it }
    fun or(other: Mask) = Mask(width, height, BooleanArray(bits.size) { bits[it] || other.bits[it] })
}

/** A connected region of a mask: its pixels and box (left, top, right, bottom; right/bottom exclusive). */
class Region(val pixels: IntArray, val left: Int, val top: Int, val right: Int, val bottom: Int)

object Images {
    fun decode(bytes: ByteArray): BufferedImage =
        ImageIO.read(ByteArrayInputStream(bytes)) ?: throw HttpError(400, "not an image")

    fun decodeBase64(text: String): BufferedImage = decode(Base64.getDecoder().decode(text.substringAfter(",")))

    fun png(image: BufferedImage): ByteArray = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()

    fun base64(image: BufferedImage): String = Base64.getEncoder().encodeToString(png(image))

    private fun red(rgb: Int) = rgb shr 16 and 0xff
    private fun green(rgb: Int) = rgb shr 8 and 0xff
    private fun blue(rgb: Int) = rgb and 0xff
    fun luma(rgb: Int) = (red(rgb) * 299 + green(rgb) * 587 + blue(rgb) * 114) / 1000

    private fun distance(a: Int, b: Int) =
        sqrt(((red(a) - red(b)) * (red(a) - red(b)) + (green(a) - green(b)) * (green(a) - green(b)) +
            (blue(a) - blue(b)) * (blue(a) - blue(b))).toDouble())

    private fun argb(r: Int, g: Int, b: Int, a: Int = 255) =
        (a shl 24) or (r.coerceIn(0, 255) shl 16) or (g.coerceIn(0, 255) shl 8) or b.coerceIn(0, 255)

    /** The most common colour of the image's border (colours rounded to steps of 16). */
    fun borderColor(image: BufferedImage): Int {
        val counts = HashMap<Int, Int>()
        val w = image.width
        val h = image.height
        fun add(x: Int, y: Int) { val c = image.getRGB(x, y) and 0xf0f0f0; counts[c] = (counts[c] ?: 0) + 1 }
        for (x in 0 until w) { add(x, 0); add(x, h - 1) }
        for (y in 0 until h) { add(0, y); add(w - 1, y) }
        val key = counts.maxByOrNull { it.value }!!.key
        var r = 0L; var g = 0L; var b = 0L; var n = 0
        fun mean(x: Int, y: Int) {
            val c = image.getRGB(x, y)
            if (c and 0xf0f0f0 == key) { r += red(c); g += green(c); b += blue(c); n++ }
        }
        for (x in 0 until w) { mean(x, 0); mean(x, h - 1) }
        for (y in 0 until h) { mean(0, y); mean(w - 1, y) }
        return argb((r / n).toInt(), (g / n).toInt(), (b / n).toInt())
    }

    /** The pixels whose colour differs from [background] by more than [threshold]. */
    fun differing(image: BufferedImage, background: Int = borderColor(image), threshold: Double = 48.0): Mask {
        val mask = Mask(image.width, image.height)
        for (y in 0 until image.height) for (x in 0 until image.width) {
            mask[x, y] = distance(image.getRGB(x, y), background) > threshold
        }
        return mask
    }

    /** The 4-connected regions of [mask] with at least [minPixels] pixels, largest first. */
    fun regions(mask: Mask, minPixels: Int = 1): List<Region> {
        val seen = BooleanArray(mask.bits.size)
        val found = ArrayList<Region>()
        val queue = ArrayDeque<Int>()
        for (start in mask.bits.indices) {
            if (!mask.bits[start] || seen[start]) continue
            val pixels = ArrayList<Int>()
            var left = Int.MAX_VALUE; var top = Int.MAX_VALUE; var right = 0; var bottom = 0
            seen[start] = true
            queue.add(start)
            while (queue.isNotEmpty()) {
                val p = queue.poll()
                pixels += p
                val x = p % mask.width
                val y = p / mask.width
                left = min(left, x); top = min(top, y); right = max(right, x + 1); bottom = max(bottom, y + 1)
                for ((nx, ny) in arrayOf(x - 1 to y, x + 1 to y, x to y - 1, x to y + 1)) {
                    if (nx < 0 || ny < 0 || nx >= mask.width || ny >= mask.height) continue
                    val q = ny * mask.width + nx
                    if (mask.bits[q] && !seen[q]) { seen[q] = true; queue.add(q) }
                }
            }
            if (pixels.size >= minPixels) found += Region(pixels.toIntArray(), left, top, right, bottom)
        }
        return found.sortedByDescending { it.pixels.size }
    }

    /** A mask image: white where [mask] is set, transparent elsewhere. */
    fun maskImage(mask: Mask): BufferedImage {
        val image = BufferedImage(mask.width, mask.height, BufferedImage.TYPE_INT_ARGB)
        for (y in 0 until mask.height) for (x in 0 until mask.width) {
            if (mask[x, y]) image.setRGB(x, y, -1)
        }
        return image
    }

    /** The pixels of a mask image that are set: opaque and light. Scaled to width x height. */
    fun readMask(image: BufferedImage, width: Int, height: Int): Mask {
        val scaled = if (image.width == width && image.height == height) image else scale(image, width, height)
        val mask = Mask(width, height)
        for (y in 0 until height) for (x in 0 until width) {
            val c = scaled.getRGB(x, y)
            mask[x, y] = (c ushr 24) > 127 && luma(c) > 127
        }
        return mask
    }

    fun scale(image: BufferedImage, width: Int, height: Int): BufferedImage {
        val out = BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB)
        val g = out.createGraphics()
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC)
        g.drawImage(image, 0, 0, width, height, null)
        g.dispose()
        return out
    }

    fun copy(image: BufferedImage): BufferedImage = scale(image, image.width, image.height)

    /**
     * Fills the pixels of [mask] from their surroundings: ring by ring from the edge inwards, each
     * pixel takes the mean of its already known neighbours.
     */
    fun inpaint(image: BufferedImage, mask: Mask): BufferedImage {
        val out = copy(image)
        val w = out.width
        val h = out.height
        val unknown = mask.bits.copyOf()
        var remaining = unknown.indices.filter { unknown[it] }
        while (remaining.isNotEmpty()) {
            val ring = ArrayList<Pair<Int, Int>>()
            for (p in remaining) {
                val x = p % w
                val y = p / w
                var r = 0; var g = 0; var b = 0; var n = 0
                for (dy in -1..1) for (dx in -1..1) {
                    val nx = x + dx
                    val ny = y + dy
                    if (nx < 0 || ny < 0 || nx >= w || ny >= h || unknown[ny * w + nx]) continue
                    val c = out.getRGB(nx, ny)
                    r += red(c); g += green(c); b += blue(c); n++
                }
                if (n > 0) ring += p to argb(r / n, g / n, b / n)
            }
            if (ring.isEmpty()) break
            for ((p, c) in ring) { out.setRGB(p % w, p / w, c); unknown[p] = false }
            remaining = remaining.filter { unknown[it] }
        }
        return out
    }

    /** An upscaled (by [factor], longest side at most [maxSide]), sharpened copy. */
    fun enhance(image: BufferedImage, factor: Int, maxSide: Int = 4096): BufferedImage {
        val f = min(factor.coerceAtLeast(1).toDouble(), maxSide.toDouble() / max(image.width, image.height)).coerceAtLeast(1.0)
        val scaled = scale(image, (image.width * f).toInt(), (image.height * f).toInt())
        val kernel = Kernel(3, 3, floatArrayOf(0f, -0.5f, 0f, -0.5f, 3f, -0.5f, 0f, -0.5f, 0f))
        val rgb = BufferedImage(scaled.width, scaled.height, BufferedImage.TYPE_INT_RGB)
        rgb.createGraphics().apply { drawImage(scaled, 0, 0, null); dispose() }
        return ConvolveOp(kernel, ConvolveOp.EDGE_NO_OP, null).filter(rgb, null)
    }

    /** Skin-coloured pixels (a classic RGB rule). */
    fun skin(image: BufferedImage): Mask {
        val mask = Mask(image.width, image.height)
        for (y in 0 until image.height) for (x in 0 until image.width) {
            val c = image.getRGB(x, y)
            val r = red(c); val g = green(c); val b = blue(c)
            mask[x, y] = r > 95 && g > 40 && b > 20 && r > g && r > b && abs(r - g) > 15 &&
                max(r, max(g, b)) - min(r, min(g, b)) > 15
        }
        return mask
    }

    /** The sky: the region joined to the top edge whose pixels are close in colour to the top row. */
    fun sky(image: BufferedImage): Mask {
        val w = image.width
        val h = image.height
        val mask = Mask(w, h)
        val queue = ArrayDeque<Int>()
        val reference = IntArray(w) { image.getRGB(it, 0) }
        for (x in 0 until w) { mask[x, 0] = true; queue.add(x) }
        while (queue.isNotEmpty()) {
            val p = queue.poll()
            val x = p % w
            val y = p / w
            for ((nx, ny) in arrayOf(x - 1 to y, x + 1 to y, x to y + 1, x to y - 1)) {
                if (nx < 0 || ny < 0 || nx >= w || ny >= h || mask[nx, ny]) continue
                val c = image.getRGB(nx, ny)
                if (distance(c, image.getRGB(x, y)) < 24 && distance(c, reference[nx]) < 96) {
                    mask[nx, ny] = true
                    queue.add(ny * w + nx)
                }
            }
        }
        return mask
    }

    /** Fine detail: pixels that differ from the mean of their 5x5 neighbourhood by more than [contrast]. */
    fun detail(image: BufferedImage, contrast: Int = 40): Mask {
        val w = image.width
        val h = image.height
        val l = IntArray(w * h) { luma(image.getRGB(it % w, it / w)) }
        val mask = Mask(w, h)
        for (y in 0 until h) for (x in 0 until w) {
            var sum = 0; var n = 0
            for (dy in -2..2) for (dx in -2..2) {
                val nx = x + dx; val ny = y + dy
                if (nx in 0 until w && ny in 0 until h) { sum += l[ny * w + nx]; n++ }
            }
            mask[x, y] = abs(l[y * w + x] - sum / n) > contrast
        }
        return mask
    }

    /**
     * Text strokes: the [detail] rim of each stroke with what lies inside it, the pixels that have
     * rim pixels at most [reach] steps away on both sides across them.
     */
    fun strokes(image: BufferedImage, reach: Int = 8): Mask {
        val rim = detail(image)
        val mask = Mask(rim.width, rim.height)
        fun rim(x: Int, y: Int) = x in 0 until rim.width && y in 0 until rim.height && rim[x, y]
        for (y in 0 until rim.height) for (x in 0 until rim.width) {
            fun side(dx: Int, dy: Int) = (1..reach).any { rim(x + it * dx, y + it * dy) }
            mask[x, y] = rim[x, y] || (side(-1, 0) && side(1, 0)) || (side(0, -1) && side(0, 1))
        }
        return mask
    }

    /**
     * Thin lines: pixels darker by more than [contrast] than a pixel at most [reach] steps away on
     * each side across them: every row of a line up to [reach] pixels wide.
     */
    fun thinLines(image: BufferedImage, contrast: Int = 30, reach: Int = 3): Mask {
        val w = image.width
        val h = image.height
        val mask = Mask(w, h)
        fun l(x: Int, y: Int) = luma(image.getRGB(x.coerceIn(0, w - 1), y.coerceIn(0, h - 1)))
        for (y in 0 until h) for (x in 0 until w) {
            val c = l(x, y)
            fun lighter(dx: Int, dy: Int) = (1..reach).any { l(x + it * dx, y + it * dy) - c > contrast }
            mask[x, y] = (lighter(0, -1) && lighter(0, 1)) || (lighter(-1, 0) && lighter(1, 0))
        }
        return mask
    }

    /** Dark pixels (lightness under [below]): the hair the hair styles recolour. */
    fun dark(image: BufferedImage, below: Int = 90): Mask {
        val mask = Mask(image.width, image.height)
        for (y in 0 until image.height) for (x in 0 until image.width) mask[x, y] = luma(image.getRGB(x, y)) < below
        return mask
    }

    /** Mixes [color] into the pixels of [mask] by [strength] (0..1), keeping their lightness. */
    fun tint(image: BufferedImage, mask: Mask?, color: Int, strength: Float): BufferedImage {
        val out = copy(image)
        for (y in 0 until out.height) for (x in 0 until out.width) {
            if (mask != null && !mask[x, y]) continue
            val c = out.getRGB(x, y)
            val shade = luma(c) / 255f
            fun mix(a: Int, b: Int) = (a * (1 - strength) + b * shade * 2f * strength).toInt()
            out.setRGB(x, y, argb(mix(red(c), red(color)), mix(green(c), green(color)), mix(blue(c), blue(color)), c ushr 24))
        }
        return out
    }

    /** A cartoon look: colours posterized to [levels] steps, dark outlines on edges, tinted by [color]. */
    fun cartoon(image: BufferedImage, color: Int, levels: Int = 4): BufferedImage {
        val edges = detail(image, 48)
        val step = 256 / levels
        val out = tint(image, null, color, 0.25f)
        for (y in 0 until out.height) for (x in 0 until out.width) {
            val c = out.getRGB(x, y)
            out.setRGB(x, y, if (edges[x, y]) argb(20, 20, 20) else
                argb(red(c) / step * step + step / 2, green(c) / step * step + step / 2, blue(c) / step * step + step / 2))
        }
        return out
    }

    /** Moves the image's colour mean and spread to those of [style] (per channel). */
    fun transferColors(image: BufferedImage, style: BufferedImage): BufferedImage {
        fun stats(img: BufferedImage, channel: (Int) -> Int): Pair<Double, Double> {
            val values = IntArray(img.width * img.height) { channel(img.getRGB(it % img.width, it / img.width)) }
            val mean = values.average()
            val sd = sqrt(values.sumOf { (it - mean) * (it - mean) } / values.size).coerceAtLeast(1.0)
            return mean to sd
        }
        val channels = listOf<(Int) -> Int>({ red(it) }, { green(it) }, { blue(it) })
        val from = channels.map { stats(image, it) }
        val to = channels.map { stats(style, it) }
        val out = copy(image)
        for (y in 0 until out.height) for (x in 0 until out.width) {
            val c = out.getRGB(x, y)
            val v = channels.mapIndexed { i, ch -> ((ch(c) - from[i].first) * (to[i].second / from[i].second) + to[i].first).toInt() }
            out.setRGB(x, y, argb(v[0], v[1], v[2], c ushr 24))
        }
        return out
    }

    /** Noise removed (3x3 median) and the levels stretched to the full range. */
    fun restore(image: BufferedImage): BufferedImage {
        val w = image.width
        val h = image.height
        val out = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        var low = 255; var high = 0
        val medians = IntArray(w * h)
        val window = IntArray(9)
        for (y in 0 until h) for (x in 0 until w) {
            val channels = (0..2).map { shift ->
                var n = 0
                for (dy in -1..1) for (dx in -1..1) {
                    window[n++] = image.getRGB((x + dx).coerceIn(0, w - 1), (y + dy).coerceIn(0, h - 1)) shr (16 - 8 * shift) and 0xff
                }
                window.sort(); window[4]
            }
            medians[y * w + x] = argb(channels[0], channels[1], channels[2])
            low = min(low, channels.min()); high = max(high, channels.max())
        }
        val range = (high - low).coerceAtLeast(1)
        for (p in medians.indices) {
            val c = medians[p]
            out.setRGB(p % w, p / w, argb((red(c) - low) * 255 / range, (green(c) - low) * 255 / range, (blue(c) - low) * 255 / range))
        }
        return out
    }

    /** The mean colour of an image. */
    fun meanColor(image: BufferedImage): Int {
        var r = 0L; var g = 0L; var b = 0L
        val n = image.width * image.height
        for (y in 0 until image.height) for (x in 0 until image.width) {
            val c = image.getRGB(x, y); r += red(c); g += green(c); b += blue(c)
        }
        return argb((r / n).toInt(), (g / n).toInt(), (b / n).toInt())
    }

    /**
     * A 512x512 lookup image (8x8 tiles of 64x64, the layout GPUImage's lookup filter reads) that
     * moves every colour a quarter of the way towards [color].
     */
    fun lookupTable(color: Int): BufferedImage {
        val out = BufferedImage(512, 512, BufferedImage.TYPE_INT_RGB)
        for (blueIndex in 0 until 64) {
            val tileX = blueIndex % 8 * 64
            val tileY = blueIndex / 8 * 64
            for (g in 0 until 64) for (r in 0 until 64) {
                fun mix(v: Int, target: Int) = (v * 255 / 63 * 3 + target) / 4
                out.setRGB(tileX + r, tileY + g, argb(mix(r, red(color)), mix(g, green(color)), mix(blueIndex, blue(color))))
            }
        }
        return out
    }

    /** A canvas filled with a vertical gradient of two colours taken from [prompt]. */
    fun gradient(prompt: String, width: Int, height: Int): BufferedImage {
        val hash = prompt.lowercase().hashCode()
        val top = Color.HSBtoRGB((hash and 0xff) / 255f, 0.45f, 0.95f)
        val bottom = Color.HSBtoRGB((hash shr 8 and 0xff) / 255f, 0.55f, 0.55f)
        val out = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until height) {
            val t = y.toFloat() / max(1, height - 1)
            val c = argb((red(top) * (1 - t) + red(bottom) * t).toInt(), (green(top) * (1 - t) + green(bottom) * t).toInt(),
                (blue(top) * (1 - t) + blue(bottom) * t).toInt())
            for (x in 0 until width) out.setRGB(x, y, c)
        }
        return out
    }
}
