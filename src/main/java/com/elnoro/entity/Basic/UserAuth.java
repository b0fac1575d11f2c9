/*
 * Holds an authentication type and two status flags; REAL_PERSON (1) and REAL_NAME (2) are named
 * int values for type, which starts at 0 and so matches neither.
 */
package com.elnoro.entity.Basic;

public class UserAuth {

    public static final int REAL_PERSON = 1;
    public static final int REAL_NAME = 2;
    int type;
    /**
     * is_authentication starts null while is_wait_authentication starts false, so unboxing the
     * first before a setter runs throws, while the second yields false.
     */
    Boolean is_authentication;
    Boolean is_wait_authentication = false;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Boolean getIs_authentication() {
        return is_authentication;
    }

    public void setIs_authentication(Boolean is_authentication) {
        this.is_authentication = is_authentication;
    }

    public Boolean getIs_wait_authentication() {
        return is_wait_authentication;
    }

    public void setIs_wait_authentication(Boolean is_wait_authentication) {
        this.is_wait_authentication = is_wait_authentication;
    }
}
