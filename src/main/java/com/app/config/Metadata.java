/*
 * Groups book description fields in one object that DisplaySettings holds by reference. Values are
 * set one at a time through setters that only assign.
 */
package com.app.config;

import java.io.Serializable;

/**
 * Plain serializable holder of descriptive book fields. Of its values, the format, edition,
 * language and author are read back through getters.
 */
public class Metadata implements Serializable {
    /**
     * No field has an initializer, so every value, including the boxed sequence number, is null
     * until its setter runs, and the four getters can return null.
     */
    private Integer sequence;
    private String author;
    private String publisher;
    private String language;
    private String format;
    private String edition;
    private String isbn;
    private String cover;
    private String series;
    private String genre;
    private String summary;
    private String year;
    private String rating;
    private String tags;
    private String source;
    private String link;
    private String notes;
    private String label;

    /**
     * Setters neither trim, parse nor validate their input, so year, rating and sequence keep
     * exactly what the caller passed, null included.
     */
    public void setSequence(Integer sequence) { this.sequence = sequence; }
    public void setLabel(String label) { this.label = label; }
    public void setIsbn(String isbn) { this.isbn = isbn; }
    public void setAuthor(String author) { this.author = author; }
    public void setPublisher(String publisher) { this.publisher = publisher; }
    public void setLanguage(String language) { this.language = language; }
    public void setFormat(String format) { this.format = format; }
    public void setEdition(String edition) { this.edition = edition; }
    public void setCover(String cover) { this.cover = cover; }
    public void setSeries(String series) { this.series = series; }
    public void setGenre(String genre) { this.genre = genre; }
    public void setSummary(String summary) { this.summary = summary; }
    public void setYear(String year) { this.year = year; }
    public void setRating(String rating) { this.rating = rating; }
    public void setTags(String tags) { this.tags = tags; }
    public void setSource(String source) { this.source = source; }
    public void setLink(String link) { this.link = link; }
    public void setNotes(String notes) { this.notes = notes; }
    /**
     * Getters return the stored reference. A DisplaySettings and its copy share this object, so
     * both see the same values.
     */
    public String getFormat() { return format; }
    public String getEdition() { return edition; }
    public String getLanguage() { return language; }
    public String getAuthor() { return author; }
}
