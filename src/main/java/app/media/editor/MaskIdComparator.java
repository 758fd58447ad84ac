/*
 * Orders DetectObjectModel items by whether their required mask id appears in a given set. Both
 * values of mode run the same comparison, so mode does not change the order.
 */
package app.media.editor;

import java.util.Comparator;
import java.util.Set;

import kotlin.comparisons.ComparisonsKt;

import ixvelio.app.remove.network.model.DetectObjectModel;

public final class MaskIdComparator implements Comparator {
    public final int mode;
    public final Set maskIds;

    public MaskIdComparator(Set set, int i) {
        this.mode = i;
        this.maskIds = set;
    }

    // Models whose mask id is in the set sort first.
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Set<String> allKeys = this.maskIds;
                DetectObjectModel o1 = (DetectObjectModel) obj;
                DetectObjectModel o2 = (DetectObjectModel) obj2;
                // The operands are swapped: false sorts before true, so comparing o2's membership
                // with o1's puts members ahead of non-members. Two items with the same membership
                // compare equal.
                return ComparisonsKt.compareValues(Boolean.valueOf(allKeys.contains(o2.getRequiredMaskId())), Boolean.valueOf(allKeys.contains(o1.getRequiredMaskId())));
            default:
                Set<String> allKeys2 = this.maskIds;
                DetectObjectModel o12 = (DetectObjectModel) obj;
                DetectObjectModel o22 = (DetectObjectModel) obj2;
                return ComparisonsKt.compareValues(Boolean.valueOf(allKeys2.contains(o22.getRequiredMaskId())), Boolean.valueOf(allKeys2.contains(o12.getRequiredMaskId())));
        }
    }
}
