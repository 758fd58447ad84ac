package hashing;

/** Hash steps of the generated hashCode code: (hash + field hash) * factor. */
public final class PrimitiveHashing {
    private PrimitiveHashing() {
    }

    public static int combine(boolean value, int hash, int factor) {
        return (hash + Boolean.hashCode(value)) * factor;
    }

    public static int combine(float value, int hash, int factor) {
        return (hash + Float.hashCode(value)) * factor;
    }
}
