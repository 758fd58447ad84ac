/*
 * Error case among the MaskState values; any ErrorState equals any other, matching its constant
 * hashCode, so INSTANCE serves as the shared value.
 */
package ai.skin;

public final class ErrorState extends MaskState {
    public static final ErrorState INSTANCE = new ErrorState();

    @Override
    public boolean equals(Object other) {
        return this == other ? true : other instanceof ErrorState;
    }

    @Override
    public int hashCode() {
        return 577444338;
    }

    @Override
    public String toString() {
        return "Error";
    }

    public ErrorState() {
    }
}
