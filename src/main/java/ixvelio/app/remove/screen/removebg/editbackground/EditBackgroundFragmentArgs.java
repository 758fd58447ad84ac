/*
 * Navigation arguments for the background editing screen, holding one required string,
 * editFilePath, in a map. fromBundle is the only shown way to fill the map, and it rejects a
 * bundle in which the key is absent or its value is null. Equality and hashing follow that single
 * value.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public final class EditBackgroundFragmentArgs implements NavArgs {

  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  @NonNull
  public static EditBackgroundFragmentArgs fromBundle(@NonNull Bundle bundle) {
    EditBackgroundFragmentArgs __result = new EditBackgroundFragmentArgs();
    // Set before any value is read, so the bundle's contents are unmarshalled with this class's
    // loader.
    bundle.setClassLoader(EditBackgroundFragmentArgs.class.getClassLoader());
    // An absent key and a null value both throw IllegalArgumentException, so an instance returned
    // by fromBundle always holds a non-null path.
    if (bundle.containsKey("editFilePath")) {
      String editFilePath;
      editFilePath = bundle.getString("editFilePath");
      if (editFilePath == null) {
        throw new IllegalArgumentException("Argument \"editFilePath\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("editFilePath", editFilePath);
    } else {
      throw new IllegalArgumentException("Required argument \"editFilePath\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  
  public final String getEditFilePath() {
    // Returns null for an instance whose map was never filled, such as one made with the implicit
    // default constructor.
    return (String) arguments.get("editFilePath");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    EditBackgroundFragmentArgs that = (EditBackgroundFragmentArgs) object;
    // Compares whether the key is present first, then the values, treating null as equal to null.
    if (arguments.containsKey("editFilePath") != that.arguments.containsKey("editFilePath")) {
      return false;
    }
    if (getEditFilePath() != null ? !getEditFilePath().equals(that.getEditFilePath()) : that.getEditFilePath() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the single value as 31 * 1 + hash, with 0 used for a null path.
    result = 31 * result + (getEditFilePath() != null ? getEditFilePath().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EditBackgroundFragmentArgs{" +
        "editFilePath=" + getEditFilePath() +
        "}";
  }
}
