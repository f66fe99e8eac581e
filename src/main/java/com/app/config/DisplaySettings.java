/*
 * Holds a flat set of display, layout and reading-state values for one document, plus a Metadata
 * reference. Each value lives in its own boxed or primitive field with a fixed starting value, and
 * final getters and setters store and return it with no checks. The static copy builds a new
 * instance from an existing one, so callers can change top-level values on the copy without
 * touching the source. Because the class is Serializable, one write covers the whole object graph:
 * the Metadata object, the two maps and their contents.
 */
package com.app.config;

import java.io.Serializable;
import java.util.HashMap;

public final class DisplaySettings implements Serializable {
    /**
     * Has no initializer, so it is null until setMetadata runs. copy passes the same reference on,
     * so a source and its copy share one Metadata object.
     */
    private Metadata metadata;

    private String title = null;
    private String subtitle = null;
    private String coverUrl = null;
    private String cachePath = null;
    private String downloadUrl = null;
    private String mimeType = null;
    private String localPath = null;
    /**
     * Boxed Integer fields start at concrete numbers rather than null, so their getters return a
     * value on a fresh object. A setter given null replaces that number, and a caller that then
     * unboxes the getter's result gets a NullPointerException.
     */
    private Integer progress = 0;
    private String theme = null;
    private String fontName = null;
    private String fontFile = null;
    private String background = null;
    private String header = null;
    private String footer = null;
    private String color = null;
    private String language = null;
    private String encoding = null;
    private String bookmark = null;
    private Integer pageCount = 0;
    private String hyphenation = null;
    private String alignment = null;
    private Integer lineSpacing = 0;
    private String marginTop = null;
    private String marginBottom = null;
    private String marginLeft = null;
    /**
     * marginRight is an Integer while marginTop, marginBottom and marginLeft are Strings, so code
     * that sets all four margins must pass two different types.
     */
    private Integer marginRight = 0;
    private String orientation = null;
    private String layout = null;
    private String direction = null;
    private Integer brightness = 50;
    private Integer width = 320;
    /**
     * screenX, screenY and the page, step, min and max fields below start at -1 instead of 0. The
     * class stores and returns that value as given and attaches no meaning to it.
     */
    private Integer screenX = -1;
    private Integer screenY = -1;
    private String anchor = null;
    private Integer zoom = 0;
    private String tag = null;
    private Integer columns = 1;
    private String sortKey = null;
    private String filter = null;
    /**
     * Raw HashMap types carry no key or value types, so code reading getExtras or getOverrides
     * must cast what it takes out. For serialization to succeed, every key and value put into
     * these maps must itself be Serializable.
     */
    private HashMap extras = null;
    private HashMap overrides = null;
    private Integer rotation = 0;
    private Integer scrollMode = 0;
    private String identifier = null;
    private Long timestamp = 0L;
    private Integer density = 2;
    private Integer flags = 0;
    private String sessionId = null;
    private Integer retries = 0;
    private Integer errorCode = 0;
    private Integer priority = 0;
    private Integer mode = 2;
    private Integer startPage = -1;
    private Integer endPage = -1;
    private Integer stepX = -1;
    private Integer stepY = -1;
    private Integer minWidth = -1;
    private Integer minHeight = -1;
    private Integer maxWidth = -1;
    private Integer maxHeight = -1;
    /** 1 shows the logo on a splash ad, 2 shows none. */
    private Integer logoMode = 1;
    /**
     * A primitive long, unlike the boxed fields, so it can never be null and reads as -1 until
     * setLastModified runs.
     */
    private long lastModified = -1L;

