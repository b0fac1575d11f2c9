package com.elnoro.entity.Basic;

import java.util.List;

/**
 * A tappable piece of server data: the text to show (content, in text_color) and where a tap leads
 * (path, handled by Utils.implementRouter, with its params).
 */
public class Router {
    String content;
    String text_color;
    String path;
    /**
     * Null until set. A path without parameters may leave it null or empty.
     */
    List<Param> params;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getText_color() {
        return text_color;
    }

    public void setText_color(String text_color) {
        this.text_color = text_color;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public List<Param> getParams() {
        return params;
    }

    public void setParams(List<Param> params) {
        this.params = params;
    }

    /**
     * One parameter of a router: key and value (as text); type says how the value is passed on
     * (String, Int, Boolean, or Serializable as JSON of class_name, relative to the app package).
     */
    public static class Param {
        String key;
        /**
         * The value is always text, and type says how to convert it. For example, type "Int" with
         * param "5" passes 5.
         */
        String param;
        /**
         * Only String, Int, Boolean and Serializable are described. class_name matters only for
         * Serializable.
         */
        String type;
        String class_name;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getParam() {
            return param;
        }

        public void setParam(String param) {
            this.param = param;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }
    }
}
