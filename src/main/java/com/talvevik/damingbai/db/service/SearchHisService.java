/*
 * Stores search-history rows and reads back the most recent ones, through a lazily created
 * singleton whose DAO comes from ServiceFactory's session. Saving is keyed on the UserId column:
 * saveHis inserts a row only when isHasUserKey finds no row with the same UserId value. Reads
 * return the ten newest rows by Timestamp, taken across the whole table.
 */
package com.talvevik.damingbai.db.service;

import com.talvevik.damingbai.db.dao.Search_HistoryDao;
import com.talvevik.damingbai.db.entity.Search_History;
import com.talvevik.damingbai.util.L;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * 搜索历史
 */

public class SearchHisService {

    private static SearchHisService single = null;
    private Search_HistoryDao search_historyDao;

    private SearchHisService() {
        search_historyDao = ServiceFactory.getInstance().daoSession.getSearch_HistoryDao();
    }

    public synchronized static SearchHisService getInstance() {
        if (single == null) {
            single = new SearchHisService();
        }
        return single;
    }

    public static void closeService() {
        single = null;
    }

    public void saveHis(Search_History search_history) {
        if (search_history != null) {
            // A repeated UserId is skipped, not updated, so the stored row keeps its older
            // timestamp and keywords; both branches only log.
            if (!isHasUserKey(search_history.getUserId())) {
                L.i("保存", search_history.getKeywords());
                search_historyDao.insert(search_history);
            } else {
                L.i("未保存", search_history.getKeywords());
            }

        }
    }

    /**
     * Returns true when at least one row has UserId equal to key; it loads the matching rows and
     * checks the count.
     */
    public boolean isHasUserKey(String key) {
        boolean isUsed = true;
        QueryBuilder<Search_History> qb = search_historyDao.queryBuilder();
        List<Search_History> hisList = qb.where(Search_HistoryDao.Properties.UserId.eq(key)).list();
        L.i("是否存在", hisList.size() + "个");
        if (hisList.size() == 0) {
            isUsed = false;
        }
        return isUsed;
    }


    /**
     * 限制历史个数为10条
     */

    public List<Search_History> getSearchHisList() {

        // Sorted by Timestamp descending and capped at ten, so the newest ten rows come back;
        // there is no UserId filter.
        List<Search_History> hisList = search_historyDao.queryBuilder()
                .limit(10).orderDesc(Search_HistoryDao.Properties.Timestamp).list();

        L.i("查询个数", hisList.size() + "个");
        return hisList;
    }

    private void clearSearchKeyWords(String searchKeyWords) {
        // Deletes every row whose UserId equals the argument;
        // executeDeleteWithoutDetachingEntities leaves any cached copies of those rows in the
        // session.
        DeleteQuery<Search_History> dq = search_historyDao.queryBuilder().where(Search_HistoryDao.Properties.UserId.eq(searchKeyWords)).buildDelete();
        dq.executeDeleteWithoutDetachingEntities();
    }

}
