/*
 * Holds one history row as plain serializable fields filled by setters. Some getters have names
 * that differ from their fields: getRewardState returns pointType, getRewardStatus returns status
 * and getReward returns point. The numeric point and its text form are separate fields, set by the
 * int and String overloads of setPoint.
 */
package com.eltetec.offerwall.core;

/**
 * One row of a participation or point history.
 */
public class HistoryItem implements java.io.Serializable {
    private String title;
    private String date;
    private String expireDate;
    private int pointType;
    private int periodType;
    private String status;
    private int point;
    private String pointText;
    private String tmoneyPoint;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setPointType(int pointType) {
        this.pointType = pointType;
    }

    public int getRewardState() {
        return pointType;
    }

    public void setPeriodType(int periodType) {
        this.periodType = periodType;
    }

    public int getPeriodType() {
        return periodType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRewardStatus() {
        return status;
    }

    /**
     * This int overload writes point only and leaves pointText unchanged.
     */
    public void setPoint(int point) {
        this.point = point;
    }

    public int getReward() {
        return point;
    }

    /**
     * Set only by setPoint(String); until then it is null, and the fragment's row text then shows
     * the word null.
     */
    public String getPointText() {
        return pointText;
    }

    public void setTmoneyPoint(String tmoneyPoint) {
        this.tmoneyPoint = tmoneyPoint;
    }

    public String getTmoneyPoint() {
        return tmoneyPoint;
    }

    /**
     * The point as the server sent it as text (minus_point or coin).
     */
    public void setPoint(String pointText) {
        this.pointText = pointText;
    }

}
