/*
 * Splits the string on ';' and each piece at its first '='; a key given twice keeps its last
 * value.
 */
package com.rallerel.sexygirl;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the online config's "push_params": pairs key=value separated by ';'.
 */
public class ParamParser {

	/**
	 * Keys and values are trimmed and a piece without '=' is skipped. A null string gives an
	 * empty map.
	 */
	public static Map parse(String params) {
		Map map = new HashMap();
		if (params == null) {
			return map;
		}
		for (String pair : params.split(";")) {
			int eq = pair.indexOf('=');
			if (eq >= 0) {
				// Example: " a = b=c " stores key "a" with value "b=c".
				map.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
			}
		}
		return map;
	}
}
