package com.rendanex.pdfscanner.model;

/**
 * Read-only description of a group for display. Both a raw day count and a preformatted update
 * label are supplied, so callers need not format dates.
 */
public interface IGroup {
    /**
     * The id of this group
     */
    String id();

    /**
     * The group name displayed on screen
     */
    String displayName();

    /**
     * The file path of this group
     */
    String filePath();

    /**
     * Thumb path of this group
     */
    String thumbPath();

    /**
     * Last update information of this group, display on screen
     */
    String lastUpdateDisplay();

    /**
     * Days passed from the last update of this group
     */
    int lastUpdateInDay();

    /**
     * Number of items this group contains
     */
    int itemCount();

    /**
     * True if this group is a container
     */
    boolean isContainer();
}
