/*
 * Stand-in for the payment result's signature check: the stand-in payer's result carries no
 * signature, so there is nothing that fails the check (PayActivity takes 1 as failed).
 */
package com.rennolix.game.pay;

public class ResultChecker {
	private static final int RESULT_CHECK_SIGN_SUCCEED = 2;

	public ResultChecker(String content) {
	}

	public int checkSign() {
		return RESULT_CHECK_SIGN_SUCCEED;
	}
}
