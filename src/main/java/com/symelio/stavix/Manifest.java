package com.symelio.stavix;

public final class Manifest {
  /**
   * Custom permission names, each prefixed with the application ID com.symelio.stavix so they stay
   * distinct from other packages' permissions.
   */
  public static final class permission {
    public static final String C2D_MESSAGE = "com.symelio.stavix.permission.C2D_MESSAGE";

    public static final String JPUSH_MESSAGE = "com.symelio.stavix.permission.JPUSH_MESSAGE";

    public static final String MESSAGE = "com.symelio.stavix.push.permission.MESSAGE";

    public static final String MIPUSH_RECEIVE = "com.symelio.stavix.permission.MIPUSH_RECEIVE";

    public static final String PROCESS_PUSH_MSG = "com.symelio.stavix.permission.PROCESS_PUSH_MSG";

    public static final String PUSH_PROVIDER = "com.symelio.stavix.permission.PUSH_PROVIDER";

    public static final String PUSH_WRITE_PROVIDER = "com.symelio.stavix.permission.PUSH_WRITE_PROVIDER";
  }
}
