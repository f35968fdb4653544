package com.talvevik.damingbai.model;

/**
 * 联系人 (only named by IContactListView).
 */
public class Contact {
}
