package hashing;

/** Hash steps of the generated equals/hashCode code: (hash + field hash) * factor. */
public final class HashUtils {
    private HashUtils() {
    }

    public static int combineBoolean(boolean value, int hash, int factor) {
        return (hash + Boolean.hashCode(value)) * factor;
    }

    public static int combineFloat(float value, int hash, int factor) {
        return (hash + Float.hashCode(value)) * factor;
    }
}
