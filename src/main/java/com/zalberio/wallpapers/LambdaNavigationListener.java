package com.zalberio.wallpapers;

public final class LambdaNavigationListener implements androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener {
  /**
   * The function given to the constructor. onNavigateUp returns what it returns.
   */
  private final kotlin.jvm.functions.Function0<Boolean> function;

  public LambdaNavigationListener(kotlin.jvm.functions.Function0<Boolean> function) {
    this.function = function;
  }

  @Override
  public boolean onNavigateUp() {
    return Boolean.TRUE.equals(function.invoke());
  }
}
