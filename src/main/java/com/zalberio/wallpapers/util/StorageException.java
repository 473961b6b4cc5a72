/*
 * An IOException subtype with no message or cause of its own.
 */
package com.zalberio.wallpapers.util;

import java.io.IOException;

public final class StorageException extends IOException {
    public StorageException() {}
}
