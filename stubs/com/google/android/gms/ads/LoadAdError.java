// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), a hosted ad
// service: no ad ever fills. Requests end with onAdFailedToLoad (code 3, no fill) on the main thread.
package com.google.android.gms.ads;

public final class LoadAdError {
  private final int code;
  private final String message;
  private final String domain;

  public LoadAdError(int code, String message, String domain) {
    this.code = code;
    this.message = message;
    this.domain = domain;
  }

  /** The error every request ends with here. */
  public static LoadAdError noFill() {
    return new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
  }

  public int getCode() { return code; }

  public String getMessage() { return message; }

  public String getDomain() { return domain; }

  @Override
  public String toString() { return "LoadAdError(" + code + ", " + message + ")"; }
}
