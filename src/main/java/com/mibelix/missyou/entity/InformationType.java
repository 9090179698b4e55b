/*
 * Two message-kind constants, serialized by name, so renaming either breaks stored values.
 */
package com.mibelix.missyou.entity;

import java.io.Serializable;

/**
 * Class : 消息类型
 */

public enum InformationType implements Serializable{
    全局消息,
    系统消息
}