    /**
     * Field-by-field shallow copy of every field. Strings and boxed numbers are immutable, so
     * sharing them between the two objects has no visible effect. extras, overrides and metadata,
     * however, end up as the very same objects in both, so a put into a map through one instance
     * shows through the other. A null source throws NullPointerException on the first read. Each
     * line touches one field, so the order of the assignments does not affect the result.
     */
    public static DisplaySettings copy(DisplaySettings source) {
        DisplaySettings copy = new DisplaySettings();
        copy.pageCount = source.pageCount;
        copy.fontFile = source.fontFile;
        copy.language = source.language;
        copy.fontName = source.fontName;
        copy.brightness = source.brightness;
        copy.theme = source.theme;
        copy.background = source.background;
        copy.localPath = source.localPath;
        copy.color = source.color;
        copy.cachePath = source.cachePath;
        copy.alignment = source.alignment;
        copy.hyphenation = source.hyphenation;
        copy.coverUrl = source.coverUrl;
        copy.lineSpacing = source.lineSpacing;
        copy.downloadUrl = source.downloadUrl;
        copy.footer = source.footer;
        copy.subtitle = source.subtitle;
        copy.header = source.header;
        copy.progress = source.progress;
        copy.width = source.width;
        copy.screenX = source.screenX;
        copy.screenY = source.screenY;
        copy.zoom = source.zoom;
        copy.timestamp = source.timestamp;
        copy.filter = source.filter;
        copy.marginBottom = source.marginBottom;
        copy.marginTop = source.marginTop;
        copy.marginRight = source.marginRight;
        copy.scrollMode = source.scrollMode;
        copy.marginLeft = source.marginLeft;
        copy.sortKey = source.sortKey;
        copy.overrides = source.overrides;
        copy.extras = source.extras;
        copy.encoding = source.encoding;
        copy.title = source.title;
        copy.layout = source.layout;
        copy.orientation = source.orientation;
        copy.tag = source.tag;
        copy.identifier = source.identifier;
        copy.columns = source.columns;
        copy.rotation = source.rotation;
        copy.bookmark = source.bookmark;
        copy.mimeType = source.mimeType;
        copy.density = source.density;
        copy.anchor = source.anchor;
        copy.flags = source.flags;
        copy.direction = source.direction;
        copy.errorCode = source.errorCode;
        copy.sessionId = source.sessionId;
        copy.retries = source.retries;
        copy.priority = source.priority;
        copy.mode = source.mode;
        copy.minHeight = source.minHeight;
        copy.minWidth = source.minWidth;
        copy.stepX = source.stepX;
        copy.stepY = source.stepY;
        copy.startPage = source.startPage;
        copy.endPage = source.endPage;
        copy.maxHeight = source.maxHeight;
        copy.maxWidth = source.maxWidth;
        copy.metadata = source.metadata;
        copy.lastModified = source.lastModified;
        copy.logoMode = source.logoMode;
        return copy;
    }

    /**
     * Getters return the stored reference directly. For the Integer fields this is null only if a
     * caller stored null through the matching setter.
     */
    public final Integer getPageCount() {
        return pageCount;
    }

    public final String getAlignment() {
        return alignment;
    }

    public final Integer getLineSpacing() {
        return lineSpacing;
    }

    public final String getMarginTop() {
        return marginTop;
    }

    public final String getMarginBottom() {
        return marginBottom;
    }

    public final String getMarginLeft() {
        return marginLeft;
    }

    public final String getBookmark() {
        return bookmark;
    }

