package app.popup;

/**
 * Told which tier button was tapped in SelectTierSheet.
 */
public interface TierSelectCallback {
    public void onProSelected();

    public void onStandardSelected();

    /** The sheet was closed without a choice. */
    default void onCloseTapped() {
    }
}
