/*
 * Serializable pair of boxed Boolean refusal flags for video and audio. Both stay null until set,
 * so unboxing a getter result before then throws NullPointerException.
 */
package com.elnoro.entity.Basic;

public class UniversalSet implements java.io.Serializable {

    Boolean refuse_video;
    Boolean refuse_audio;

    public Boolean getRefuse_audio() {
        return refuse_audio;
    }

    public void setRefuse_audio(Boolean refuse_audio) {
        this.refuse_audio = refuse_audio;
    }

    public Boolean getRefuse_video() {
        return refuse_video;
    }

    public void setRefuse_video(Boolean refuse_video) {
        this.refuse_video = refuse_video;
    }
}
