/*
 * Plain user record holding uuid, avatar, name and a nullable id.
 */
package com.bratedex.model.user;

public class BaseUser {

    public String uuid;
    public String avatar;
    public String name;
    public Integer id;

}
