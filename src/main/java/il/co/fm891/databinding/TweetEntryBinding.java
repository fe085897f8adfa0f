/*
 * Binds the tweet_entry layout, whose ConstraintLayout root holds a trackCover card and a
 * tweetTitle text view. inflate produces the root and passes it to bind. bind checks that both
 * views exist before building the holder; otherwise it throws with the missing id's resource name.
 */
package il.co.fm891.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.fm891.R;

@SuppressWarnings("unused")
public final class TweetEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView trackCover;

  @NonNull
  public final TextView tweetTitle;

  private TweetEntryBinding(@NonNull ConstraintLayout rootView, @NonNull CardView trackCover,
      @NonNull TextView tweetTitle) {
    this.rootView = rootView;
    this.trackCover = trackCover;
    this.tweetTitle = tweetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TweetEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TweetEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false keeps the parent's layout params while still
    // returning the layout root itself; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.tweet_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TweetEntryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If either lookup returns null, control breaks out to the throw; if both views are absent,
    // trackCover is reported because it is checked first.
    missingId: {
      id = R.id.trackCover;
      CardView trackCover = ViewBindings.findChildViewById(rootView, id);
      if (trackCover == null) {
        break missingId;
      }

      id = R.id.tweetTitle;
      TextView tweetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tweetTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new TweetEntryBinding((ConstraintLayout) rootView, trackCover, tweetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
