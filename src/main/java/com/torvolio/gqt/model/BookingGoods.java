/*
 * Serializable bean of one bookable offer. Its prices and payment type are held as strings, so
 * comparing or adding prices needs parsing first. Only the course name has a setter.
 */
package com.torvolio.gqt.model;

import java.io.Serializable;

/**
 * What a course booking sells: course, service, weekday and holiday prices. Used by the older screens kept out of the build.
 */
public class BookingGoods implements Serializable {
    private static final long serialVersionUID = 1L;

    private String courseName;
    private String serviceName;
    /**
     * Nothing in this class chooses between the weekday price and the holiday price.
     */
    private String weekdayPrice;
    private String holidayPrice;
    private String paymentType;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getWeekdayPrice() {
        return weekdayPrice;
    }

    public String getHolidayPrice() {
        return holidayPrice;
    }

    public String getPaymentType() {
        return paymentType;
    }
}
