package app.popup;

/**
 * Told which tier button was tapped in SelectTierSheet.
 */
public interface TierSelectCallback {
    public void onProSelected();

    public void onStandardSelected();
}
