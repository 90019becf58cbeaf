/*
 * Wraps one Realm database that holds the app's saved lists: several kinds of collections,
 * records, video records and search history. Every write goes through getRealm() and runs in its
 * own begin/commit transaction. List readers sort by a time field, largest first, and return
 * detached copies. Lookups by id scan every row of the type in Java, and deletes by id find the
 * row with findFirst before opening the transaction. The two record inserts and the search history
 * insert also remove old rows so each table stays within a cap.
 */
package com.dorletec.myenglish.model.db;

import com.dorletec.myenglish.model.bean.Collection;
import com.dorletec.myenglish.model.bean.Record;
import com.dorletec.myenglish.model.bean.SearchKey;
import com.dorletec.myenglish.model.bean.SentenceCollection;
import com.dorletec.myenglish.model.bean.VideoCollection;
import com.dorletec.myenglish.model.bean.VideoInfo;
import com.dorletec.myenglish.model.bean.Word;
import com.dorletec.myenglish.model.bean.ZuowenCollection;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class RealmHelper implements DBHelper {
    /**
     * File name given to the configuration built in the constructor.
     */
    public static final String DB_NAME = "english.realm";

    /**
     * The Realm every method here works through. It is opened on the thread that runs the
     * constructor, and a Realm instance may only be used on the thread that opened it; getRealm()
     * swaps in a new one once it is closed.
     */
    private Realm mRealm;

    private static RealmHelper instance;

    /**
     * Lazily builds one shared helper under a class lock, checking null again inside the lock so
     * two threads that both pass the first check do not both construct it. Helpers made directly
     * through the public constructor or the Dagger factory are separate, each with its own Realm.
     */
    public static RealmHelper getInstance() {
        if (instance == null) {
            synchronized (RealmHelper.class) {
                if (instance == null) {
                    instance = new RealmHelper();
                }
            }
        }
        return instance;
    }

    @Inject
    public RealmHelper() {
        // With deleteRealmIfMigrationNeeded, a stored schema that no longer matches the model
        // classes is wiped and recreated, so every saved collection, record and search key is lost
        // rather than migrated.
        RealmConfiguration mConfig = new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().name(DB_NAME).build();
        mRealm = Realm.getInstance(mConfig);
    }

    @Override
    public Realm getRealm() {
        // A closed Realm cannot be used, so it is replaced; the replacement comes from Realm's
        // default configuration, not from the english.realm one built in the constructor.
        if (mRealm == null || mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        return mRealm;
    }

    @Override
    public void insertCollection(Collection collection) {
        // Stores a managed copy inside one transaction, and the passed object stays unmanaged. No
        // id check happens here, so queryCollectionId is the way to test for an existing row
        // first; the other insert...Collection methods follow the same pattern.
        getRealm().beginTransaction();
        getRealm().copyToRealm(collection);
        getRealm().commitTransaction();
    }

    public void insertVideoCollection(VideoCollection videoCollection) {
        getRealm().beginTransaction();
        getRealm().copyToRealm(videoCollection);
        getRealm().commitTransaction();
    }

    public void insertSentenceCollection(SentenceCollection sentenceCollection) {
        getRealm().beginTransaction();
        getRealm().copyToRealm(sentenceCollection);
        getRealm().commitTransaction();
    }

    public void insertWordCollection(Word word) {
        getRealm().beginTransaction();
        getRealm().copyToRealm(word);
        getRealm().commitTransaction();
    }

    public void insertZuowenCollection(ZuowenCollection zuowenCollection) {
        getRealm().beginTransaction();
        getRealm().copyToRealm(zuowenCollection);
        getRealm().commitTransaction();
    }


    @Override
    public void deleteCollection(String collectionId) {
        // Precondition: a row with this id exists, because findFirst returns null otherwise and
        // deleteFromRealm is then called on null. The lookup runs before the transaction starts,
        // as in every delete-by-id method below.
        Collection modelClass = getRealm().where(Collection.class).equalTo("id", collectionId).findFirst();
        getRealm().beginTransaction();
        modelClass.deleteFromRealm();
        getRealm().commitTransaction();
    }


    public void deleteSentenceCollection(String collectionId) {
        SentenceCollection modelClass = getRealm().where(SentenceCollection.class).equalTo("id", collectionId).findFirst();
        getRealm().beginTransaction();
        modelClass.deleteFromRealm();
        getRealm().commitTransaction();
    }
    public void deleteWordCollection(String collectionId) {
        Word modelClass = getRealm().where(Word.class).equalTo("id", collectionId).findFirst();
        getRealm().beginTransaction();
        modelClass.deleteFromRealm();
        getRealm().commitTransaction();
    }

    public void deleteZuowenCollection(String collectionId) {
        ZuowenCollection modelClass = getRealm().where(ZuowenCollection.class).equalTo("id", collectionId).findFirst();
        getRealm().beginTransaction();
        modelClass.deleteFromRealm();
        getRealm().commitTransaction();
    }

    @Override
    public void deleteAllCollection() {
        getRealm().beginTransaction();
        // delete(Class) clears every row of that type in one transaction; the deleteAll... methods
        // below do the same for their own types.
        getRealm().delete(Collection.class);
        getRealm().commitTransaction();
    }

    public void deleteAllSentenceCollection() {
        getRealm().beginTransaction();
        getRealm().delete(SentenceCollection.class);
        getRealm().commitTransaction();
    }

    public void deleteAllWordCollection() {
        getRealm().beginTransaction();
        getRealm().delete(Word.class);
        getRealm().commitTransaction();
    }

    public void deleteAllZuowenCollection() {
        getRealm().beginTransaction();
        getRealm().delete(ZuowenCollection.class);
        getRealm().commitTransaction();
    }


    @Override
    public boolean queryCollectionId(String _id) {
        // Loads every Collection row and compares ids one by one in Java, returning on the first
        // match. An empty table gives false, and so does a null _id. Each stored row needs a
        // non-null id, or getId().equals throws NullPointerException. The other query...Id methods
        // work the same way.
        RealmResults<Collection> list = getRealm().where(Collection.class).findAll();
        Iterator<Collection> iter = list.iterator();
        while (iter.hasNext()) {
            Collection model = iter.next();
            if (model.getId().equals(_id)) {
                return true;
            }
        }
        return false;
    }

    public boolean queryVideoCollectionId(String _id) {
        RealmResults<VideoCollection> list = getRealm().where(VideoCollection.class).findAll();
        Iterator<VideoCollection> iter = list.iterator();
        while (iter.hasNext()) {
            VideoCollection model = iter.next();
            if (model.getId().equals(_id)) {
                return true;
            }
        }
        return false;
    }

    public boolean queryVideoRecordId(String _id) {
        // Checks the VideoInfo rows that insertVideoRecord stores, not the VideoCollection table.
        RealmResults<VideoInfo> list = getRealm().where(VideoInfo.class).findAll();
        Iterator<VideoInfo> iter = list.iterator();
        while (iter.hasNext()){
            VideoInfo model = iter.next();
            if (model.getId().equals(_id)){
                return true;
            }
        }
        return false;
    }

    public boolean querySentenceCollectionId(String _id) {
        RealmResults<SentenceCollection> list = getRealm().where(SentenceCollection.class).findAll();
        Iterator<SentenceCollection> iter = list.iterator();
        while (iter.hasNext()) {
            SentenceCollection model = iter.next();
            if (model.getId().equals(_id)) {
                return true;
            }
        }
        return false;
    }


    public boolean queryZuowenCollectionId(String _id) {
        RealmResults<ZuowenCollection> list = getRealm().where(ZuowenCollection.class).findAll();
        Iterator<ZuowenCollection> iter = list.iterator();
        while (iter.hasNext()) {
            ZuowenCollection model = iter.next();
            if (model.getId().equals(_id)) {
                return true;
            }
        }
        return false;
    }

    public boolean queryWordCollectionId(String _id) {
        RealmResults<Word> list = getRealm().where(Word.class).findAll();
        Iterator<Word> iter = list.iterator();
        while (iter.hasNext()) {
            Word model = iter.next();
            if (model.getId().equals(_id)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public List<Collection> getCollectionList() {
        // Sorts on the time field, largest first, then copyFromRealm returns detached objects. The
        // list stays usable after the Realm closes, and changes to it write nothing back. All the
        // get...List methods work this way.
        RealmResults<Collection> realmResults = getRealm().where(Collection.class).findAll().sort("time", Sort.DESCENDING);
        return getRealm().copyFromRealm(realmResults);
    }

    public List<VideoCollection> getVideoCollectionList() {
        RealmResults<VideoCollection> realmResults = getRealm().where(VideoCollection.class).findAll().sort("time", Sort.DESCENDING);
        return getRealm().copyFromRealm(realmResults);
    }

    public List<SentenceCollection> getSentenceCollectionList() {
        RealmResults<SentenceCollection> realmResults = getRealm().where(SentenceCollection.class)
                .findAll().sort("time", Sort.DESCENDING);
        return getRealm().copyFromRealm(realmResults);
    }

   public List<Word> getWordCollectionList() {
        RealmResults<Word> realmResults = getRealm().where(Word.class)
                .findAll().sort("time",Sort.DESCENDING);
        return getRealm().copyFromRealm(realmResults);
    }
    public List<VideoInfo> getVideoRecordList() {
        RealmResults<VideoInfo> realmResults = getRealm().where(VideoInfo.class)
                .findAll().sort("time", Sort.DESCENDING);
        return getRealm().copyFromRealm(realmResults);
    }

    public List<ZuowenCollection> getZuowenCollectionList() {
        RealmResults<ZuowenCollection> realmResults = getRealm().where(ZuowenCollection.class)
                .findAll().sort("time", Sort.DESCENDING);
        return getRealm().copyFromRealm(realmResults);
    }
    @Override
    public void insertRecord(Record record, int size) {

        // size is the cap on stored records; 0 turns pruning off and the record is simply added.
        if (size != 0) {
            RealmResults<Record> realmResults = getRealm().where(Record.class).findAll().sort("time", Sort.DESCENDING);
            int realmSize = realmResults.size();

            // Pruning only starts once the table already holds size rows. It deletes from index
            // size-1 of the newest-first list, which are the oldest rows. For example, with size 5
            // and 5 stored, index 4 goes and the new record makes 5 again. The list is live, so it
            // is walked from its end, and each delete leaves the indexes still to come in place.
            if (realmSize >= size) {
                // Another trace: with size 5 and 7 stored, indexes 6, 5 and 4 are deleted, leaving
                // 4, and the insert below brings the count to 5. Each deleteRecord call runs its
                // own transaction, separate from the insert's.
                for (int i = realmResults.size() - 1; i >= size - 1; i--) {
                    Record data = realmResults.get(i);
                    deleteRecord(data.getId());
                }
            }
        }

        getRealm().beginTransaction();
        getRealm().copyToRealm(record);
        getRealm().commitTransaction();

    }
    /**
     * Same capped insert as insertRecord, applied to VideoInfo rows and pruned with
     * deleteVideoRecord; size 0 again means no cap.
     */
    public void insertVideoRecord(VideoInfo record, int size) {

        if (size != 0) {
            RealmResults<VideoInfo> realmResults = getRealm().where(VideoInfo.class).findAll().sort("time", Sort.DESCENDING);
            int realmSize = realmResults.size();

            if (realmSize >= size) {
                for (int i = realmResults.size() - 1; i >= size - 1; i--) {
                    VideoInfo data = realmResults.get(i);
                    deleteVideoRecord(data.getId());
                }
            }
        }

        getRealm().beginTransaction();
        getRealm().copyToRealm(record);
        getRealm().commitTransaction();

    }

    @Override
    public void deleteRecord(String recordId) {
        // When called from insertRecord's pruning, the id comes from a row just read, so the row
        // exists.
        Record modelClass = getRealm().where(Record.class).equalTo("id", recordId).findFirst();
        getRealm().beginTransaction();
        modelClass.deleteFromRealm();
        getRealm().commitTransaction();
    }

    public void deleteVideoCollection(String recordId) {
        VideoCollection modelClass = getRealm().where(VideoCollection.class).equalTo("id", recordId).findFirst();
        getRealm().beginTransaction();
        modelClass.deleteFromRealm();
        getRealm().commitTransaction();
    }

    public void deleteVideoRecord(String recordId) {
        VideoInfo modelClass = getRealm().where(VideoInfo.class).equalTo("id", recordId).findFirst();
        getRealm().beginTransaction();
        modelClass.deleteFromRealm();
        getRealm().commitTransaction();
    }

    @Override
    public boolean queryRecordId(String id) {
        RealmResults<Record> list = getRealm().where(Record.class).findAll();
        Iterator<Record> iter = list.iterator();
        while (iter.hasNext()) {
            Record model = iter.next();
            if (model.getId().equals(id)) {
                return true;
            }
        }
        return false;
    }


    @Override
    public List<Record> getRecordList() {
        RealmResults<Record> realmResults = getRealm().where(Record.class)
                .findAll().sort("time", Sort.DESCENDING);

        return getRealm().copyFromRealm(realmResults);
    }

    @Override
    public void deleteAllRecord() {
        getRealm().beginTransaction();
        getRealm().delete(Record.class);
        getRealm().commitTransaction();
    }

    public void deleteAllVideoRecord() {
        getRealm().beginTransaction();
        getRealm().delete(VideoInfo.class);
        getRealm().commitTransaction();
    }
    public void deleteAllVideoCollection() {
        getRealm().beginTransaction();
        getRealm().delete(VideoCollection.class);
        getRealm().commitTransaction();
    }
    @Override
    public void insertSearchHistory(SearchKey searchKey) {

        // contains() matches substrings, so the new key is skipped when any stored key contains
        // it. With "apple" stored, adding "app" inserts nothing, while adding "apple pie" does.
        List<SearchKey> searchKeyList = getSearchHistoryList(searchKey.getSearchKey());
        if (searchKeyList == null || searchKeyList.size() == 0) {
            getRealm().beginTransaction();
            getRealm().copyToRealm(searchKey);
            getRealm().commitTransaction();
        }

        /**
         * 超過10 刪除 最早加入db的key
         */
        List<SearchKey> list = getSearchHistoryListAll();
        // Only one key, the last in the newest-first list, is removed per call. Starting from 9
        // keys, an insert makes 10, the check removes one, and 9 remain. A call that starts with
        // 10 or fewer keys therefore ends with at most 9.
        if (list != null && list.size() >= 10) {
            SearchKey searchKeyTemp = list.get(list.size() - 1);
            deleteSearchHistoryList(searchKeyTemp.getSearchKey());
        }
    }

    @Override
    public List<SearchKey> getSearchHistoryList(String searchKey) {
        // Returns every key whose text contains the argument, newest insertTime first, as detached
        // copies.
        RealmResults<SearchKey> realmResults = getRealm().where(SearchKey.class).contains("searchKey", searchKey).findAll().sort("insertTime", Sort.DESCENDING);
        return getRealm().copyFromRealm(realmResults);
    }

    @Override
    public void deleteSearchHistoryList(String searchKey) {
        // Matches the key text exactly and deletes only the first matching row. As with the other
        // deletes, a matching row must exist.
        SearchKey modelClass = getRealm().where(SearchKey.class).equalTo("searchKey", searchKey).findFirst();
        getRealm().beginTransaction();
        modelClass.deleteFromRealm();
        getRealm().commitTransaction();
    }

    @Override
    public void deleteSearchHistoryAll() {
        getRealm().beginTransaction();
        getRealm().delete(SearchKey.class);
        getRealm().commitTransaction();
    }

    @Override
    public List<SearchKey> getSearchHistoryListAll() {
        // Newest insertTime first, so insertSearchHistory treats the last element as the oldest.
        RealmResults<SearchKey> realmResults = getRealm().where(SearchKey.class).findAll().sort("insertTime", Sort.DESCENDING);
        return getRealm().copyFromRealm(realmResults);
    }
}
