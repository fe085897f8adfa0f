/*
 * Binds the video_entry layout. Inflating yields a ConstraintLayout root, and bind resolves three
 * views under it into public final fields: the coverView image, the title text and the trackCover
 * card. inflate always goes through bind, so a holder exists only when all three views were found.
 * Otherwise a NullPointerException names the first missing id.
 */
package il.co.fm891.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.fm891.R;

@SuppressWarnings("unused")
public final class VideoEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverView;

  @NonNull
  public final TextView title;

  @NonNull
  public final CardView trackCover;

  private VideoEntryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coverView,
      @NonNull TextView title, @NonNull CardView trackCover) {
    this.rootView = rootView;
    this.coverView = coverView;
    this.title = title;
    this.trackCover = trackCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoEntryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run coverView, title, trackCover; a null result breaks out here with id naming that
    // view and skips the later lookups.
    missingId: {
      id = R.id.coverView;
      ImageView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trackCover;
      CardView trackCover = ViewBindings.findChildViewById(rootView, id);
      if (trackCover == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new VideoEntryBinding((ConstraintLayout) rootView, coverView, title, trackCover);
    }
    // getResourceName turns the stored int id into a readable name for the message, such as one
    // ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
