/*
 * Read-only id/name pair. It holds no parent_id itself, only the id that a lower level's parent_id
 * refers to.
 */
package com.mibelix.missyou.server.entity;

/**
 * 省、市、区县列表中的一项：市以省的 id 为 parent_id，区县以市的 id 为 parent_id。
 */
public class Region {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
