/*
 * Serializable level record, so a fragment argument can carry it: the current grade, the
 * experience gathered and the experience needed for the next level. MyGradeFragment reads it and
 * treats a next_experience of 0 or less as the top level.
 */
package com.elnoro.entity.Basic;

import java.io.Serializable;

/**
 * A user's wealth or charm level.
 */
public class UserExperience implements Serializable {
    int grade;
    int experience;
    int next_experience;

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public int getNext_experience() {
        return next_experience;
    }

    public void setNext_experience(int next_experience) {
        this.next_experience = next_experience;
    }
}
