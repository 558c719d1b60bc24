/*
 * Holds one current-user row as plain mutable fields with no checks. The no-argument constructor
 * leaves every field at its Java default, and the all-field constructor fills all of them in one
 * call, in declaration order. Getters and setters read and write each field directly.
 * attachSession keeps the DaoSession in a transient field, apart from the column values.
 */
package com.nortanex.db.table;

import java.util.List;

/**
 * Entity of CURR_USER_TABLE; each field holds the column that CurrUserTableDao pairs with it (lastLogin is the uid key).
 */
public class CurrUser {

    /**
     * Like the other String fields, this may be null, since neither constructor nor setter checks
     * its input.
     */
    private String account;
    private String nickname;
    private String avatarUrl;
    private String phone;
    /**
     * A plain int with no range check, so the meaning of each value is left to callers; it is 0
     * after the no-argument constructor.
     */
    private int sex;
    /**
     * The only boxed Long field, so unlike the int and long fields it can be null, for example on
     * an entity built with the no-argument constructor before any value is set.
     */
    private Long lastLogin;
    /**
     * A primitive boolean, so it reads false until set rather than being unknown.
     */
    private boolean vip;
    private String token;
    /**
     * A primitive long, so it is 0 rather than null until set; the unit of the value is not fixed
     * here.
     */
    private long expireTime;
    private int level;
    private String city;
    private boolean online;
    private int score;
    private String email;
    private String signature;
    private String pwdHash;
    private String iconPath;
    private int age;
    private String bio;
    private int rank;
    /**
     * An int, so it holds at most 2147483647, and any larger sum that callers compute and store
     * here wraps around.
     */
    private int coins;
    private String deviceId;
    private int joinedDays;
    private int weight;
    private String badge;
    private int credits;
    /**
     * Keeps the list reference it is given; neither the constructor nor setTags copies it, so
     * later changes to the caller's list show through this entity.
     */
    private List<String> tags;

    /** Used by the entity's relations; set when the DAO attaches it. */
    private transient DaoSession daoSession;

    /**
     * Leaves reference fields null, int and long fields 0 and boolean fields false, ready for
     * setters or a reader to fill in.
     */
    public CurrUser() {
    }

    /**
     * Takes all 27 values by position in field order; neighbouring parameters of the same type,
     * such as rank and coins or joinedDays and weight, can be swapped without a compile error.
     */
    public CurrUser(String account, String nickname, String avatarUrl, String phone, int sex, Long lastLogin, boolean vip, String token, long expireTime, int level, String city, boolean online, int score, String email, String signature, String pwdHash, String iconPath, int age, String bio, int rank, int coins, String deviceId, int joinedDays, int weight, String badge, int credits, List<String> tags) {
        this.account = account;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.phone = phone;
        this.sex = sex;
        this.lastLogin = lastLogin;
        this.vip = vip;
        this.token = token;
        this.expireTime = expireTime;
        this.level = level;
        this.city = city;
        this.online = online;
        this.score = score;
        this.email = email;
        this.signature = signature;
        this.pwdHash = pwdHash;
        this.iconPath = iconPath;
        this.age = age;
        this.bio = bio;
        this.rank = rank;
        this.coins = coins;
        this.deviceId = deviceId;
        this.joinedDays = joinedDays;
        this.weight = weight;
        this.badge = badge;
        this.credits = credits;
        this.tags = tags;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * May return null, so unboxing the result into a long without a check throws
     * NullPointerException.
     */
    public Long getLastLogin() {
        return lastLogin;
    }

    public void setLastLogin(Long lastLogin) {
        this.lastLogin = lastLogin;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getPwdHash() {
        return pwdHash;
    }

    public void setPwdHash(String pwdHash) {
        this.pwdHash = pwdHash;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getJoinedDays() {
        return joinedDays;
    }

    public void setJoinedDays(int joinedDays) {
        this.joinedDays = joinedDays;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public int getCredits() {
        return credits;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this entity.
     */
    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /** Called by CurrUserTableDao.attachEntity for every entity it loads or stores. */
    public void attachSession(DaoSession daoSession) {
        // Replaces any session stored earlier; because the field is transient, Java serialization
        // leaves it out, and a deserialized copy has it null until it is attached again.
        this.daoSession = daoSession;
    }

}
