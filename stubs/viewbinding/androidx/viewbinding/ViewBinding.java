/*
 * Stand-in for androidx.viewbinding.ViewBinding (the view-binding runtime library), which no
 * registry reachable here serves. Only what the project's bindings use: the binding's root view.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
  @NonNull
  View getRoot();
}
