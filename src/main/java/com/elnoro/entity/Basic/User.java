/*
 * Serializable profile holder that one screen can hand to another as a whole object; LoveFragment
 * builds one with only id, name and avatar and passes it to the profile screen. Most members are a
 * plain field with a getter and setter. The three membership getters carry logic: a null flag
 * falls back to comparing end times in Unix seconds with the current clock. The *String getters
 * read the matching option list from GlobalConfig's Config each time they are called and pass it,
 * with an index field and the caller's fallback text, to the shared option() range check.
 */
package com.elnoro.entity.Basic;

import com.elnoro.entity.basis.UserInfo;
import com.elnoro.my.GlobalConfig;

import java.io.Serializable;
import java.util.List;

/**
 * A user's profile as the server sends it. height, figure, emotion_status, education, income and
 * their favorite_* counterparts are indexes into the option lists of the global Config (-1 when
 * not set); the *String getters turn them into the option's text. Membership flags the server
 * leaves out are worked out from the end times (seconds), as in Conversation.
 */
public class User implements Serializable {
    /**
     * The id is the one value a receiving screen can load the rest of the profile from, which is
     * why partial copies of a User keep at least this field.
     */
    int user_id;
    String name;
    String avatar;
    int gender;
    int age;
    String birthdate;
    String city;
    String sign;
    /**
     * Album and tag lists are stored and returned as the same reference, and stay null when never
     * set.
     */
    List<String> album;
    List<String> tag;
    /**
     * The -1 defaults mark "not set"; option() turns any negative index into the caller's unset
     * text, so an object whose setter was never called shows that text rather than the first
     * option.
     */
    int height = -1;
    int figure = -1;
    int emotion_status = -1;
    int education = -1;
    int income = -1;
    int favorite_height = -1;
    int favorite_figure = -1;
    int favorite_emotion_status = -1;
    int favorite_education = -1;
    int favorite_income = -1;
    /**
     * Distance is display text here, not a number to compute with.
     */
    String distance;
    boolean online;
    Location user_location;
    /**
     * These three flags are Boolean rather than boolean, so null can mean "not given"; primitive
     * flags such as online and is_register have no such state and read false when never set.
     */
    Boolean is_vip;
    Boolean is_svip;
    Boolean is_offline_privilege;
    /**
     * End times are Unix seconds; the default 0 always lies before the current second, so an unset
     * end time never makes a derived flag true.
     */
    long vip_end_time;
    long svip_end_time;
    long offline_privilege_end_time;
    long recommend_sticky_top_end_time;
    long nearby_sticky_top_end_time;
    /**
     * Unlike the membership flags, this one is a primitive and its getter does not look at
     * recommend_sticky_top_end_time.
     */
    boolean is_recommend_sticky_top;
    /**
     * These Boolean flags have plain getters, so they return null when never set; unboxing that
     * result into a boolean throws NullPointerException.
     */
    Boolean is_real_name_auth;
    Boolean is_real_person_auth;
    Boolean is_heartbeat;
    Boolean is_pull_black;
    Boolean is_chat;
    Boolean is_contact;
    boolean is_register;
    ContactSet contact_set;
    PrivacySet privacy_set;
    UniversalSet universal_set;
    /**
     * Wealth and charm share the UserExperience shape of grade, experience and next_experience;
     * MyGradeFragment shows one of them at a time.
     */
    UserExperience wealth_info;
    UserExperience charm_info;

    /**
     * Fields of the older list format (app/Index/recommend): the recommended user's profile and
     * the distance/online text.
     */
    public UserInfo user_info;
    public String distance_online;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public List<String> getAlbum() {
        return album;
    }

    public void setAlbum(List<String> album) {
        this.album = album;
    }

