package com.news.commercial;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
