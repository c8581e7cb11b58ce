/*
 * Delivers activity results by request code: the code is looked up in keysByCode, and a found key
 * has its pending entry removed and its result code and intent stored as an ActivityResult in the
 * shared bundle under that key.
 */
package unnamed;

import androidx.activity.result.ActivityResult;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public abstract class ActivityResultRegistry {
    public final Bundle resultBundle;
    public final LinkedHashMap keysByCode = new LinkedHashMap<>();
    public final LinkedHashMap codesByKey = new LinkedHashMap<>();
    public final transient LinkedHashMap callbacks = new LinkedHashMap<>();
    public final ArrayList pendingKeys = new ArrayList<>();

    public final LinkedHashMap pendingResults = new LinkedHashMap<>();

    public ActivityResultRegistry() {
        new LinkedHashMap<>();
        Bundle bundle = new Bundle();
        this.resultBundle = bundle;
    }

    public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        // An unmapped request code returns false and leaves every map and the bundle untouched; a
        // second result for the same key overwrites the first in the bundle.
        String key = (String) this.keysByCode.get(requestCode);
        if (key == null) {
            return false;
        }
        this.pendingResults.remove(key);
        ActivityResult activityResult = new ActivityResult(resultCode, data);
        this.resultBundle.putParcelable(key, activityResult);
        return true;
    }
}
