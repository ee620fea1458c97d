/*
 * Holds one page of a room list response as Gson reads it from JSON. The "rows" array maps to Row
 * objects, next to count, total, message and statusCode, and plain getters and setters expose each
 * field with no checks or copying.
 */
package com.prineria.awor.android.model.meetrooms.list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ListRoomModel implements Serializable {

    /**
     * Stays null when the JSON has no "rows" key or its value is null, so callers must test for
     * null before iterating.
     */
    @SerializedName("rows")
    @Expose
    public List<Row> rows = null;
    @SerializedName("count")
    @Expose
    public Integer count;
    @SerializedName("total")
    @Expose
    public Integer total;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("statusCode")
    @Expose
    public Integer statusCode;

    public Integer getCount() {
        return count;
    }

    public String getMessage() {
        return message;
    }

    public List<Row> getRows() {
        return rows;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public Integer getTotal() {
        return total;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRows(List<Row> rows) {
        this.rows = rows;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

}
