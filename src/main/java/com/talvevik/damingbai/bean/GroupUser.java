package com.talvevik.damingbai.bean;

/**
 * 群组成员 (only named by OrgListHandler).
 */
public class GroupUser {
}
