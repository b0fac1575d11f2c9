/*
 * Plain holder for a question's text and its answer options; setOptionList stores the caller's
 * list reference, so later changes to that list show through getOptionList.
 */
package com.elnoro.entity.Basic;

import java.util.List;

/**
 * Question with answer options carried in a chat message.
 */
public class SincerelyElem {
    String text;
    List<String> optionList;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<String> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<String> optionList) {
        this.optionList = optionList;
    }
}
