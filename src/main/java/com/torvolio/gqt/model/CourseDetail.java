/*
 * Bundles what a course shows beyond its list entry: top-level facts such as phone, kind, length,
 * holes and par, a list of service names, and a nested fact sheet. All fields have only getters,
 * so outside code can read but not change them, and the nested Info reached through getInfo may be
 * null.
 */
package com.torvolio.gqt.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What the older course detail screens show of a course beyond its list entry: header picture,
 * phone, kind, length, holes and par, services and the fact sheet in {@link #getInfo()}.
 */
public class CourseDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    private String imageUrl;
    private String phone;
    private String courseType;
    private String pathLength;
    /**
     * Boxed, so an unset hole count reads null, and unboxing it into an int for display then
     * throws NullPointerException.
     */
    private Integer holes;
    /**
     * Boxed like holes, so check it for null before any arithmetic with it, such as a score minus
     * par.
     */
    private Integer strokes;
    private ArrayList<String> services;
    private Info info;

    /**
     * The course's fact sheet: designer, build date, area, grasses and the HTML intro.
     */
    public static class Info implements Serializable {
        private static final long serialVersionUID = 1L;

        private String designer;
        private String buildDate;
        private String square;
        private String teeGrass;
        private String pathGrass;
        /**
         * HTML text, so it needs an HTML renderer; shown as plain text it would display the tags
         * themselves.
         */
        private String intro;

        public String getDesigner() {
            return designer;
        }

        public String getBuildDate() {
            return buildDate;
        }

        public String getSquare() {
            return square;
        }

        public String getTeeGrass() {
            return teeGrass;
        }

        public String getPathGrass() {
            return pathGrass;
        }

        public String getIntro() {
            return intro;
        }
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPhone() {
        return phone;
    }

    public String getCourseType() {
        return courseType;
    }

    public String getPathLength() {
        return pathLength;
    }

    public Integer getHoles() {
        return holes;
    }

    public Integer getStrokes() {
        return strokes;
    }

    public ArrayList<String> getServices() {
        return services;
    }

    public Info getInfo() {
        return info;
    }
}
