/*
 * Holds one help category: its numeric id, name and image string, with getters and setters and no
 * logic. An unset id reads as 0.
 */
package com.elnoro.entity.Basic;

public class HelpClass {
    int help_class_id;
    String name;
    String image;

    public int getHelp_class_id() {
        return help_class_id;
    }

    public void setHelp_class_id(int help_class_id) {
        this.help_class_id = help_class_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
