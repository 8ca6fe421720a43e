/*
 * Wraps the view_service_no_battery layout, whose root is a LinearLayout, and exposes its single
 * required child bt_bind as a TextView. inflate builds the layout and passes its root to bind,
 * which checks for that child and throws if it is absent.
 */
package com.zenrebex.Energy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrebex.Energy.R;

public final class ViewServiceNoBatteryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btBind;

  /**
   * Takes both views as found by bind and adds no checks.
   */
  private ViewServiceNoBatteryBinding(@NonNull LinearLayout rootView, @NonNull TextView btBind) {
    this.rootView = rootView;
    this.btBind = btBind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewServiceNoBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewServiceNoBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets its layout parameters apply, and a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_service_no_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewServiceNoBatteryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block means bt_bind was not found among the root's descendants, and id still
    // holds its id for the message below.
    missingId: {
      id = R.id.bt_bind;
      TextView btBind = ViewBindings.findChildViewById(rootView, id);
      if (btBind == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw a ClassCastException.
      return new ViewServiceNoBatteryBinding((LinearLayout) rootView, btBind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
