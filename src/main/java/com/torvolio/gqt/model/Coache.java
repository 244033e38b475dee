/*
 * Holds a coach's teaching profile as text fields beside a link to the merchant record that
 * carries the shared merchant data. Level, score, sex and the merchant can be set; age, school and
 * schoolAge have only getters, so outside code can read them but not change them.
 */
package com.torvolio.gqt.model;

import java.io.Serializable;

/**
 * A coach's profile. The coach's name, logo and pictures are on its merchant.
 */
public class Coache implements Serializable {
    private static final long serialVersionUID = 1L;

    private Merchant merchant;
    private String level;
    /** Best score in strokes. */
    private String score;
    /** "0" male, anything else female. */
    private String sex;
    private String age;
    private String school;
    /** Years of teaching. */
    private String schoolAge;

    public Merchant getMerchant() {
        return merchant;
    }

    public void setMerchant(Merchant merchant) {
        this.merchant = merchant;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public String getSchool() {
        return school;
    }

    public String getSchoolAge() {
        return schoolAge;
    }
}
