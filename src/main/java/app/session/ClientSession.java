/*
 * Per-session registry identified by a random UUID. It stores instance factories in a map under a
 * key built from each factory's bean definition, from its primary type, qualifier and scope
 * qualifier, and keeps single-instance factories in a set. Two sessions are equal only when they
 * are of exactly this class and share an id, and they hash by that id. Because each constructor
 * call draws a new UUID, every new session is distinct.
 */
package app.session;

import org.koin.core.instance.InstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.UUID;

import org.koin.core.definition.BeanDefinitionKt;

import kotlin.jvm.internal.Intrinsics;

public final class ClientSession {
  public final String id;

  public final ArrayList entries;
  public final boolean enabled;
  public final HashSet items;
  public final HashMap mappings;

  public final HashSet pending;

  public ClientSession(boolean enabled) {
    this.enabled = enabled;
    String uuid = UUID.randomUUID().toString();
    Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
    this.id = uuid;
    this.items = new HashSet();
    this.mappings = new HashMap();
    this.pending = new HashSet();
    this.entries = new ArrayList();
  }

  public final void registerMapping(InstanceFactory mappingEntry) {
    // If a later factory has the same type, qualifier and scope qualifier key, it replaces the
    // earlier one, because HashMap.put overwrites.
    String str = BeanDefinitionKt.indexKey(
        mappingEntry.getBeanDefinition().getPrimaryType(),
        mappingEntry.getBeanDefinition().getQualifier(),
        mappingEntry.getBeanDefinition().getScopeQualifier());
    Intrinsics.checkNotNullParameter(str, "mapping");
    this.mappings.put(str, mappingEntry);
  }

  public final void addItem(SingleInstanceFactory record) {
    // The set ignores a factory that is already present by equals.
    this.items.add(record);
  }

  @Override
  public final boolean equals(Object obj) {
    boolean isEqual;
    if(this == obj) {
      return true;
    }
    // The test compares exact classes rather than using instanceof. Only the id is compared, not
    // the collections.
    if(obj != null && ClientSession.class == obj.getClass()) {
      isEqual = Intrinsics.areEqual(this.id, ((ClientSession)obj).id);
    }
    else {
      isEqual = false;
    }

    return isEqual;
  }

  @Override
  public final int hashCode() {
    return this.id.hashCode();
  }
}
