/*
 * Stand-in for the payment result's signature check: the stand-in payer's result carries no
 * signature, so there is nothing that fails the check.
 */
package com.rennolix.game.pay;

public class ResultChecker {
	public static final int RESULT_CHECK_SIGN_FAILED = 1;
	public static final int RESULT_CHECK_SIGN_SUCCEED = 2;

	private String content;

	public ResultChecker(String content) {
		this.content = content;
	}

	public int checkSign() {
		return RESULT_CHECK_SIGN_SUCCEED;
	}
}
