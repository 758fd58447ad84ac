package app.media.editor;

/**
 * This class has no fields, so it carries no state between calls.
 */
public final class NoOpTransformFactory implements coil.decode.Decoder.Factory {
    // Ignores its arguments and always hands back the shared instance.
    @Override
    public final coil.decode.Decoder create(coil.fetch.SourceResult source, coil.request.Options options, coil.ImageLoader loader) {
        return NoOpResultHolder.INSTANCE;
    }
}
