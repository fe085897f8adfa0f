package il.co.fm891;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "il.co.fm891";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "fm891";
  public static final int VERSION_CODE = 264;
  public static final String VERSION_NAME = "23.11.1";
}
