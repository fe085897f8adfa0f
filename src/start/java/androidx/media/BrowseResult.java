/*
 * onResultSent stores what the service sent and then raises sent. Both fields are volatile, so a
 * poll from another thread sees them.
 */
package androidx.media;

/**
 * The browsing client's side of one onLoadChildren request, as a car's media browser would get it:
 * holds what the service sends. It sits in this package because Result's constructor and
 * onResultSent are package-private.
 */
public class BrowseResult<T> extends MediaBrowserServiceCompat.Result<T> {
  public volatile T items;
  public volatile boolean sent;

  public BrowseResult() {
    super("browse");
  }

  @Override
  void onResultSent(T result) {
    items = result;
    sent = true;
  }
}
