/*
 * Holds one question and its answer as two strings with getters and setters; unset fields read as
 * null.
 */
package com.elnoro.entity.Basic;

public class Help {
    String ask;
    String answer;

    public String getAsk() {
        return ask;
    }

    public void setAsk(String ask) {
        this.ask = ask;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
