// Stand-in for the Hyphenate chat SDK (com.hyphenate), which is not served: see README.md.
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Groups. The owner alone renames, adds, removes, destroys and answers applications; the owner
 * can't leave. Members given to createGroup or addUsersToGroup join at once (and are told through
 * onAutoAcceptInvitationFromGroup); inviteUser sends an invitation the invitee accepts or declines.
 * Events for other accounts reach their group listeners when they next log in.
 */
public class EMGroupManager {

    public enum EMGroupStyle {
        EMGroupStylePrivateOnlyOwnerInvite,
        EMGroupStylePrivateMemberCanInvite,
        EMGroupStylePublicJoinNeedApproval,
        EMGroupStylePublicOpenJoin
    }

    public static class EMGroupOptions {
        public int maxUsers = 200;
        public EMGroupStyle style = EMGroupStyle.EMGroupStylePrivateOnlyOwnerInvite;
    }

    final List<EMGroupChangeListener> listeners = new CopyOnWriteArrayList<>();
    /** The logged-in account's groups; guarded by EMServer.LOCK. */
    private final Map<String, EMGroup> groups = new LinkedHashMap<>();

    EMGroupManager() {
    }

    /** Each listener of the time is called in its own task on the SDK's thread. */
    private Runnable toListeners(final Consumer<EMGroupChangeListener> call) {
        return () -> {
            for (final EMGroupChangeListener listener : listeners) {
                EMServer.post(() -> call.accept(listener));
            }
        };
    }

    /** Under EMServer.LOCK. */
    void reload(String user) {
        groups.clear();
        for (EMGroup group : EMServer.groups.values()) {
            if (group.members.contains(user)) {
                groups.put(group.groupId, group);
            }
        }
    }

    private EMGroup serverGroup(String groupId) throws HyphenateException {
        EMGroup group = EMServer.groups.get(groupId);
        if (group == null) {
            throw new HyphenateException(EMError.GROUP_INVALID_ID, "Group " + groupId + " does not exist");
        }
        return group;
    }

    private EMGroup joinedGroup(String groupId, String me) throws HyphenateException {
        EMGroup group = serverGroup(groupId);
        if (!group.members.contains(me)) {
            throw new HyphenateException(EMError.GROUP_NOT_JOINED, "Not a member of group " + groupId);
        }
        return group;
    }

    private EMGroup ownedGroup(String groupId, String me) throws HyphenateException {
        EMGroup group = serverGroup(groupId);
        if (!group.owner.equals(me)) {
            throw new HyphenateException(EMError.GROUP_PERMISSION_DENIED, "Only the owner of group " + groupId + " may do this");
        }
        return group;
    }

    /** Adds those not yet members, all or none (the group's maxUsers); returns the added. */
    private List<String> addMembers(EMGroup group, String[] users) throws HyphenateException {
        List<String> added = new ArrayList<>();
        for (String user : users) {
            if (!group.members.contains(user) && !added.contains(user)) {
                added.add(user);
            }
        }
        if (group.members.size() + added.size() > group.options.maxUsers) {
            throw new HyphenateException(EMError.GROUP_MEMBERS_FULL, "Group " + group.groupId + " is full");
        }
        group.members.addAll(added);
        return added;
    }

    private void tellJoined(EMGroup group, List<String> added, final String inviter, final String reason) {
        final String groupId = group.groupId;
        for (String user : added) {
            EMServer.notify(user, toListeners(l -> l.onAutoAcceptInvitationFromGroup(groupId, inviter, reason)));
        }
    }

    public void addGroupChangeListener(EMGroupChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeGroupChangeListener(EMGroupChangeListener listener) {
        listeners.remove(listener);
    }

    public void loadAllGroups() {
        synchronized (EMServer.LOCK) {
            reload(EMClient.getInstance().getCurrentUser());
        }
    }

    /** The loaded group (a live object), or null. */
    public EMGroup getGroup(String groupId) {
        synchronized (EMServer.LOCK) {
            return groups.get(groupId);
        }
    }

    public List<EMGroup> getAllGroups() {
        synchronized (EMServer.LOCK) {
            return new ArrayList<>(groups.values());
        }
    }

    public List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        synchronized (EMServer.LOCK) {
            reload(EMClient.getInstance().requireUser());
            return new ArrayList<>(groups.values());
        }
    }

