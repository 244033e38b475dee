/*
 * Records one favourite, keyed by user and a type code, and the fields that matter depend on that
 * code: courseId and courseName for a course, targetId and title for a training item. Every field
 * is a boxed or text value with its own setter, so any of them may be null until set.
 */
package com.torvolio.gqt.model;

import java.io.Serializable;

/**
 * A favourite of the user: a course or a training item. Used by the older screens kept out of the build.
 */
public class CollectionItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long userId;
    /** 1 course, 3 training item. */
    private Integer type;
    private String courseId;
    private String courseName;
    /** Id of the training item. */
    private Long targetId;
    private String title;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public Long getTargetId() {
        return targetId;
    }

    public void setTargetId(Long targetId) {
        this.targetId = targetId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
