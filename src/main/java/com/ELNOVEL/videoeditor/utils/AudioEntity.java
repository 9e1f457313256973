/*
 * Immutable value for one media-store audio row: title, file path and duration in milliseconds;
 * OpenFragment fills it and plays the path on click.
 */
package com.ELNOVEL.videoeditor.utils;

public class AudioEntity {
    private final String name;
    private final String path;
    /** Milliseconds. */
    private final long duration;

    public AudioEntity(String name, String path, long duration) {
        this.name = name;
        this.path = path;
        this.duration = duration;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }
}
