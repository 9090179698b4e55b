/*
 * Holds one emergency contact, fixed at construction; there are no accessors, so when the object
 * is serialized its private field names become the JSON keys.
 */
package com.mibelix.missyou.entity;

/**
 * 紧急联系人，以 JSON 数组上传，键为 name、relation、phone。
 */
public class ElinkmanBean {

    private String name;
    private String relation;
    private String phone;

    public ElinkmanBean(String name, String relation, String phone) {
        this.name = name;
        this.relation = relation;
        this.phone = phone;
    }
}
