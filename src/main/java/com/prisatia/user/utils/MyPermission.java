package com.prisatia.user.utils;

import android.Manifest;

/**
 * 运行时申请的权限组
 */
public class MyPermission {
    public static final String[] CAMERA = {Manifest.permission.CAMERA};
    public static final String[] CONTACTS = {Manifest.permission.READ_CONTACTS};
    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
