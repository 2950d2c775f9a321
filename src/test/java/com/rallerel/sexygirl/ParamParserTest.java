/*
 * Plain JUnit test of ParamParser, needing no Android runtime.
 */
package com.rallerel.sexygirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Map;

public class ParamParserTest {

	@Test
	public void trimsPairsAndSkipsPiecesWithoutEquals() {
		// Two entries result: "junk" and the empty pieces have no '=', and the second '=' stays in
		// the value.
		Map params = ParamParser.parse(" push_delay = 30 ;junk;; push_package=com.example.game=x ;");
		assertEquals(2, params.size());
		assertEquals("30", params.get("push_delay"));
		assertEquals("com.example.game=x", params.get("push_package"));
		assertTrue(ParamParser.parse(null).isEmpty());
		assertTrue(ParamParser.parse("").isEmpty());
	}
}
