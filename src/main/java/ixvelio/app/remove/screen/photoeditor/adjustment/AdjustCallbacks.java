/*
 * Receives adjustment events: an item is selected, an item's value changes, or a new list of
 * filter items arrives.
 */
package ixvelio.app.remove.screen.photoeditor.adjustment;

import java.util.List;

import ixvelio.app.remove.screen.photoeditor.filter.FilterItem;

public interface AdjustCallbacks {
    void onAdjustSelected(AdjustmentItem item);

    void onAdjustValueChanged(AdjustmentItem item);

    void onAdjustListUpdated(List<? extends FilterItem> list);
}
