/*
 * Binds the top_song_entry layout. Inflation produces a ConstraintLayout root, and bind resolves
 * five views from it: the artist and title text views, the nested box layout, the cover image and
 * the youtubeButton image button. The resulting holder keeps these five views in public final
 * fields for callers to fill. If any view is missing, binding stops with an exception naming its
 * id.
 */
package il.co.fm891.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.fm891.R;

@SuppressWarnings("unused")
public final class TopSongEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView artist;

  @NonNull
  public final ConstraintLayout box;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageButton youtubeButton;

  /**
   * Reached only from bind, after all five lookups have succeeded.
   */
  private TopSongEntryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView artist,
      @NonNull ConstraintLayout box, @NonNull ImageView cover, @NonNull TextView title,
      @NonNull ImageButton youtubeButton) {
    this.rootView = rootView;
    this.artist = artist;
    this.box = box;
    this.cover = cover;
    this.title = title;
    this.youtubeButton = youtubeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopSongEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopSongEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled separately so that the returned view is the layout root, not the
    // parent; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.top_song_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopSongEntryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup jumps past the return to the throw, with id left at the missing view; lookups
    // run artist, box, cover, title, youtubeButton, so the first missing one in that order is
    // reported.
    missingId: {
      id = R.id.artist;
      TextView artist = ViewBindings.findChildViewById(rootView, id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.box;
      ConstraintLayout box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.youtubeButton;
      ImageButton youtubeButton = ViewBindings.findChildViewById(rootView, id);
      if (youtubeButton == null) {
        break missingId;
      }

      // Casting throws ClassCastException if rootView is not a ConstraintLayout.
      return new TopSongEntryBinding((ConstraintLayout) rootView, artist, box, cover, title,
          youtubeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
