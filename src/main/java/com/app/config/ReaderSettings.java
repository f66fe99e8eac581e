/*
 * Holds one reader profile's layout, formatting, path, search and connection values as plain
 * fields with starting values. Each field is written and read through a final setter and getter
 * that do no validation. Most String fields start null while the numbers start at fixed values, so
 * a fresh object gives concrete numbers but callers must handle null strings. setName is the only
 * setter that does more than assign, and the whole object, connection values included, is
 * serialized as one unit.
 */
package com.app.config;

import java.io.Serializable;

public final class ReaderSettings implements Serializable {
    private String name = null;
    private Integer columnCount = 0;
    private Integer marginSize = 0;
    private Integer lineGap = 0;
    private String theme = null;
    private String fontFamily = null;
    private Integer zoomLevel = 0;
    private Integer dpi = 0;
    private String cachePath = null;
    private String bookmarkFile = null;
    private String exportPath = null;
    private String sortOrder = null;
    private String layout = null;
    /**
     * Starts at -1 rather than 0. The class neither checks nor interprets it, so any index,
     * including one past the end of a list, is stored as given.
     */
    private Integer selectedIndex = -1;
    private String searchQuery = null;
    private Integer historyLimit = 0;
    private String shortcutKey = null;
    private String language = null;
    private String encoding = null;
    private String timeFormat = null;
    private String dateFormat = null;
    /**
     * pageStep and version start at 1. Like every Integer here, they can be replaced by null
     * through their setters, which would make unboxing callers throw.
     */
    private Integer pageStep = 1;
    private String hostName = null;
    private String userName = null;
    /**
     * Held as ordinary Strings. getPassword and getToken return exactly what was set, and both
     * fields are written out with the rest when the object is serialized.
     */
    private String password = null;
    private String token = null;
    private String endpoint = null;
    private Integer retryCount = 0;
    /**
     * A boxed Double starting at 1.5. setScale stores any value without bounds, including zero,
     * negatives, NaN or null.
     */
    private Double scale = 1.5;
    /**
     * prefix and suffix start as empty strings, not null, so getPrefix and getSuffix return a
     * non-null value unless a setter later stores null.
     */
    private String prefix = "";
    private String suffix = "";
    /**
     * Starts at 996. setTimeoutMs stores any Integer unchanged, including zero, negatives or null.
     */
    private Integer timeoutMs = 996;
    private Integer version = 1;

    public final Integer getDpi() {
        return dpi;
    }

    public final Integer getMarginSize() {
        return marginSize;
    }

    public final Integer getLineGap() {
        return lineGap;
    }

    public final String getTheme() {
        return theme;
    }

    public final String getName() {
        return name;
    }

    public final Integer getColumnCount() {
        return columnCount;
    }

    public final Integer getVersion() {
        return version;
    }

    public final String getHostName() {
        return hostName;
    }

    public final void setScale(Double dstScale) {
        scale=dstScale;
    }

    public final void setTimeoutMs(Integer dstTimeout) {
        timeoutMs = dstTimeout;
    }
    public final void setHostName(String dstHost) {
        hostName=dstHost;
    }

    public final String getUserName() {
        return userName;
    }

    public final void ignoreFirst(Integer value) {
    }

    public final void setUserName(String dstUser) {
        userName=dstUser;
    }

    public final String getPrefix() {
        return prefix;
    }

    public final void setRetryCount(Integer dstRetry) {
        retryCount = dstRetry;
    }

    public final void setPrefix(String dstPrefix) {
        prefix=dstPrefix;
    }

    public final String getSuffix() {
        return suffix;
    }

    public final void ignoreSecond(Integer value) {
    }

    public final void setSuffix(String dstSuffix) {
        suffix=dstSuffix;
    }

    public final Integer getTimeoutMs() {
        return timeoutMs;
    }

    public final void ignoreThird(Integer value) {
    }

    public final void setEndpoint(String dstEndpoint) {
        endpoint=dstEndpoint;
    }

    public final Double getScale() {
        return scale;
    }

    public final void setHistoryLimit(Integer dstLimit) {
        historyLimit = dstLimit;
    }

    public final void setPassword(String newPwd) {
        password=newPwd;
    }

    public final Integer getRetryCount() {
        return retryCount;
    }

    public final void setPageStep(Integer dstStep) {
        pageStep = dstStep;
    }

    public final void setToken(String newToken) {
        token=newToken;
    }

    public final String getEndpoint() {
        return endpoint;
    }

    public final void setSelectedIndex(Integer dstIndex) {
        selectedIndex = dstIndex;
    }

    public final void setShortcutKey(String dstKey) {
        shortcutKey=dstKey;
    }

    public final String getPassword() {
        return password;
    }

    public final void setZoomLevel(Integer newZoom) {
        zoomLevel = newZoom;
    }

    public final void setLanguage(String dstLanguage) {
        language=dstLanguage;
    }

    public final String getToken() {
        return token;
    }

    public final void setDpi(Integer newDpi) {
        dpi = newDpi;
    }

    public final void setEncoding(String newEncoding) {
        encoding = newEncoding;
    }

    public final Integer getHistoryLimit() {
        return historyLimit;
    }

    public final void setMarginSize(Integer dstMargin) {
        marginSize = dstMargin;
    }

    public final void setTimeFormat(String dstFormat) {
        timeFormat=dstFormat;
    }

    public final String getShortcutKey() {
        return shortcutKey;
    }

    public final void setLineGap(Integer dstLineGap) {
        lineGap = dstLineGap;
    }

    public final void setDateFormat(String dstFormat) {
        dateFormat=dstFormat;
    }

    public final String getLanguage() {
        return language;
    }

    public final void setColumnCount(Integer newColumnCount) {
        columnCount = newColumnCount;
    }

    public final void setSearchQuery(String newSearchQuery) {
        searchQuery = newSearchQuery;
    }

    public final String getEncoding() {
        return encoding;
    }

    public final void setVersion(Integer dstVersion) {
        version = dstVersion;
    }

    public final void setSortOrder(String newSortOrder) {
        sortOrder=newSortOrder;
    }

    public final String getTimeFormat() {
        return timeFormat;
    }

    public final void setLayout(String newLayout) {
        layout=newLayout;
    }

    public final String getDateFormat() {
        return dateFormat;
    }

    public final void setExportPath(String dstExport) {
        exportPath = dstExport;
    }

    public final Integer getPageStep() {
        return pageStep;
    }

    public final void setCachePath(String dstCache) {
        cachePath=dstCache;
    }

    public final String getSearchQuery() {
        return searchQuery;
    }

    public final void setBookmarkFile(String dstBookmark) {
        bookmarkFile=dstBookmark;
    }

    public final Integer getSelectedIndex() {
        return selectedIndex;
    }

    public final void setFontFamily(String dstFamily) {
        fontFamily = dstFamily;
    }

    public final String getSortOrder() {
        return sortOrder;
    }

    public final void setTheme(String dstTheme) {
        this.theme = dstTheme ;
    }

    public final String getLayout() {
        return layout;
    }

    public final void setName(String dstName) {
        // Builds a new String from the argument, so the stored name is a distinct object with
        // equal content. A null argument throws NullPointerException here instead of being stored,
        // unlike every other setter in this class.
        name = new String(dstName);
    }

    public final String getExportPath() {
        return exportPath;
    }

    public final String getCachePath() {
        return cachePath;
    }

    public final String getBookmarkFile() {
        return bookmarkFile;
    }

    public final String getFontFamily() {
        return fontFamily;
    }

    public final Integer getZoomLevel() {
        return zoomLevel;
    }
}
