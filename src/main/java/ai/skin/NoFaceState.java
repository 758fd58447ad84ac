/*
 * MaskState case printed as NoFace; any two instances are equal, consistent with the fixed
 * hashCode, so it can be compared against INSTANCE.
 */
package ai.skin;

public final class NoFaceState extends MaskState {
    public static final NoFaceState INSTANCE = new NoFaceState();

    @Override
    public boolean equals(Object other) {
        return this == other ? true : other instanceof NoFaceState;
    }

    @Override
    public int hashCode() {
        return 974472468;
    }

    @Override
    public String toString() {
        return "NoFace";
    }

    public NoFaceState() {
    }
}
