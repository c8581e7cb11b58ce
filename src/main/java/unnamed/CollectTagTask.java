/*
 * Runs two lookups against the work database when called. It appends the ids that the WorkIdDao
 * lists for one id to a list owned by the caller, then returns the result of findById for that
 * same id.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class CollectTagTask implements Callable {
    public final WorkSession workManager;
    public final ArrayList idsAndStates;
    public final String id;

    public CollectTagTask(WorkSession workSession, ArrayList arrayList, String str) {
        this.workManager = workSession;
        this.idsAndStates = arrayList;
        this.id = str;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        WorkDatabase database = this.workManager.workDatabase;
        WorkIdDao dao = database.i();
        String id = this.id;
        ArrayList list = dao.listIds(id);
        // The caller's list is filled as a side effect before the second query, so it holds the
        // ids only once call has returned.
        this.idsAndStates.addAll(list);
        return database.h().findById(id);
    }
}
