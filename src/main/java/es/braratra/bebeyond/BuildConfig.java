package es.braratra.bebeyond;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "web.link.crmbeyond.latam";
  public static final String BUILD_TYPE = "release_lat";
  public static final String FLAVOR = "store_lat";
  public static final int VERSION_CODE = 93;
  public static final String VERSION_NAME = "1.49";
  // Fields from build type: release_lat
  public static final String ENDPOINT = "https://login.crm-app.example/crm_erp/api-rest";
}
