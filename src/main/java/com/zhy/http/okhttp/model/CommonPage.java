package com.zhy.http.okhttp.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One page of a paginated list answer. */
public class CommonPage<T> {
    @SerializedName("current_page")
    private int currentPage;
    @SerializedName("per_page")
    private int perPage;
    @SerializedName("last_page")
    private int lastPage;
    @SerializedName("total")
    private int total;
    @SerializedName("data")
    private List<T> data;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPerPage() {
        return perPage;
    }

    public int getLastPage() {
        return lastPage;
    }

    public int getTotal() {
        return total;
    }

    public List<T> getData() {
        return data;
    }

    /**
     * When both fields are missing they stay 0, so this gives false and paging stops; page 2 of 5
     * gives true.
     */
    public boolean hasMore() {
        return currentPage < lastPage;
    }
}
