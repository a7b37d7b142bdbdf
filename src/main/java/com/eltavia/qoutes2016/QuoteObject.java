/*
 * Holds two strings with getters only. Callers put the author in title and the quote text in
 * description, as DatabaseClass and LoadQuotes do.
 */
package com.eltavia.qoutes2016;

/**
 * One quote: its title is the author and its description the quote itself.
 */
public class QuoteObject {

    private String title;
    private String description;

    public QuoteObject(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
