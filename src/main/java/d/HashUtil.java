package d;

/** Hash step of the generated hashCode code for a String field: (hash + string hash) * factor. */
public final class HashUtil {
    private HashUtil() {
    }

    public static int combine(String value, int hash, int factor) {
        return (hash + value.hashCode()) * factor;
    }
}
