package com.ca.jalvabex.model.common;

/**
 * How the user took content out of a page, sent as the source of the screenshot event: a screen
 * capture or a copy. The server's codes are not in the tree; the kind names are used as codes.
 */
public enum ScreenshotType {
    SOURCE_SCREENSHOTS("SCREENSHOTS"),
    SOURCE_COPY("COPY");

    private final String name;

    ScreenshotType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
