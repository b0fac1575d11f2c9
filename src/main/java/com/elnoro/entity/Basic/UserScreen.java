/*
 * Serializable screening criteria in public fields that start at "" or 0; age holds an Age range
 * whose bounds both start at 0.
 */
package com.elnoro.entity.Basic;

import java.io.Serializable;

public class UserScreen implements Serializable {
    public String city = "";
    public Age age = new Age();
    public int emotion_status = 0;
    public int income = 0;
    public int height = 0;
    public int figure = 0;
    public int education = 0;

    public class Age implements Serializable{
        public int min = 0;
        public int max = 0;
    }

    /**
     * Height's bounds start at -1, unlike Age's 0.
     */
    public class Height implements Serializable{
        public int min = -1;
        public int max = -1;
    }
}
