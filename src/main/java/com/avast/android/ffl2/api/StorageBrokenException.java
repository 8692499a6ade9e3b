package com.avast.android.ffl2.api;

import java.io.IOException;

/**
 * The FFL2 preferences could not be written, so no app client id is registered.
 */
public class StorageBrokenException extends IOException {
}
