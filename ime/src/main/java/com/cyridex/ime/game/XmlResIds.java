package com.cyridex.ime.game;

/**
 * XML resource ids.
 */
public final class XmlResIds {
	/**
	 * This is unrelated to ResIds.setting (0x7f070048) despite the same name.
	 */
	public static final int setting = 0x7f050006;
}
