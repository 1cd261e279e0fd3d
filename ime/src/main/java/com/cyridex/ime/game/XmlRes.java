package com.cyridex.ime.game;

/**
 * XML resource ids.
 */
public final class XmlRes {
	/**
	 * This is unrelated to StringRes.setting (0x7f070048) despite the same name.
	 */
	public static final int setting = 0x7f050006;
}
