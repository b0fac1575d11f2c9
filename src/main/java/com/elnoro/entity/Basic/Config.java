/*
 * Holds option lists and prices for profile fields, preferences, tags, reports, proposals, cities
 * and sincerely questions. Every field is a reference with no initializer, so each getter returns
 * null until its setter runs. The own-profile lists (height, figure, emotion status, education,
 * income) each have a favorite_ counterpart of the same List<String> type. Setters store the
 * passed list itself, not a copy, so changes the caller makes after setting show through the
 * getter.
 */
package com.elnoro.entity.Basic;

import java.util.List;

public class Config {
    List<String> name;
    List<String> height;
    List<String> figure;
    List<String> emotion_status;
    List<String> education;
    List<String> income;

    List<String> favorite_height;
    List<String> favorite_figure;
    List<String> favorite_emotion_status;
    List<String> favorite_education;
    List<String> favorite_income;
    /**
     * Prices are Strings here, whereas PriceSet holds its audio and video prices as int, so any
     * numeric use needs a parse first.
     */
    String audio_price;
    String video_price;

    List<String> tag;
    List<String> report_reason;
    List<String> proposal_type;
    /**
     * The field shares its name with the inner class sincerely. Java keeps type names and variable
     * names apart, so List<sincerely> sincerely compiles and the element type still refers to the
     * class.
     */
    List<sincerely> sincerely;

    List<String> all_cities;
    List<String> hot_cities;


    public List<String> getName() {
        return name;
    }

    public void setName(List<String> name) {
        this.name = name;
    }

    public List<String> getHeight() {
        return height;
    }

    public void setHeight(List<String> height) {
        this.height = height;
    }

    public List<String> getFigure() {
        return figure;
    }

    public void setFigure(List<String> figure) {
        this.figure = figure;
    }

    public List<String> getEmotion_status() {
        return emotion_status;
    }

    public void setEmotion_status(List<String> emotion_status) {
        this.emotion_status = emotion_status;
    }

    public List<String> getEducation() {
        return education;
    }

    public void setEducation(List<String> education) {
        this.education = education;
    }

    public List<String> getIncome() {
        return income;
    }

    public void setIncome(List<String> income) {
        this.income = income;
    }

    public List<String> getFavorite_height() {
        return favorite_height;
    }

    public void setFavorite_height(List<String> favorite_height) {
        this.favorite_height = favorite_height;
    }

    public List<String> getFavorite_figure() {
        return favorite_figure;
    }

    public void setFavorite_figure(List<String> favorite_figure) {
        this.favorite_figure = favorite_figure;
    }

    public List<String> getFavorite_emotion_status() {
        return favorite_emotion_status;
    }

    public void setFavorite_emotion_status(List<String> favorite_emotion_status) {
        this.favorite_emotion_status = favorite_emotion_status;
    }

    public List<String> getFavorite_education() {
        return favorite_education;
    }

    public void setFavorite_education(List<String> favorite_education) {
        this.favorite_education = favorite_education;
    }

    public List<String> getFavorite_income() {
        return favorite_income;
    }

    public void setFavorite_income(List<String> favorite_income) {
        this.favorite_income = favorite_income;
    }

    public String getAudio_price() {
        return audio_price;
    }

    public void setAudio_price(String audio_price) {
        this.audio_price = audio_price;
    }

    public String getVideo_price() {
        return video_price;
    }

    public void setVideo_price(String video_price) {
        this.video_price = video_price;
    }

    public List<String> getTag() {
        return tag;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public List<String> getReport_reason() {
        return report_reason;
    }

    public void setReport_reason(List<String> report_reason) {
        this.report_reason = report_reason;
    }

    public List<String> getProposal_type() {
        return proposal_type;
    }

    public void setProposal_type(List<String> proposal_type) {
        this.proposal_type = proposal_type;
    }

    /**
     * Config.sincerely names the same inner class that the field declaration calls plain
     * sincerely.
     */
    public List<Config.sincerely> getSincerely() {
        return sincerely;
    }

    /**
     * No parameter shadows the field here, so the bare name sincerely assigns the field and not
     * the list parameter.
     */
    public void setSincerely(List<Config.sincerely> sincerelyList) {
        sincerely = sincerelyList;
    }
    public List<String> getAll_cities() {
        return all_cities;
    }

    public void setAll_cities(List<String> all_cities) {
        this.all_cities = all_cities;
    }

    public List<String> getHot_cities() {
        return hot_cities;
    }

    public void setHot_cities(List<String> hot_cities) {
        this.hot_cities = hot_cities;
    }

    /**
     * This is a non-static inner class, so each instance keeps a hidden reference to an enclosing
     * Config. Outside code creates one with config.new sincerely(), not with a plain new.
     */
    public class sincerely{
        /**
         * Pairs a question text with its option strings; both stay null until set.
         */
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
}
