/*
 * Lists the sources from which an ad can be served.
 */
package com.zalberio.wallpapers.q;

/**
 * Провайдер рекламы
 */

public enum AdProvider {
    PROMO,
    ADMOB,
    XBET
}