    public List<String> getTag() {
        return tag;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getFigure() {
        return figure;
    }

    public void setFigure(int figure) {
        this.figure = figure;
    }

    public int getEmotion_status() {
        return emotion_status;
    }

    public void setEmotion_status(int emotion_status) {
        this.emotion_status = emotion_status;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public int getIncome() {
        return income;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public int getFavorite_height() {
        return favorite_height;
    }

    public void setFavorite_height(int favorite_height) {
        this.favorite_height = favorite_height;
    }

    public int getFavorite_figure() {
        return favorite_figure;
    }

    public void setFavorite_figure(int favorite_figure) {
        this.favorite_figure = favorite_figure;
    }

    public int getFavorite_emotion_status() {
        return favorite_emotion_status;
    }

    public void setFavorite_emotion_status(int favorite_emotion_status) {
        this.favorite_emotion_status = favorite_emotion_status;
    }

    public int getFavorite_education() {
        return favorite_education;
    }

    public void setFavorite_education(int favorite_education) {
        this.favorite_education = favorite_education;
    }

    public int getFavorite_income() {
        return favorite_income;
    }

    public void setFavorite_income(int favorite_income) {
        this.favorite_income = favorite_income;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public boolean getOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public Location getUser_location() {
        return user_location;
    }

    public void setUser_location(Location user_location) {
        this.user_location = user_location;
    }

    /**
     * End-time getters return the raw seconds; the derived membership flags below compare them
     * with the clock.
     */
    public long getVip_end_time() {
        return vip_end_time;
    }

    public void setVip_end_time(long vip_end_time) {
        this.vip_end_time = vip_end_time;
    }

    public long getSvip_end_time() {
        return svip_end_time;
    }

    public void setSvip_end_time(long svip_end_time) {
        this.svip_end_time = svip_end_time;
    }

    public long getOffline_privilege_end_time() {
        return offline_privilege_end_time;
    }

    public void setOffline_privilege_end_time(long offline_privilege_end_time) {
        this.offline_privilege_end_time = offline_privilege_end_time;
    }

    public long getRecommend_sticky_top_end_time() {
        return recommend_sticky_top_end_time;
    }

    public void setRecommend_sticky_top_end_time(long recommend_sticky_top_end_time) {
        this.recommend_sticky_top_end_time = recommend_sticky_top_end_time;
    }

    public long getNearby_sticky_top_end_time() {
        return nearby_sticky_top_end_time;
    }

    public void setNearby_sticky_top_end_time(long nearby_sticky_top_end_time) {
        this.nearby_sticky_top_end_time = nearby_sticky_top_end_time;
    }

    public boolean getIs_recommend_sticky_top() {
        return is_recommend_sticky_top;
    }

    public void setIs_recommend_sticky_top(boolean is_recommend_sticky_top) {
        this.is_recommend_sticky_top = is_recommend_sticky_top;
    }

    public Boolean getIs_real_name_auth() {
        return is_real_name_auth;
    }

    public void setIs_real_name_auth(Boolean is_real_name_auth) {
        this.is_real_name_auth = is_real_name_auth;
    }

    public Boolean getIs_real_person_auth() {
        return is_real_person_auth;
    }

    public void setIs_real_person_auth(Boolean is_real_person_auth) {
        this.is_real_person_auth = is_real_person_auth;
    }

    public Boolean getIs_heartbeat() {
        return is_heartbeat;
    }

    public void setIs_heartbeat(Boolean is_heartbeat) {
        this.is_heartbeat = is_heartbeat;
    }

    public Boolean getIs_pull_black() {
        return is_pull_black;
    }

    public void setIs_pull_black(Boolean is_pull_black) {
        this.is_pull_black = is_pull_black;
    }

    public Boolean getIs_chat() {
        return is_chat;
    }

    public void setIs_chat(Boolean is_chat) {
        this.is_chat = is_chat;
    }

    public Boolean getIs_contact() {
        return is_contact;
    }

    public void setIs_contact(Boolean is_contact) {
        this.is_contact = is_contact;
    }

    public boolean getIs_register() {
        return is_register;
    }

    public void setIs_register(boolean is_register) {
        this.is_register = is_register;
    }

    public ContactSet getContact_set() {
        return contact_set;
    }

    public void setContact_set(ContactSet contact_set) {
        this.contact_set = contact_set;
    }

    public PrivacySet getPrivacy_set() {
        return privacy_set;
    }

    public void setPrivacy_set(PrivacySet privacy_set) {
        this.privacy_set = privacy_set;
    }

    public UniversalSet getUniversal_set() {
        return universal_set;
    }

    public void setUniversal_set(UniversalSet universal_set) {
        this.universal_set = universal_set;
    }

    public UserExperience getWealth_info() {
        return wealth_info;
    }

    public void setWealth_info(UserExperience wealth_info) {
        this.wealth_info = wealth_info;
    }

    public UserExperience getCharm_info() {
        return charm_info;
    }

    public void setCharm_info(UserExperience charm_info) {
        this.charm_info = charm_info;
    }

    /**
     * An explicit value, even false, is returned as set. Only when it is null is VIP derived, and
     * either end time still ahead counts, so a live SVIP implies VIP. Example: now 1000,
     * vip_end_time 0, svip_end_time 1500 gives true.
     */
    public Boolean getIs_vip() {
        if (is_vip == null) {
            // Milliseconds are divided by 1000 to match the end times in seconds; integer division
            // truncates, so an end time equal to the current second already counts as expired.
            long now = System.currentTimeMillis() / 1000;
            return vip_end_time > now || svip_end_time > now;
        }
        return is_vip;
    }

    public void setIs_vip(Boolean is_vip) {
        this.is_vip = is_vip;
    }

    /**
     * Only the SVIP end time is checked; a future VIP end time alone leaves this false.
     */
    public Boolean getIs_svip() {
        if (is_svip == null) {
            return svip_end_time > System.currentTimeMillis() / 1000;
        }
        return is_svip;
    }

    public void setIs_svip(Boolean is_svip) {
        this.is_svip = is_svip;
    }

    /**
     * Offline privilege comes from its own end time or from SVIP, in the same way as getIs_vip;
     * for example offline_privilege_end_time 0 with svip_end_time ahead of now still yields true.
     */
    public Boolean getIs_offline_privilege() {
        if (is_offline_privilege == null) {
            long now = System.currentTimeMillis() / 1000;
            return offline_privilege_end_time > now || svip_end_time > now;
        }
        return is_offline_privilege;
    }

    public void setIs_offline_privilege(Boolean is_offline_privilege) {
        this.is_offline_privilege = is_offline_privilege;
    }

    /**
     * Each *String getter pairs one index field with the Config list of the same name, so the text
     * follows whatever config GlobalConfig holds at the moment of the call.
     */
    public String getHeightString(String unset) {
        return option(GlobalConfig.getInstance().getConfig().getHeight(), height, unset);
    }

    /**
     * Favorite values are looked up in the Config's favorite_* list, not the list used for the
     * user's own value.
     */
    public String getFavorite_heightString(String unset) {
        return option(GlobalConfig.getInstance().getConfig().getFavorite_height(), favorite_height, unset);
    }

    public String getFigureString(String unset) {
        return option(GlobalConfig.getInstance().getConfig().getFigure(), figure, unset);
    }

    public String getFavorite_figureString(String unset) {
        return option(GlobalConfig.getInstance().getConfig().getFavorite_figure(), favorite_figure, unset);
    }

    public String getEmotion_statusString(String unset) {
        return option(GlobalConfig.getInstance().getConfig().getEmotion_status(), emotion_status, unset);
    }

    public String getFavorite_emotion_statusString(String unset) {
        return option(GlobalConfig.getInstance().getConfig().getFavorite_emotion_status(), favorite_emotion_status, unset);
    }

    public String getEducationString(String unset) {
        return option(GlobalConfig.getInstance().getConfig().getEducation(), education, unset);
    }

    public String getFavorite_educationString(String unset) {
        return option(GlobalConfig.getInstance().getConfig().getFavorite_education(), favorite_education, unset);
    }

    public String getIncomeString(String unset) {
        return option(GlobalConfig.getInstance().getConfig().getIncome(), income, unset);
    }

    public String getFavorite_incomeString(String unset) {
        return option(GlobalConfig.getInstance().getConfig().getFavorite_income(), favorite_income, unset);
    }

    /**
     * The option at index, or unset when the index is outside the list (or the list is not loaded).
     */
    private static String option(List<String> options, int index, String unset) {
        // The null check comes first so size() is never called on a missing list. Worked case:
        // with three options, index -1 or 3 gives unset and index 2 gives the third entry.
        if (options == null || index < 0 || index >= options.size()) {
            return unset;
        }
        return options.get(index);
    }

    /**
     * Where the user is on the map; lat and lon are decimal degrees as text.
     */
    public static class Location implements Serializable {
        /**
         * Location also implements Serializable so that a User holding one can still be serialized
         * with it.
         */
        String lat;
        String lon;

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }
    }
}
