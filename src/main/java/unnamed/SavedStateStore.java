/*
 * Key-value state store that can be written to an Android Bundle. values holds plain entries, and
 * savers maps keys to BundleProviders whose bundles are fetched at save time. listeners and
 * callbacks hold MutableLiveData and MutableStateFlow objects that putValue keeps in step.
 * saveProvider calls toBundle, which first stores each saver's current bundle through putValue and
 * then emits two parallel lists, "keys" and "values", in the insertion order of values.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class SavedStateStore {
   /**
    * putValue tests value against these types in order with isInstance. Primitive TYPE entries
    * never match an object, so a boxed Integer is accepted only through Serializable, while an
    * int[] matches int[].class.
    */
   public static final Class[] SAVABLE_TYPES = new Class[]{Boolean.TYPE, (new boolean[0]).getClass(), Double.TYPE, (new double[0]).getClass(), Integer.TYPE, (new int[0]).getClass(), Long.TYPE, (new long[0]).getClass(), String.class, (new String[0]).getClass(), Binder.class, Bundle.class, Byte.TYPE, (new byte[0]).getClass(), Character.TYPE, (new char[0]).getClass(), CharSequence.class, (new CharSequence[0]).getClass(), ArrayList.class, Float.TYPE, (new float[0]).getClass(), Parcelable.class, (new Parcelable[0]).getClass(), Serializable.class, Short.TYPE, (new short[0]).getClass(), SparseArray.class, Size.class, SizeF.class};
   /**
    * Insertion order here fixes the order of the lists written by toBundle.
    */
   public final LinkedHashMap values = new LinkedHashMap<>();
   public final LinkedHashMap savers = new LinkedHashMap<>();
   public final LinkedHashMap listeners = new LinkedHashMap<>();
   public final LinkedHashMap callbacks = new LinkedHashMap<>();
   /**
    * The lambda captures this store, and each call builds a new Bundle.
    */
   public final BundleProvider saveProvider = () -> toBundle(this);

   /**
    * Copies initialValues in their iteration order.
    */
   public SavedStateStore(HashMap initialValues) {
      this.values.putAll(initialValues);
   }

   public static Bundle toBundle(SavedStateStore store) {
      // toMap iterates a copy of savers, so a provider that changes savers during the save does
      // not disturb the loop. Each bundle goes through putValue and its type check.
      for (Map.Entry entry : (Set<Map.Entry>) kotlin.collections.MapsKt.toMap(store.savers).entrySet()) {
         store.putValue((String)entry.getKey(), ((BundleProvider)entry.getValue()).getBundle());
      }

      LinkedHashMap values = store.values;
      Set keySet = values.keySet();
      ArrayList keys = new ArrayList<>(keySet.size());
      ArrayList valueList = new ArrayList<>(keys.size());
      for (String key : (Set<String>) keySet) {
         keys.add(key);
         valueList.add(values.get(key));
      }

      // Example: values {a=1, b="x"} becomes keys [a, b] and values [1, "x"], matched by index.
      return androidx.core.os.BundleKt.bundleOf(new kotlin.Pair("keys", keys), new kotlin.Pair("values", valueList));
   }

   public final void putValue(String key, Object value) {
      // null skips the type check and is stored or forwarded as is.
      if (value != null) {
         Class[] types = SAVABLE_TYPES;
         int i = 0;
         while (true) {
            // 29 is the length of SAVABLE_TYPES; a value matching none of them throws.
            if (i >= 29) {
               throw new IllegalArgumentException("Can't put value with type " + String.valueOf(value.getClass()) + " into saved state");
            }

            Class type = types[i];
            kotlin.jvm.internal.Intrinsics.checkNotNull(type);
            if (type.isInstance(value)) {
               break;
            }

            i++;
         }
      }

      Object listener = this.listeners.get(key);
      androidx.lifecycle.MutableLiveData setter;
      // When a MutableLiveData is registered for the key, the value goes to it instead, and values
      // keeps any old entry for that key.
      if (listener instanceof androidx.lifecycle.MutableLiveData) {
         setter = (androidx.lifecycle.MutableLiveData)listener;
      } else {
         setter = null;
      }

      if (setter != null) {
         setter.setValue(value);
      } else {
         this.values.put(key, value);
      }

      // A registered MutableStateFlow is updated in either case, after the LiveData or map write.
      kotlinx.coroutines.flow.MutableStateFlow holder = (kotlinx.coroutines.flow.MutableStateFlow)this.callbacks.get(key);
      if (holder != null) {
         ((kotlinx.coroutines.flow.MutableStateFlow)holder).setValue(value);
      }
   }

   /**
    * Starts with all four maps empty.
    */
   public SavedStateStore() {
   }
}