    public final String getTitle() {
        return title;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final String getCoverUrl() {
        return coverUrl;
    }

    public final String getCachePath() {
        return cachePath;
    }

    public final String getDownloadUrl() {
        return downloadUrl;
    }

    public final String getMimeType() {
        return mimeType;
    }

    public final String getLocalPath() {
        return localPath;
    }

    public final Integer getProgress() {
        return progress;
    }

    public final String getTheme() {
        return theme;
    }

    public final String getFontName() {
        return fontName;
    }

    public final String getFontFile() {
        return fontFile;
    }

    public final String getHeader() {
        return header;
    }

    public final String getFooter() {
        return footer;
    }

    public final String getEncoding() {
        return encoding;
    }
    /**
     * Returns -1 on a new object, since the field starts at -1L and copy carries the source's
     * value over unchanged.
     */
    public final long getLastModified() {
        return lastModified;
    }

    public final void setLastModified(long v) {
        lastModified = v;
    }


        /**
         * Stores the caller's Metadata without copying it, so later changes the caller makes to
         * that object show through getMetadata and through any copy made afterwards.
         */
        public final void setMetadata(Metadata v) {
            metadata = v;
        }
    /**
     * Bounds are stored as given: nothing here compares maxWidth with minWidth or maxHeight with
     * minHeight, so keeping them in order is up to callers.
     */
    public final void setMaxWidth(Integer v) {
        maxWidth = v;
    }

    public final void setTimestamp(Long v) {
        timestamp = v;
    }
    public final void setSessionId(String v) {
        sessionId = v;
    }
    /**
     * Keeps the caller's map itself, so the caller and this object share it from then on. Passing
     * null makes getExtras return null.
     */
    public final void setExtras(HashMap v) {
        extras = v;
    }

    public final Metadata getMetadata() {
        return metadata;
    }
    public final void setOverrides(HashMap v) {
        overrides=v;
    }

    public final void setMaxHeight(Integer v) {
        maxHeight = v;
    }

    public final void setIdentifier(String v) {
        identifier = v;
    }

    public final Integer getMaxWidth() {
        return maxWidth;
    }

    public final void setMinWidth(Integer v) {
        minWidth = v;
    }

    public final void setDirection(String v) {
        direction=v;
    }
    public final Integer getMaxHeight() {
        return maxHeight;
    }

    public final void setMinHeight(Integer v) {
        minHeight=v;
    }

    public final void setOrientation(String v) {
        orientation=v;
    }
    public final Integer getMinWidth() {
        return minWidth;
    }

    /**
     * startPage and endPage are set independently and never compared, so an end page below the
     * start page is kept exactly as given.
     */
    public final void setStartPage(Integer v) {
        startPage = v;
    }

    public final void setLayout(String v) {
        layout=v;
    }

    public final Integer getMinHeight() {
        return minHeight;
    }

    public final void setEndPage(Integer v) {
        endPage=v;
    }

    public final void setHyphenation(String v) {
        hyphenation=v;
    }

    public final Integer getStartPage() {
        return startPage;
    }

    public final void setStepX(Integer v) {
        stepX = v;
    }

    public final void setAlignment(String v) {
        alignment=v;
    }

    public final Integer getEndPage() {
        return endPage;
    }

    public final void setStepY(Integer v) {
        stepY = v;
    }

    public final void setMarginTop(String v) {
        marginTop=v;
    }

    public final Integer getStepX() {
        return stepX;
    }

    public final void setMode(Integer v) {
        mode = v;
    }

    public final void setMarginBottom(String v) {
        marginBottom=v;
    }

    public final Integer getStepY() {
        return stepY;
    }

    public final void setRetries(Integer v) {
        retries = v;
    }

    public final void setMarginLeft(String v) {
        marginLeft=v;
    }

    public final Integer getMode() {
        return mode;
    }

    public final void setErrorCode(Integer v) {
        errorCode = v;
    }

    public final void setBookmark(String v) {
        bookmark=v;
    }

    public final Integer getRetries() {
        return retries;
    }

    public final void setFlags(Integer v) {
        flags = v;
    }

    public final void setTitle(String v) {
        title=v;
    }

    public final String getSessionId() {
        return sessionId;
    }

    public final void setRotation(Integer v) {
        rotation = v;
    }

    public final void setSubtitle(String v) {
        subtitle=v;
    }

    public final Integer getErrorCode() {
        return errorCode;
    }

    public final void setScrollMode(Integer v) {
        scrollMode = v;
    }

    public final void setCoverUrl(String v) {
        coverUrl=v;
    }

    public final Integer getFlags() {
        return flags;
    }

    public final void setDensity(Integer v) {
        density = v;
    }

    public final void setCachePath(String v) {
        cachePath=v;
    }

    public final Integer getRotation() {
        return rotation;
    }

    public final void setBrightness(Integer v) {
        brightness = v;
    }

    public final void setDownloadUrl(String v) {
        downloadUrl=v;
    }

    public final Integer getScrollMode() {
        return scrollMode;
    }

    public final void setWidth(Integer v) {
        width = v;
    }

    public final void setMimeType(String v) {
        mimeType=v;
    }

    public final String getIdentifier() {
        return identifier;
    }

    public final void setPageCount(Integer v) {
        pageCount = v;
    }

    public final void setLocalPath(String v) {
        localPath=v;
    }

    public final Integer getDensity() {
        return density;
    }

    public final void setLineSpacing(Integer v) {
        lineSpacing = v;
    }

    public final void setTheme(String v) {
        theme=v;
    }

    /**
     * Returns the live map rather than a copy, so changes made through it alter this object and
     * any copy that shares the same map.
     */
    public final HashMap getExtras() {
        return extras;
    }

    public final void setMarginRight(Integer v) {
        marginRight = v;
    }

    public final void setFontName(String v) {
        fontName=v;
    }

    /**
     * Same sharing as getExtras: the returned map is the one held by this object and by any copy
     * made from it.
     */
    public final HashMap getOverrides() {
        return overrides;
    }

    public final void setProgress(Integer v) {
        progress = v;
    }

    public final void setHeader(String v) {
        header=v;
    }

    public final Integer getBrightness() {
        return brightness;
    }

    public final void setLanguage(String v) {
        language=v;
    }

    public final Integer getWidth() {
        return width;
    }

    public final void setEncoding(String v) {
        encoding=v;
    }

    public final String getDirection() {
        return direction;
    }

    public final String getOrientation() {
        return orientation;
    }

    public final String getLayout() {
        return layout;
    }

    /**
     * There is no setter, so the value comes only from the field initializer, from copy or from
     * deserialization. An instance built and copied through this class alone therefore still
     * returns 1.
     */
    public final Integer getLogoMode() {
        return logoMode;
    }
}
