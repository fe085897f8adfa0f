/*
 * Binds the live screen layout to a holder exposing its progress bar and video view. The inflate
 * overloads build the tree and pass it to bind, which looks up each view in turn and either
 * returns a holder with both or throws before any holder exists.
 */
package il.co.fm891.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.fm891.R;

@SuppressWarnings("unchecked")
public final class ActivityLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar liveProgress;

  @NonNull
  public final VideoView liveView;

  private ActivityLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar liveProgress, @NonNull VideoView liveView) {
    this.rootView = rootView;
    this.liveProgress = liveProgress;
    this.liveView = liveView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes layout parameters here; attaching happens in the addView step,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order, so if both views are missing the reported id is liveProgress.
    missingId: {
      ProgressBar liveProgress = ViewBindings.findChildViewById(rootView, R.id.liveProgress);
      if (liveProgress == null) {
        id = R.id.liveProgress;
        break missingId;
      }
      VideoView liveView = ViewBindings.findChildViewById(rootView, R.id.liveView);
      if (liveView == null) {
        id = R.id.liveView;
        break missingId;
      }
      // The root must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException even though both views were found.
      return new ActivityLiveBinding((ConstraintLayout) rootView, liveProgress, liveView);
    }
    // The numeric id is turned into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
