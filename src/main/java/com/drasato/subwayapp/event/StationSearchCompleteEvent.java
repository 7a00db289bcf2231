/*
 * Holds a search result as a single string, set at construction and returned by its getter.
 */
package com.drasato.subwayapp.event;

/**
 * @Description: 站点搜索完毕
 */
public class StationSearchCompleteEvent {
    String searchResult;

    public StationSearchCompleteEvent(String searchResult) {
        this.searchResult = searchResult;
    }

    public String getSearchResult() {
        return searchResult;
    }
}
