package app.pool;

import androidx.core.util.Consumer;

/** Receives one value (AndroidX Consumer). */
public interface Receiver extends Consumer<Object> {
}
