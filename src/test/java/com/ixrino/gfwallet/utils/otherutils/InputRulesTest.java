package com.ixrino.gfwallet.utils.otherutils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The input checks the register, login and password screens apply ("" = accepted, else the toast text). */
public class InputRulesTest {

	@Test
	public void registerFieldsAsTyped() {
		// 1 id card (GB 11643 check digit), 2 name, 3 card and 4 phone as numAddSpace spaces them
		assertEquals("", CommonUtils.verifyInputByType(1, "11010519491231002X"));
		assertEquals(ResponseKeys.VERIFY_IdentifyNum, CommonUtils.verifyInputByType(1, "110105194912310021"));
		assertEquals(ResponseKeys.VERIFY_Name, CommonUtils.verifyInputByType(2, " "));
		assertEquals("", CommonUtils.verifyInputByType(3, "6222 0202 0000 1234 567"));
		assertEquals(ResponseKeys.VERIFY_BankCardNum, CommonUtils.verifyInputByType(3, "6222 0202"));
		assertEquals("", CommonUtils.verifyInputByType(4, "138 1234 5678"));
		assertEquals(ResponseKeys.VERIFY_PhoneNum, CommonUtils.verifyInputByType(4, "123 4567 8901"));
	}

	@Test
	public void passwordLengths() {
		assertEquals("", CommonUtils.checkLoginPassword("abc12#xyz9"));
		assertEquals(ResponseKeys.VERIFY_LoginPsw, CommonUtils.checkLoginPassword("abc12#xyz90"));
		assertEquals("", CommonUtils.checkTradePassword("a1b2c3"));
		assertEquals(ResponseKeys.VERITY_TradePsw, CommonUtils.checkTradePassword("a1b2c3d4e"));
		assertEquals(ResponseKeys.VERITY_TradePsw, CommonUtils.checkTradePassword("密码12345"));
	}
}
