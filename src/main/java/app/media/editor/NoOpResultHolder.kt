package app.media.editor

import coil.decode.DecodeResult
import coil.decode.Decoder

/** A Coil decoder that decodes nothing: it answers null, so the image loader moves on. */
object NoOpResultHolder : Decoder {
    override suspend fun decode(): DecodeResult? = null
}
