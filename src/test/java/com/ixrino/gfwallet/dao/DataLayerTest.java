/*
 * Exercises the app's DAOs directly on Robolectric's SQLite: saving and finding an account,
 * replacing a bank card that has the same account number, finding rows by the plain value of
 * encrypted columns, and reading card bins from the database copied out of res/raw. An encryption
 * key is saved in preferences before each test, ahead of any write. account() and card() each
 * build one fixed row for the same identity number, so cards and account belong to one customer.
 */
package com.ixrino.gfwallet.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.dao.bankcard.BankCardDao;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.dao.bankcard.WltCreditCardBinDaoImpl;
import com.ixrino.gfwallet.model.AccountUserInfo;
import com.ixrino.gfwallet.model.BankCard;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The data layer (BaseDao, TableCreator, the bundled database) through the app's own DAOs. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private static final String IDENTITY = "11010519491231002X";
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void aesKey() {
        // Saved before each test; the encoded identity number checked below shows that columns are
        // written with it.
        PreferenceCacheUtil.saveEncryptPwd("k3Yq8Lm2Pz7Wx4Rt", ctx);
    }

    private static AccountUserInfo account() {
        return new AccountUserInfo(IDENTITY, "1", "session-1", "", "张三", "0", "13800000000", "1",
                1, 1, 0, "a@example.com", "000509", 0, "1", IDENTITY);
    }

    private static BankCard card(String amount, int lastSelect) {
        // Only the amount and the last-select flag vary, while account number T0001 stays the
        // same, so two saves address the same card.
        return new BankCard(IDENTITY, 1, "", "0308", "T0001", "6225880123456789", "50000", "1", 1, 1,
                amount, "0", "000509", "308", "0", "0", "招商银行", "[]", lastSelect);
    }

    @Test
    public void accountSavedAndFoundAgain() {
        SqliteAccountDao.saveAccount(account(), ctx, true);
        assertEquals("张三", new SqliteAccountDao(ctx).getCurrentAccount(ctx).getName());

        // Logout-style state change: an update of the same row, not a second row.
        SqliteAccountDao.changeAccountState(1, 0, 1, ctx);
        SqliteAccountDao dao = new SqliteAccountDao(ctx);
        // After the state change there is no current account, yet the same row still serves as the
        // remembered account, and find() still returns one row.
        assertNull(dao.getCurrentAccount(ctx));
        assertEquals("13800000000", dao.getRemenberAccountButNoCurrent(ctx).getMoileno());
        assertEquals(1, dao.find().size());
    }

    @Test
    public void bankCardUpdated() {
        // getBankCardList takes no identity, so the identity is saved in preferences first.
        PreferenceCacheUtil.saveIdentityNum(IDENTITY, ctx);
        BankCardDao.saveBankCard(card("1000.00", 1), ctx, false);
        BankCardDao.saveBankCard(card("2500.00", 0), ctx, false);

        List<BankCard> cards = BankCardDao.getBankCardList(ctx);
        // Saving 1000.00 with last-select 1 and then 2500.00 with last-select 0 leaves one row:
        // amount 2500.00, last-select still 1.
        assertEquals(1, cards.size());
        assertEquals("2500.00", cards.get(0).getAmount());
        assertEquals(1, cards.get(0).getIsLastSelect());
    }

    @Test
    public void encryptedColumnsFoundByValue() {
        SqliteAccountDao.saveAccount(account(), ctx, true);
        BankCardDao.saveBankCard(card("1000.00", 0), ctx, false);

        String stored = new SqliteAccountDao(ctx).find().get(0).getIdentitynum();
        // The stored identity number differs from the plain one, yet the lookups below by plain
        // values find the rows and return decoded values.
        assertNotEquals(IDENTITY, stored);
        assertEquals("session-1", SqliteAccountDao.getAccount(ctx).getSessionid());
        assertEquals("6225880123456789", new BankCardDao(ctx).getBankCardByAcco(IDENTITY, "T0001", ctx).getCardno());
    }

    @Test
    public void bundledDatabaseHoldsCardBins() throws Exception {
        File db = ctx.getDatabasePath("gfwallet.db");
        // The database folder may not exist yet in a fresh environment.
        db.getParentFile().mkdirs();
        // Files.copy without REPLACE_EXISTING throws if the file exists, so the copy has to come
        // before anything opens gfwallet.db.
        Files.copy(ctx.getResources().openRawResource(R.raw.gfwallet), db.toPath());

        String json = new Gson().toJson(new WltCreditCardBinDaoImpl(ctx).getWltCreditCardBinLists());
        // The JSON is also the failure message, so a failed check prints every bin that was read.
        assertTrue(json, json.contains("{\"cardBin\":\"622588\",\"cardNo\":\"308\",\"name\":\"招商银行\"}"));
    }
}
