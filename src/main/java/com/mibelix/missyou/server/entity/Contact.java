/*
 * The constructor is the only writer and nothing here reads the fields, so serialization reads
 * them reflectively.
 */
package com.mibelix.missyou.server.entity;

/**
 * 紧急联系人，以 JSON 数组上传，键为 name、phone、relation。
 */
public class Contact {

    private String name;
    private String phone;
    private String relation;

    public Contact(String name, String phone, String relation) {
        this.name = name;
        this.phone = phone;
        this.relation = relation;
    }
}
