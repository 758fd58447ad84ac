/*
 * Idle case among the ResultState values; all instances compare equal and share one hashCode, so
 * INSTANCE can be compared against any of them.
 */
package ai.skin;

public final class IdleState extends ResultState {
    public static final IdleState INSTANCE = new IdleState();

    @Override
    public boolean equals(Object other) {
        return this == other ? true : other instanceof IdleState;
    }

    @Override
    public int hashCode() {
        return 385858491;
    }

    @Override
    public String toString() {
        return "Idle";
    }

    public IdleState() {
    }
}
