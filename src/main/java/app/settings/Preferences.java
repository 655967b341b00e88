/*
 * Combines BaseSettings and Sink into one type and declares nothing of its own.
 */
package app.settings;

import streams.Sink;

public interface Preferences extends BaseSettings, Sink {}
