/*
 * Notified by PremiumUnlocker each time it writes the premium-locked preference.
 */
package com.zalberio.wallpapers;

public abstract interface UnlockCallback {
  public abstract void onUnlocked();
}
