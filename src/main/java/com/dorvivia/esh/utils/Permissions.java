/*
 * Three possible results of a permission lookup: granted, denied, or not found.
 */
package com.dorvivia.esh.utils;

/**
 * 权限状态枚举类
 */

enum Permissions {
    GRANTED, DENIED, NOT_FOUND;
}
