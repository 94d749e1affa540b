/*
 * Holds a JSON reply, read by Gson through its SerializedName keys, that carries a call state, a
 * numeric result code and two message strings. getCode turns the raw integer into a ResponseCode,
 * setCode stores a ResponseCode back as its integer, and succeed compares the raw integer with the
 * integer of ResponseCode.S_OK.
 */
package com.selriria.dranerex.model;

import com.selriria.dranerex.api.response.ResponseCode;
import com.google.gson.annotations.SerializedName;

public class ChatHostState {

	/**
	 * Filled from the JSON key "var"; stays null when that key is absent.
	 */
	@SerializedName("var")
	private CallState state;
	/**
	 * Raw integer from key "code", kept as an int so that values with no matching case still
	 * parse; it is 0 when the key is missing.
	 */
	@SerializedName("code")
	private int mCode;
	@SerializedName("msgen")
	private String mMsg;
	@SerializedName("msgin")
	private String mMsgI18n;

	/**
	 * Maps the raw code through the switch. Any value without a case, such as -210 or -402, lands
	 * in default and yields F_UNKNOWN, so this never returns null.
	 */
	public ResponseCode getCode() {
		final ResponseCode code;
		switch (mCode) {
			default:
				code = ResponseCode.F_UNKNOWN;
				break;

			case 0:
				code = ResponseCode.S_OK;
				break;

			case -201:
				code = ResponseCode.F_NEED_REG;
				break;

			case -202:
				code = ResponseCode.F_BALANCE;
				break;

			case -203:
				code = ResponseCode.F_NOT_ENOUGH;
				break;

			case -204:
				code = ResponseCode.F_EXT_ACCESS;
				break;

			case -205:
				code = ResponseCode.F_SMSCODE;
				break;

			case -206:
				code = ResponseCode.F_BAN;
				break;

			case -207:
				code = ResponseCode.F_BUSY;
				break;

			case -208:
				code = ResponseCode.F_HOST_AUDIT;
				break;

			case -209:
				code = ResponseCode.F_HOST_REJECT;
				break;

			case -211:
				code = ResponseCode.F_NEED_REG_HOST;
				break;

			case -400:
				code = ResponseCode.F_ILLEGAL_PARAMS;
				break;

			case -401:
				code = ResponseCode.F_AUTH;
				break;

			case -403:
				code = ResponseCode.F_FORBIDDEN;
				break;

			case -404:
				code = ResponseCode.F_NOT_FOUND;
				break;

			case -405:
				code = ResponseCode.F_PERMISSION;
				break;

			case -406:
				code = ResponseCode.F_LIMIT;
				break;

			case -408:
				code = ResponseCode.F_DUPLICATE;
				break;

		}
		return code;
	}

	public String getMsg() {
		return mMsg;
	}

	public String getMsgI18n() {
		return mMsgI18n;
	}

	public CallState getState() {
		return state;
	}

	public void setCode(ResponseCode code) {
		mCode = code.getCode();
	}

	public void setMsg(String msg) {
		mMsg = msg;
	}

	public void setMsgI18n(String i18n) {
		mMsgI18n = i18n;
	}

	public void setState(CallState state) {
		this.state = state;
	}

	/**
	 * Compares raw integers directly and does not go through getCode.
	 */
	public boolean succeed() {
		return mCode == ResponseCode.S_OK.getCode();
	}
}
