/*
 * Loading case among the ResultState values; equals accepts any LoadingResult, and its constant
 * hashCode keeps hashed collections consistent with that.
 */
package ai.skin;

public final class LoadingResult extends ResultState {
    public static final LoadingResult INSTANCE = new LoadingResult();

    @Override
    public boolean equals(Object other) {
        return this == other ? true : other instanceof LoadingResult;
    }

    @Override
    public int hashCode() {
        return 450201589;
    }

    @Override
    public String toString() {
        return "Loading";
    }

    public LoadingResult() {
    }
}
