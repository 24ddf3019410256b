/*
 * Holds the signed-in user's fields in memory. LauncherActivity.storeUser fills it from a login
 * answer, and UserController reads it back from the database. The two ids start at 0 and every
 * string field starts empty, so a fresh instance returns no null from any getter unless a setter
 * was given null. UserController relies on such a fresh instance before anyone signs in.
 */
package com.rentalio.kitaboocloud.datamodel;

/**
 * The signed-in user: the local id, the id the server gave, names, session token, client, role
 * and district. Every field is empty until set.
 */
public class UserVO {

    /**
     * storeUser sets this and userServerID from the same login user id, so users stored that way
     * have equal local and server ids.
     */
    private long userID;
    private long userServerID;
    private String firstName = "";
    private String lastName = "";
    /**
     * LauncherActivity also overwrites this, on the in-memory user only, with the refusal token
     * when a sign-in hits the device limit.
     */
    private String token = "";
    private String clientID = "";
    private String roleName = "";
    private String userDistrictid = "";

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public long getUserServerID() {
        return userServerID;
    }

    public void setUserServerID(long userServerID) {
        this.userServerID = userServerID;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getUserDistrictid() {
        return userDistrictid;
    }

    public void setUserDistrictid(String userDistrictid) {
        this.userDistrictid = userDistrictid;
    }

    private String userName = "";

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
