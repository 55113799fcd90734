/*
 * Checks the money texts shown on screens and the amount field's input rule. The two formatting
 * helpers are called directly, while MoneyFormatWatcher runs on a real EditText under Robolectric,
 * so its rewriting of the text can be read back after each setText.
 */
package com.ixrino.gfwallet.utils.otherutils;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The money texts the screens show and the amount fields' input format. */
@RunWith(RobolectricTestRunner.class)
public class MoneyFormatTest {

	@Test
	public void shownAmounts() {
		// balances: addCommaToMoney(parsedoc2Last(x)) + "元"
		assertEquals("1,234,567.89", CommonUtils.addCommaToMoney(CommonUtils.parsedoc2Last("1234567.886")));
		// A null amount comes out as 0.00 rather than failing or showing empty.
		assertEquals("0.00", CommonUtils.addCommaToMoney(CommonUtils.parsedoc2Last(null)));
		// capital amount of the buy screens, fed new BigDecimal(double)
		assertEquals("壹拾贰元叁角肆分", MoneyFormatUtils.number2CNMontrayUnit(new BigDecimal(12.34)));
		// Built from a string, so the value is exact. The digits between the hundred-million and
		// the fifty are all zero, and there is no fraction.
		assertEquals("壹亿零伍拾元整", MoneyFormatUtils.number2CNMontrayUnit(new BigDecimal("100000050")));
	}

	@Test
	public void amountFieldKeepsTwoDecimals() {
		EditText payAmount = new EditText(RuntimeEnvironment.getApplication());
		// MoneyFormatWatcher is an inner class, so it needs a CommonUtils instance. It is handed
		// the same field it watches so that it can rewrite that field's text.
		payAmount.addTextChangedListener(new CommonUtils().new MoneyFormatWatcher(payAmount));
		// A lone leading point gains a 0 in front.
		payAmount.setText(".5");
		assertEquals("0.5", payAmount.getText().toString());
		// The leading zero is dropped and the third decimal is cut, not rounded: 012.345 becomes
		// 12.34.
		payAmount.setText("012.345");
		assertEquals("12.34", payAmount.getText().toString());
	}
}
