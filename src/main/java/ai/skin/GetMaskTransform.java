/*
 * MaskState case whose toString reads GetMask; every instance equals every other through the
 * instanceof check, and the constant hashCode agrees with that.
 */
package ai.skin;

public final class GetMaskTransform extends MaskState {
    public static final GetMaskTransform INSTANCE = new GetMaskTransform();

    @Override
    public boolean equals(Object other) {
        return this == other ? true : other instanceof GetMaskTransform;
    }

    @Override
    public int hashCode() {
        return 1093872729;
    }

    @Override
    public String toString() {
        return "GetMask";
    }

    public GetMaskTransform() {
    }
}
