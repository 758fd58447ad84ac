/*
 * Creates two DataKey constants once, in the static initializer, from their KeyType defaults.
 */
package app.home;

import p0.DataKey;

public abstract class LimitedDealKeys {
    public static final DataKey KEY_ONE;
    public static final DataKey KEY_TWO;

    static {
        KEY_ONE = new DataKey(KeyType.KEY_ONE_DEFAULT);
        KEY_TWO = new DataKey(KeyType.KEY_TWO_DEFAULT);
    }
}
