/*
 * Wraps a list of EmployeeFeed records that Gson fills from the dataList key; the getter returns
 * the stored list, which is null when the key is missing.
 */
package com.talvevik.damingbai.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeptEmployeeListFeed extends BaseFeed {
    @SerializedName("dataList")
    private List<EmployeeFeed> employeeFeeds;

    public List<EmployeeFeed> getEmployeeFeeds() {
        return employeeFeeds;
    }

    public void setEmployeeFeeds(List<EmployeeFeed> employeeFeeds) {
        this.employeeFeeds = employeeFeeds;
    }
}
