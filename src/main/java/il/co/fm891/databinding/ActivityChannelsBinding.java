/*
 * Binds the channels screen layout to a typed holder whose one field is the list view, so callers
 * need no id lookups of their own. Both inflate overloads end in bind, which also works on a view
 * tree built elsewhere and never returns a half-filled holder.
 */
package il.co.fm891.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.fm891.R;

@SuppressWarnings("unchecked")
public final class ActivityChannelsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView channelsList;

  private ActivityChannelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView channelsList) {
    this.rootView = rootView;
    this.channelsList = channelsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent fixed at false still lets a parent supply layout parameters,
    // while the addView below does the attaching; a true flag with a null parent fails at that
    // call.
    View root = inflater.inflate(R.layout.activity_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChannelsBinding bind(@NonNull View rootView) {
    int id;
    // A lookup miss stores the id and jumps out of this labeled block, so the only way past it is
    // the throw below.
    missingId: {
      RecyclerView channelsList = ViewBindings.findChildViewById(rootView, R.id.channelsList);
      if (channelsList == null) {
        id = R.id.channelsList;
        break missingId;
      }
      return new ActivityChannelsBinding((ConstraintLayout) rootView, channelsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
