/*
 * Keeps two lists, disabled groups and disabled ids, in the Pref table, each saved as one string
 * in which every entry is followed by a $ sign. The setters write the joined string into every
 * existing Pref row and save them in one transaction. The getters read only the first row and
 * split the string back into a list. No Pref row is created here, so a value is kept only when a
 * row already exists.
 */
package com.talvevik.damingbai.db.service;

import com.talvevik.damingbai.db.dao.PrefDao;
import com.talvevik.damingbai.db.entity.Pref;

import java.util.ArrayList;
import java.util.List;

public class PrefService {

    private static PrefService single = null;
    private PrefDao prefDao;

    private PrefService() {
        prefDao = ServiceFactory.getInstance().daoSession.getPrefDao();
    }

    public static synchronized PrefService getInstance() {
        if (single == null) {
            single = new PrefService();
        }
        return single;
    }

    public static void closeService() {
        single = null;
    }

    public void setDisabledGroups(List<String> groups) {
        StringBuilder strBuilder = new StringBuilder();
        // Each entry gets a trailing separator: groups a and b become a$b$, and an empty list
        // becomes an empty string.
        for (String group : groups) {
            strBuilder.append(group).append("$");
        }
        // When the table has no row the loop does nothing and the value is not stored anywhere.
        List<Pref> prefList = prefDao.loadAll();
        if (prefList != null) {
            for (Pref pref : prefList) {
                pref.setDisabled_groups(strBuilder.toString());
            }
        }
        prefDao.updateInTx(prefList);
    }

    /**
     * Returns null, not an empty list, when there is no row or the stored string is null or empty.
     */
    public List<String> getDisabledGroups() {
        List<String> disabledGroups = null;
        List<Pref> prefList = prefDao.loadAll();
        if (prefList.size() > 0 && prefList.get(0) != null) {
            String result = prefList.get(0).getDisabled_groups();
            if (result != null && !result.equals("")) {
                // The $ is escaped because split takes a regular expression; trailing empty
                // strings are dropped, so a$b$ splits into a and b.
                String[] strArray = result.split("\\$");
                if (strArray != null && strArray.length > 0) {
                    disabledGroups = new ArrayList<String>();
                    for (String str : strArray) {
                        disabledGroups.add(str);
                    }
                }
            }
        }
        return disabledGroups;
    }

    /**
     * Same format and write path as setDisabledGroups, stored in the Disabled_ids column.
     */
    public void setDisabledIds(List<String> ids) {
        StringBuilder strBuilder = new StringBuilder();
        for (String id : ids) {
            strBuilder.append(id).append("$");
        }
        List<Pref> prefList = prefDao.loadAll();
        if (prefList != null) {
            for (Pref pref : prefList) {
                pref.setDisabled_ids(strBuilder.toString());
            }
        }
        prefDao.updateInTx(prefList);
    }

    /**
     * Mirror of getDisabledGroups for the Disabled_ids column, with the same null result when
     * nothing is stored.
     */
    public List<String> getDisabledIds() {
        List<String> disableIds = null;
        List<Pref> prefList = prefDao.loadAll();
        if (prefList.size() > 0 && prefList.get(0) != null) {
            String result = prefList.get(0).getDisabled_ids();
            if (result != null && !result.equals("")) {
                String[] strArray = result.split("\\$");
                if (strArray != null && strArray.length > 0) {
                    disableIds = new ArrayList<>();
                    for (String str : strArray) {
                        disableIds.add(str);
                    }
                }
            }
        }
        return disableIds;
    }


}
