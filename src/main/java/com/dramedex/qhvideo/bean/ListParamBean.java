/*
 * One page of a list response: the items plus count, limit, page offset and page total, all filled
 * by Gson.
 */
package com.dramedex.qhvideo.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ListParamBean<T> {
    private List<T> list;
    private int count;
    private int limit;
    @SerializedName("pageOffset")
    private int pageOffset;
    @SerializedName("page_sum")
    private int pageTotal;


    public int getCount() {
        return count;
    }

    public int getLimit() {
        return limit;
    }

    public List<T> getList() {
        // Stores an empty list on the first call when none came, so the same instance is returned
        // afterwards.
        if (list == null) list = new ArrayList<>();
        return list;
    }

    /**
     * Read from the "pageOffset" key; it is 0 when that key is absent.
     */
    public int getPageOffset() {
        return pageOffset;
    }
}
