/*
 * Checks the DAO helpers against a database that DbManager opens before each test and releases
 * after it, with CurrentUser set to id 7 so that per-user lookups have an owner. ChatLinkDao turns
 * ChatListBean JSON into ChatList rows, CacheTableCrud keys values by user, CurrUserCrud stores
 * the current user and FocusCrud stores focus records. clearAllTables empties all of them.
 */
package com.nortanex.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.nortanex.db.dao.CacheTableCrud;
import com.nortanex.db.dao.ChatLinkDao;
import com.nortanex.db.dao.CurrUserCrud;
import com.nortanex.db.dao.FocusCrud;
import com.nortanex.db.table.ChatList;
import com.nortanex.db.table.CurrUser;
import com.nortanex.db.table.IpInfo;
import com.nortanex.httpclient.model.response.internal.ChatListBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.net.CurrentUser;

@RunWith(RobolectricTestRunner.class)
public class DbDaoTest {

    @Before
    public void setUp() {
        DbManager.init(RuntimeEnvironment.getApplication());
        CurrentUser.setId(7);
    }

    @After
    public void tearDown() {
        DbManager.release();
    }

    @Test
    public void chatListRowsAreSavedFoundAndUpdated() {
        List<ChatListBean> beans = Arrays.asList(
                new Gson().fromJson("{\"id\":\"100\",\"chatmode\":1,\"bizid\":\"8\",\"name\":\"bob\",\"msgresume\":\"hi\",\"notreadcount\":2}", ChatListBean.class),
                new Gson().fromJson("{\"id\":\"101\",\"chatmode\":2,\"bizid\":\"g1\",\"name\":\"team\"}", ChatListBean.class));
        ChatLinkDao.saveBeans(beans);

        ChatList bob = ChatLinkDao.findById("100");
        // The row keeps the bean's msgresume in its nickname column and notreadcount in its gender
        // column, and findByBizId returns the row whose region holds the link id.
        assertEquals("hi", bob.getNickname());
        assertEquals(2, bob.getGender());
        // findByBizId only matches friend chats
        assertEquals("100", ChatLinkDao.findByBizId("8").getRegion());
        assertNull(ChatLinkDao.findByBizId("g1"));

        // After updateTwoFlags with 0 and 2, the gender column, which held the unread count 2,
        // reads 0.
        ChatLinkDao.updateTwoFlags("100", 0, 2);
        assertEquals(0, ChatLinkDao.findById("100").getGender());
        assertEquals(2, ChatLinkDao.findAll().size());
        ChatLinkDao.deleteById("101");
        assertEquals(1, ChatLinkDao.findAll().size());
    }

    @Test
    public void cacheKeepsTheValueUnderItsKeyPerUser() {
        // The role is stored under g1 for user 7, the current user from setUp; a second put for
        // the same key replaces the value read back.
        CacheTableCrud.putGroupRole("g1", "7", 1);
        assertEquals(1, CacheTableCrud.getCurrentGroupRole("g1"));
        CacheTableCrud.putGroupRole("g1", "7", 3);
        assertEquals(3, CacheTableCrud.getCurrentGroupRole("g1"));
        // another user's key is not found: default role
        CurrentUser.setId(8);
        assertEquals(2, CacheTableCrud.getCurrentGroupRole("g1"));
    }

    @Test
    public void currentUserAndFocusRecordsRoundTrip() {
        CurrUser user = new CurrUser();
        // lastLogin is 7, the same number as the current user id set in setUp.
        user.setLastLogin(7L);
        user.setEmail("alice");
        user.setScore(1);
        user.setTags(Arrays.asList("admin", "vip"));
        CurrUserCrud.saveCurrUser(user);
        // Clearing greenDAO's identity scopes drops the cached entity, so the reads below come
        // from the stored row and show that the tags list survives storage.
        DbManager.getDaoSession().clearIdentityScopes();

        CurrUser read = CurrUserCrud.getCurrent();
        assertNotNull(read);
        assertEquals("alice", CurrUserCrud.getName());
        assertEquals(Arrays.asList("admin", "vip"), read.getTags());
        assertEquals(true, CurrUserCrud.getBooleanFlag(false));

        FocusCrud.saveAll(Collections.singletonList(new IpInfo("100", "c")));
        assertNotNull(FocusCrud.findByChatLinkId("100"));
        FocusCrud.clearAll();
        assertNull(FocusCrud.findByChatLinkId("100"));

        DbManager.clearAllTables();
        assertNull(CurrUserCrud.getCurrent());
    }
}
