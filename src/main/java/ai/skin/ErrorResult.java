/*
 * Error case among the ResultState values; equals matches any ErrorResult instance, and the fixed
 * hashCode agrees with that, so a freshly built instance equals INSTANCE.
 */
package ai.skin;

public final class ErrorResult extends ResultState {
    public static final ErrorResult INSTANCE = new ErrorResult();

    @Override
    public boolean equals(Object other) {
        return this == other ? true : other instanceof ErrorResult;
    }

    @Override
    public int hashCode() {
        return -926559487;
    }

    @Override
    public String toString() {
        return "Error";
    }

    public ErrorResult() {
    }
}
