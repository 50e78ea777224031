package com.lanvolia.quick;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
