/*
 * Filters file names against a list of tasks, for use with File.list or listFiles. accept asks
 * each task's containFile about the name and stops at the first match.
 */
package app.media.editor;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import ixvelio.app.remove.network.model.BellaZoTask;

public final class TaskFileFilter implements FilenameFilter {
    public final List tasks;

    public TaskFileFilter(List list) {
        this.tasks = list;
    }

    // Accepts only files that no task refers to.
    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String str) {
        List list = this.tasks;
        boolean z = false;
        // With an empty task list the loop is skipped and every name is accepted; the directory
        // argument is never read.
        if (!(list instanceof Collection) || !list.isEmpty()) {
            Iterator it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                if (((BellaZoTask) it.next()).containFile(str)) {
                    z = true;
                    break;
                }
            }
        }
        return !z;
    }
}