    public EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        synchronized (EMServer.LOCK) {
            String me = EMClient.getInstance().requireUser();
            EMGroup group = serverGroup(groupId);
            if (group.members.contains(me)) {
                groups.put(groupId, group);
            }
            return group;
        }
    }

    /**
     * In this stub the description argument is ignored, unlike the Hyphenate SDK, where desc
     * becomes the group's description.
     */
    public EMGroup createGroup(String groupName, String desc, String[] allMembers, String reason, EMGroupOptions option) throws HyphenateException {
        synchronized (EMServer.LOCK) {
            String me = EMClient.getInstance().requireUser();
            EMGroup group = new EMGroup(EMServer.newId(), groupName, me, option);
            List<String> added = addMembers(group, allMembers);
            EMServer.groups.put(group.groupId, group);
            groups.put(group.groupId, group);
            tellJoined(group, added, me, reason);
            return group;
        }
    }

    public void changeGroupName(String groupId, String changedGroupName) throws HyphenateException {
        synchronized (EMServer.LOCK) {
            ownedGroup(groupId, EMClient.getInstance().requireUser()).groupName = changedGroupName;
        }
    }

    public void addUsersToGroup(String groupId, String[] newmembers) throws HyphenateException {
        synchronized (EMServer.LOCK) {
            String me = EMClient.getInstance().requireUser();
            EMGroup group = ownedGroup(groupId, me);
            tellJoined(group, addMembers(group, newmembers), me, null);
        }
    }

    public void inviteUser(final String groupId, String[] beInvitedUsernames, final String reason) throws HyphenateException {
        synchronized (EMServer.LOCK) {
            final String me = EMClient.getInstance().requireUser();
            EMGroup group = joinedGroup(groupId, me);
            if (group.options.style == EMGroupStyle.EMGroupStylePrivateOnlyOwnerInvite && !group.owner.equals(me)) {
                throw new HyphenateException(EMError.GROUP_PERMISSION_DENIED, "Only the owner of group " + groupId + " may invite");
            }
            final String groupName = group.groupName;
            for (String user : beInvitedUsernames) {
                if (!group.members.contains(user)) {
                    EMServer.notify(user, toListeners(l -> l.onInvitationReceived(groupId, groupName, me, reason)));
                }
            }
        }
    }

    public void removeUserFromGroup(final String groupId, String username) throws HyphenateException {
        synchronized (EMServer.LOCK) {
            EMGroup group = ownedGroup(groupId, EMClient.getInstance().requireUser());
            if (group.owner.equals(username)) {
                throw new HyphenateException(EMError.GROUP_PERMISSION_DENIED, "The owner can't be removed");
            }
            final String groupName = group.groupName;
            if (group.members.remove(username)) {
                EMServer.notify(username, toListeners(l -> l.onUserRemoved(groupId, groupName)));
            }
        }
    }

    public void leaveGroup(String groupId) throws HyphenateException {
        synchronized (EMServer.LOCK) {
            String me = EMClient.getInstance().requireUser();
            EMGroup group = joinedGroup(groupId, me);
            if (group.owner.equals(me)) {
                throw new HyphenateException(EMError.GROUP_PERMISSION_DENIED, "The owner can't leave the group, only destroy it");
            }
            group.members.remove(me);
            groups.remove(groupId);
        }
    }

    public void destroyGroup(final String groupId) throws HyphenateException {
        synchronized (EMServer.LOCK) {
            String me = EMClient.getInstance().requireUser();
            EMGroup group = ownedGroup(groupId, me);
            EMServer.groups.remove(groupId);
            groups.remove(groupId);
            final String groupName = group.groupName;
            for (String member : group.members) {
                if (!member.equals(me)) {
                    EMServer.notify(member, toListeners(l -> l.onGroupDestroy(groupId, groupName)));
                }
            }
        }
    }

    public EMGroup acceptInvitation(final String groupId, String inviter) throws HyphenateException {
        synchronized (EMServer.LOCK) {
            final String me = EMClient.getInstance().requireUser();
            EMGroup group = serverGroup(groupId);
            addMembers(group, new String[]{me});
            groups.put(groupId, group);
            EMServer.notify(inviter, toListeners(l -> l.onInvitationAccpted(groupId, me, null)));
            return group;
        }
    }

    public void declineInvitation(final String groupId, String inviter, final String reason) throws HyphenateException {
        synchronized (EMServer.LOCK) {
            final String me = EMClient.getInstance().requireUser();
            serverGroup(groupId);
            EMServer.notify(inviter, toListeners(l -> l.onInvitationDeclined(groupId, me, reason)));
        }
    }

    public void acceptApplication(String username, final String groupId) throws HyphenateException {
        synchronized (EMServer.LOCK) {
            final String me = EMClient.getInstance().requireUser();
            EMGroup group = ownedGroup(groupId, me);
            addMembers(group, new String[]{username});
            final String groupName = group.groupName;
            EMServer.notify(username, toListeners(l -> l.onApplicationAccept(groupId, groupName, me)));
        }
    }

    public void declineApplication(String username, final String groupId, final String reason) throws HyphenateException {
        synchronized (EMServer.LOCK) {
            final String me = EMClient.getInstance().requireUser();
            final String groupName = ownedGroup(groupId, me).groupName;
            EMServer.notify(username, toListeners(l -> l.onApplicationDeclined(groupId, groupName, me, reason)));
        }
    }
}
