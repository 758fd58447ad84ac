package app.media.editor;

/**
 * This class has no fields, so it carries no state between calls.
 */
public final class NoOpTransformFactory implements a8.i_2 {
    // Ignores its arguments and always hands back the shared instance.
    @Override
    public final a8.j_2 a(d8.n_2 source, j8.n_2 options, y7.j_2 loader) {
        return NoOpResultHolder.INSTANCE;
    }
}
