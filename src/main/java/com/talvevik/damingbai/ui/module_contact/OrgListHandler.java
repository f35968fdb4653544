/*
 * Keeps the fragment, RecyclerView and GroupUser list given to the constructor. initView calls
 * showView, whose body is empty, so the RecyclerView is left unchanged and groupAdapter stays
 * unassigned.
 */
package com.talvevik.damingbai.ui.module_contact;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.talvevik.damingbai.adapter.ContactGroupAdapter;
import com.talvevik.damingbai.bean.GroupUser;

import java.util.List;

public class OrgListHandler {
    private Fragment fragment;
    private RecyclerView recyclerView;
    private List<GroupUser> groupUserList;
    private ContactGroupAdapter groupAdapter;

    /**
     * The list reference is stored as passed, so the caller and this object share the same list.
     */
    public OrgListHandler(Fragment fragment,  RecyclerView recyclerView, List<GroupUser> list) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
        this.groupUserList = list;
    }

    public void initView() {
        showView();

    }

    private void showView() {

    }
}
