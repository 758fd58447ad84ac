package ixvelio.app.remove;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;

import java.lang.reflect.Field;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The Application initialises WorkManager once per process (SwitchingLambda case 1). The tests
 * start a new Application in the same JVM for each test, each standing for a new process, so the
 * previous process's WorkManager is dropped before the real initialisation runs.
 * Registered in src/test/resources/robolectric.properties.
 */
@Implements(className = "androidx.work.impl.WorkManagerImpl", isInAndroidSdk = false)
public class ShadowWorkManagerImpl {
    @Implementation
    protected static void initialize(Context context, Configuration configuration) {
        try {
            for (String name : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
                Field field = WorkManagerImpl.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Shadow.directlyOn(WorkManagerImpl.class, "initialize",
                ClassParameter.from(Context.class, context), ClassParameter.from(Configuration.class, configuration));
    }
}
