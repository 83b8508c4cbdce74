/*
 * Serializable bean for a point balance: a total, the unit it is counted in, two description
 * strings and the user key it belongs to. The setters check nothing, so the strings stay null and
 * the total stays 0 until they are set.
 */
package com.eltetec.offerwall.core;

import java.io.Serializable;

public class OfferwallPoint implements Serializable {

    private int totalPoint;
    private String pointUnit;
    private String description1;
    private String description2;
    private String userKey;

    public void setTotalPoint(int totalPoint) {
        this.totalPoint = totalPoint;
    }

    public String getDescription2() {
        return description2;
    }

    public String getPointUnit() {
        return pointUnit;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public String getUserKey() {
        return userKey;
    }

    /**
     * Lists all five fields with the user key first; a null string prints as null inside the
     * quotes.
     */
    @Override
    public String toString() {
        return "OfferwallPoint{" +
                "userKey='" + userKey + '\'' +
                ", totalPoint=" + totalPoint +
                ", pointUnit='" + pointUnit + '\'' +
                ", description1='" + description1 + '\'' +
                ", description2='" + description2 + '\'' +
                '}';
    }

    public String getDescription1() {
        return description1;
    }

    public void setDescription2(String description2) {
        this.description2 = description2;
    }

    public void setPointUnit(String pointUnit) {
        this.pointUnit = pointUnit;
    }

    public int getTotalPoint() {
        return totalPoint;
    }

    public void setDescription1(String description1) {
        this.description1 = description1;
    }

}
