package com.zalberio.wallpapers;

public final class LambdaNavigationListener implements androidx.navigation.a0.d_2.c_2 {
  /**
   * The constructor argument is discarded, and instances hold no state.
   */
  public LambdaNavigationListener(h.y.c.a function) {}
}
