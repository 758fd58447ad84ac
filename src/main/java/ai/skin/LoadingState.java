/*
 * Loading case among the MaskState values, used as the starting value of the view model's acne
 * mask flow; all instances compare equal.
 */
package ai.skin;

public final class LoadingState extends MaskState {
    public static final LoadingState INSTANCE = new LoadingState();

    @Override
    public boolean equals(Object other) {
        return this == other ? true : other instanceof LoadingState;
    }

    @Override
    public int hashCode() {
        return -1606101338;
    }

    @Override
    public String toString() {
        return "Loading";
    }

    public LoadingState() {
    }

}
