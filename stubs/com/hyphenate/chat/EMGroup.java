// Stand-in for the Hyphenate chat SDK (com.hyphenate), which is not served: see README.md.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/** A group as the service keeps it: the group manager's operations change this very object. */
public class EMGroup {
    final String groupId;
    volatile String groupName;
    final String owner;
    final EMGroupManager.EMGroupOptions options;
    /** The owner first, then the others; guarded by EMServer.LOCK. */
    final List<String> members = new ArrayList<>();

    EMGroup(String groupId, String groupName, String owner, EMGroupManager.EMGroupOptions options) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.owner = owner;
        this.options = options;
        members.add(owner);
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getOwner() {
        return owner;
    }

    /** A copy of the member names, the owner included. */
    public List<String> getMembers() {
        synchronized (EMServer.LOCK) {
            return new ArrayList<>(members);
        }
    }
}
