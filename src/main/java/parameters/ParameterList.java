/*
 * Holds a list of values and returns the first one that is an instance of a given Kotlin class. It
 * returns null when nothing matches or the list is empty. toString prints a copy of the list after
 * the prefix DefinitionParameters.
 */
package parameters;

import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

public class ParameterList {
    public final List _values;

    public ParameterList(List _values) {
        Intrinsics.checkNotNullParameter(_values, "_values");
        this._values = _values;
    }

    public Object findFirst(KClass clazz) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Iterator iterator = ((Iterable) this._values).iterator();
        // The scan runs in list order, so when two values match, the earlier one wins.
        while (iterator.hasNext()) {
            Object reference = iterator.next();
            if (clazz.isInstance(reference)) {
                if (reference != null) {
                    return reference;
                }
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        return "DefinitionParameters" + CollectionsKt.toList((Iterable) this._values);
    }
}
