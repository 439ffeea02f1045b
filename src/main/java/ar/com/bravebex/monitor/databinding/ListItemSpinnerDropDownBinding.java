/*
 * Wraps the list_item_spinner_drop_down layout, whose root must be a TextView; inflate loads it
 * unattached, adds it to parent only when attachToParent is true, and hands the root to bind,
 * which checks only null and type.
 */
package ar.com.bravebex.monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.bravebex.monitor.R;

public final class ListItemSpinnerDropDownBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ListItemSpinnerDropDownBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSpinnerDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSpinnerDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the TextView itself comes back; a true attachToParent
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.list_item_spinner_drop_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSpinnerDropDownBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not checked at run time, so this explicit test produces a
    // NullPointerException that names rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child ids are looked up because the root is the only bound view; a root that is not a
    // TextView fails this cast.
    return new ListItemSpinnerDropDownBinding((TextView) rootView);
  }
}
