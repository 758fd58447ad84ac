package listutil;

import java.util.List;

/** Hash step of the generated hashCode code for a list field: (hash + list hash) * factor. */
public final class ListHashUtils {
    private ListHashUtils() {
    }

    public static int combineList(List<?> value, int hash, int factor) {
        return (hash + value.hashCode()) * factor;
    }
}
