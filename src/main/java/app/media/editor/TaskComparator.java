/*
 * Comparator with two modes: mode 0 orders BellaZoTask items by creation time, and any other mode
 * orders DetectObjectModel items by the area of their box.
 */
package app.media.editor;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import ixvelio.app.remove.network.model.DetectObjectModel;
import ixvelio.app.remove.network.model.BellaZoTask;

public final class TaskComparator implements Comparator {
    public final int mode;

    public TaskComparator(int i) {
        this.mode = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // Newest tasks first.
                BellaZoTask p0 = (BellaZoTask) obj;
                BellaZoTask p1 = (BellaZoTask) obj2;
                // Passing p1's time before p0's reverses the order. A missing createdAt counts as
                // 0, so such tasks land after any task with a positive time.
                Long createdAt = p1.getCreatedAt();
                long createdAtValue = createdAt != null ? createdAt.longValue() : 0L;
                Long createdAt2 = p0.getCreatedAt();
                return ComparisonsKt.compareValues(Long.valueOf(createdAtValue), createdAt2 != null ? createdAt2.longValue() : 0L);
            default:
                // Smallest box area first.
                DetectObjectModel p02 = (DetectObjectModel) obj;
                DetectObjectModel p12 = (DetectObjectModel) obj2;
                // The area is (box[3] - box[1]) * (box[2] - box[0]); a box of {10, 20, 50, 80}
                // gives 60 * 40 = 2400.
                return ComparisonsKt.compareValues(Float.valueOf((p02.getBox()[3] - p02.getBox()[1]) * (p02.getBox()[2] - p02.getBox()[0])), Float.valueOf((p12.getBox()[3] - p12.getBox()[1]) * (p12.getBox()[2] - p12.getBox()[0])));
        }
    }
}
