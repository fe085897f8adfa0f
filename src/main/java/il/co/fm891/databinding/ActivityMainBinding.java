/*
 * Binds the main screen, a drawer-based layout, to a holder with one public field per required
 * view: player controls, song text, navigation drawer, tabs with their pager, and contact links.
 * Callers inflate through either inflate overload or pass an existing tree to bind. Bind resolves
 * the views by id in a fixed order and throws on the first one it cannot find, so a returned
 * holder never has a null field.
 */
package il.co.fm891.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import il.co.fm891.R;

@SuppressWarnings("unchecked")
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the bound tree; getRoot hands it to whoever sets the content view, and it is the very
   * object stored in drawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView albumArt;

  @NonNull
  public final TextView artistName;

  @NonNull
  public final ProgressBar buffreingBar;

  @NonNull
  public final LinearLayout controls;

  /**
   * Not looked up by id: bind fills it by casting the root, so it is identical to rootView rather
   * than a nested drawer.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final ImageView imageArchive;

  @NonNull
  public final LinearLayout linkPhone;

  @NonNull
  public final LinearLayout linkWhatapp;

  @NonNull
  public final LinearLayout meta;

  @NonNull
  public final ImageView miniPlayerBg;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final ImageButton playStopButton;

  @NonNull
  public final ConstraintLayout player;

  @NonNull
  public final ProgressBar progressTimer;

  @NonNull
  public final ImageButton skipBtn;

  @NonNull
  public final TextView songName;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Button toLive;

  @NonNull
  public final TextView txtVersion;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, so each argument is
   * non-null; the parameter order must match the argument order in bind's single call.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull ImageView albumArt,
      @NonNull TextView artistName, @NonNull ProgressBar buffreingBar,
      @NonNull LinearLayout controls, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout headerContainer, @NonNull ImageView imageArchive,
      @NonNull LinearLayout linkPhone, @NonNull LinearLayout linkWhatapp, @NonNull LinearLayout meta,
      @NonNull ImageView miniPlayerBg, @NonNull NavigationView navView,
      @NonNull ImageButton playStopButton, @NonNull ConstraintLayout player,
      @NonNull ProgressBar progressTimer, @NonNull ImageButton skipBtn, @NonNull TextView songName,
      @NonNull TabLayout tabs, @NonNull Button toLive, @NonNull TextView txtVersion,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.albumArt = albumArt;
    this.artistName = artistName;
    this.buffreingBar = buffreingBar;
    this.controls = controls;
    this.drawerLayout = drawerLayout;
    this.headerContainer = headerContainer;
    this.imageArchive = imageArchive;
    this.linkPhone = linkPhone;
    this.linkWhatapp = linkWhatapp;
    this.meta = meta;
    this.miniPlayerBg = miniPlayerBg;
    this.navView = navView;
    this.playStopButton = playStopButton;
    this.player = player;
    this.progressTimer = progressTimer;
    this.skipBtn = skipBtn;
    this.songName = songName;
    this.tabs = tabs;
    this.toLive = toLive;
    this.txtVersion = txtVersion;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root gets no parent-derived layout parameters and is never attached.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached lets a non-null parent supply layout parameters without adding the view
    // twice; the addView below is the only attaching step and throws if attachToParent is true but
    // parent is null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that misses records its id and breaks out of this labeled block; falling past
    // the block therefore always means a required view was absent, and only the first absent id in
    // this order is reported.
    missingId: {
      ImageView albumArt = ViewBindings.findChildViewById(rootView, R.id.albumArt);
      if (albumArt == null) {
        id = R.id.albumArt;
        break missingId;
      }
      TextView artistName = ViewBindings.findChildViewById(rootView, R.id.artistName);
      if (artistName == null) {
        id = R.id.artistName;
        break missingId;
      }
      ProgressBar buffreingBar = ViewBindings.findChildViewById(rootView, R.id.buffreingBar);
      if (buffreingBar == null) {
        id = R.id.buffreingBar;
        break missingId;
      }
      LinearLayout controls = ViewBindings.findChildViewById(rootView, R.id.controls);
      if (controls == null) {
        id = R.id.controls;
        break missingId;
      }
      // The root must be a DrawerLayout; any other root type makes this cast throw
      // ClassCastException before the remaining lookups run.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;
      // Some layout ids here use underscores while the field is camel case; the id constant, not
      // the field name, is what must exist in the layout.
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, R.id.header_container);
      if (headerContainer == null) {
        id = R.id.header_container;
        break missingId;
      }
      ImageView imageArchive = ViewBindings.findChildViewById(rootView, R.id.imageArchive);
      if (imageArchive == null) {
        id = R.id.imageArchive;
        break missingId;
      }
      LinearLayout linkPhone = ViewBindings.findChildViewById(rootView, R.id.linkPhone);
      if (linkPhone == null) {
        id = R.id.linkPhone;
        break missingId;
      }
      LinearLayout linkWhatapp = ViewBindings.findChildViewById(rootView, R.id.linkWhatapp);
      if (linkWhatapp == null) {
        id = R.id.linkWhatapp;
        break missingId;
      }
      LinearLayout meta = ViewBindings.findChildViewById(rootView, R.id.meta);
      if (meta == null) {
        id = R.id.meta;
        break missingId;
      }
      ImageView miniPlayerBg = ViewBindings.findChildViewById(rootView, R.id.mini_player_bg);
      if (miniPlayerBg == null) {
        id = R.id.mini_player_bg;
        break missingId;
      }
      NavigationView navView = ViewBindings.findChildViewById(rootView, R.id.nav_view);
      if (navView == null) {
        id = R.id.nav_view;
        break missingId;
      }
      ImageButton playStopButton = ViewBindings.findChildViewById(rootView, R.id.playStopButton);
      if (playStopButton == null) {
        id = R.id.playStopButton;
        break missingId;
      }
      ConstraintLayout player = ViewBindings.findChildViewById(rootView, R.id.player);
      if (player == null) {
        id = R.id.player;
        break missingId;
      }
      ProgressBar progressTimer = ViewBindings.findChildViewById(rootView, R.id.progressTimer);
      if (progressTimer == null) {
        id = R.id.progressTimer;
        break missingId;
      }
      ImageButton skipBtn = ViewBindings.findChildViewById(rootView, R.id.skipBtn);
      if (skipBtn == null) {
        id = R.id.skipBtn;
        break missingId;
      }
      TextView songName = ViewBindings.findChildViewById(rootView, R.id.songName);
      if (songName == null) {
        id = R.id.songName;
        break missingId;
      }
      TabLayout tabs = ViewBindings.findChildViewById(rootView, R.id.tabs);
      if (tabs == null) {
        id = R.id.tabs;
        break missingId;
      }
      Button toLive = ViewBindings.findChildViewById(rootView, R.id.toLive);
      if (toLive == null) {
        id = R.id.toLive;
        break missingId;
      }
      TextView txtVersion = ViewBindings.findChildViewById(rootView, R.id.txtVersion);
      if (txtVersion == null) {
        id = R.id.txtVersion;
        break missingId;
      }
      // Last required view; once it is found every local is non-null and the holder can be built.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
      if (viewPager == null) {
        id = R.id.viewPager;
        break missingId;
      }
      // The root is cast again here and also passed as drawerLayout, so both fields refer to the
      // same view.
      return new ActivityMainBinding((DrawerLayout) rootView, albumArt, artistName, buffreingBar,
          controls, drawerLayout, headerContainer, imageArchive, linkPhone, linkWhatapp, meta,
          miniPlayerBg, navView, playStopButton, player, progressTimer, skipBtn, songName, tabs,
          toLive, txtVersion, viewPager);
    }
    // getResourceName turns the numeric id into its resource name, so the message says which view
    // the layout lacks rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
