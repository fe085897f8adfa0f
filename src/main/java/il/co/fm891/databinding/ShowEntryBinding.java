/*
 * Gives typed access to the fourteen views of the show_entry layout and to its ConstraintLayout
 * root. Both inflate overloads inflate the layout and pass its root to bind. bind looks up each
 * view by id in a fixed order. It then either builds an immutable holder through the private
 * constructor or throws, naming the first id it could not find. After bind returns, callers read
 * the public final fields and nothing is looked up again.
 */
package il.co.fm891.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.fm891.R;

@SuppressWarnings("unused")
public final class ShowEntryBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to ConstraintLayout before
   * storing it here, so getRoot needs no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout info1;

  @NonNull
  public final LinearLayout info11;

  @NonNull
  public final LinearLayout info2;

  @NonNull
  public final LinearLayout info22;

  @NonNull
  public final Button moreButton;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView trackArtist1;

  @NonNull
  public final TextView trackArtist2;

  @NonNull
  public final CardView trackCover;

  @NonNull
  public final CardView trackCover2;

  @NonNull
  public final ImageView trackImage1;

  @NonNull
  public final ImageView trackImage2;

  @NonNull
  public final TextView trackTitle1;

  @NonNull
  public final TextView trackTitle2;

  /**
   * Private, so every instance comes from bind, which has already checked each view argument for
   * null.
   */
  private ShowEntryBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout info1,
      @NonNull LinearLayout info11, @NonNull LinearLayout info2, @NonNull LinearLayout info22,
      @NonNull Button moreButton, @NonNull TextView textTitle, @NonNull TextView trackArtist1,
      @NonNull TextView trackArtist2, @NonNull CardView trackCover, @NonNull CardView trackCover2,
      @NonNull ImageView trackImage1, @NonNull ImageView trackImage2, @NonNull TextView trackTitle1,
      @NonNull TextView trackTitle2) {
    this.rootView = rootView;
    this.info1 = info1;
    this.info11 = info11;
    this.info2 = info2;
    this.info22 = info22;
    this.moreButton = moreButton;
    this.textTitle = textTitle;
    this.trackArtist1 = trackArtist1;
    this.trackArtist2 = trackArtist2;
    this.trackCover = trackCover;
    this.trackCover2 = trackCover2;
    this.trackImage1 = trackImage1;
    this.trackImage2 = trackImage2;
    this.trackTitle1 = trackTitle1;
    this.trackTitle2 = trackTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout params; attachToParent is false here
    // so that inflate returns the layout's own root instead of the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.show_entry, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowEntryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, with id still
    // holding the id that was not found; only the path where all fourteen views exist reaches the
    // return.
    missingId: {
      id = R.id.info1;
      LinearLayout info1 = ViewBindings.findChildViewById(rootView, id);
      if (info1 == null) {
        break missingId;
      }

      id = R.id.info11;
      LinearLayout info11 = ViewBindings.findChildViewById(rootView, id);
      if (info11 == null) {
        break missingId;
      }

      id = R.id.info2;
      LinearLayout info2 = ViewBindings.findChildViewById(rootView, id);
      if (info2 == null) {
        break missingId;
      }

      id = R.id.info22;
      LinearLayout info22 = ViewBindings.findChildViewById(rootView, id);
      if (info22 == null) {
        break missingId;
      }

      id = R.id.moreButton;
      Button moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.trackArtist1;
      TextView trackArtist1 = ViewBindings.findChildViewById(rootView, id);
      if (trackArtist1 == null) {
        break missingId;
      }

      id = R.id.trackArtist2;
      TextView trackArtist2 = ViewBindings.findChildViewById(rootView, id);
      if (trackArtist2 == null) {
        break missingId;
      }

      id = R.id.trackCover;
      CardView trackCover = ViewBindings.findChildViewById(rootView, id);
      if (trackCover == null) {
        break missingId;
      }

      id = R.id.trackCover2;
      CardView trackCover2 = ViewBindings.findChildViewById(rootView, id);
      if (trackCover2 == null) {
        break missingId;
      }

      id = R.id.trackImage1;
      ImageView trackImage1 = ViewBindings.findChildViewById(rootView, id);
      if (trackImage1 == null) {
        break missingId;
      }

      id = R.id.trackImage2;
      ImageView trackImage2 = ViewBindings.findChildViewById(rootView, id);
      if (trackImage2 == null) {
        break missingId;
      }

      id = R.id.trackTitle1;
      TextView trackTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (trackTitle1 == null) {
        break missingId;
      }

      id = R.id.trackTitle2;
      TextView trackTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (trackTitle2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // all child views were found.
      return new ShowEntryBinding((ConstraintLayout) rootView, info1, info11, info2, info22,
          moreButton, textTitle, trackArtist1, trackArtist2, trackCover, trackCover2, trackImage1,
          trackImage2, trackTitle1, trackTitle2);
    }
    // Turns the numeric id into its resource name in package:type/entry form, so a missing
    // trackTitle2 is reported by a name ending in id/trackTitle2; if several views are missing,
    // only the first in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
