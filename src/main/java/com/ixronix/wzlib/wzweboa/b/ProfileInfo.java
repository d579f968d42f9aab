/*
 * Holds descriptive details of one item, such as title, author, publisher, cover, link, tags and
 * rating, as plain string fields behind getters and setters. It has no logic, so callers fill and
 * read it directly. Unlike AccountInfo and ResponseInfo it does not implement Serializable, so it
 * cannot be passed where a Serializable is required without changing that.
 */
package com.ixronix.wzlib.wzweboa.b;

public class ProfileInfo {
    private String title;
    private String subtitle;
    private String summary;

    private String category;
    private String author;
    private String publisher;
    /**
     * Kept as raw text with no format enforced, so any date parsing or ordering is up to the code
     * that reads it.
     */
    private String date;
    private String language;
    private String cover;
    private String link;
    private String tags;
    /**
     * Stored as text rather than a number, so comparing or averaging ratings needs a conversion by
     * the caller first.
     */
    private String rating;
    private String description;
    private String extra;

    /**
     * Numeric-looking values are also stored as strings, so nothing here checks that they parse or
     * are positive.
     */
    private String pages;
    private String size;

    public String getTitle() {
        return title;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

    public String getSummary() {
        return summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategory() {
        return category;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getAuthor() {
        return author;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDate() {
        return date;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getLanguage() {
        return language;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getCover() {
        return cover;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLink() {
        return link;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getTags() {
        return tags;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getRating() {
        return rating;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDescription() {
        return description;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getExtra() {
        return extra;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
