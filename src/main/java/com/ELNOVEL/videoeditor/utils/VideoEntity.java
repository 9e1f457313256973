/*
 * Video row data shared by the media-store list and the studio pages: an immutable name, path,
 * duration text, size in bytes and modification time, plus a mutable selected flag that
 * StudioFragment's selection mode toggles.
 */
package com.ELNOVEL.videoeditor.utils;

public class VideoEntity {
    private final String name;
    private final String path;
    /** Milliseconds, as a number in text. */
    private final String duration;
    private final long size;
    /**
     * Epoch milliseconds; OpenFragment converts the store's seconds before passing them in.
     */
    private final long date;
    private boolean selected;

    public VideoEntity(String name, String path, String duration, long size, long date) {
        this.name = name;
        this.path = path;
        this.duration = duration;
        this.size = size;
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getDuration() {
        return duration;
    }

    public long getSize() {
        return size;
    }

    public long getDate() {
        return date;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
