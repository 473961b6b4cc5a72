/*
 * Names the states a data load can report.
 */
package com.zalberio.wallpapers.data;

enum LoadState {
    IDLE,
    PROCESSING,
    NOT_INITIALISED,
    FAILED_OR_EMPTY,
    OK
}
