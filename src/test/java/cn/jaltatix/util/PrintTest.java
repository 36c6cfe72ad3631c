/*
 * Checks Print.f column padding and BreakLine output by capturing what they write to System.out.
 */
package cn.jaltatix.util;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class PrintTest {
	/**
	 * Swaps System.out for a UTF-8 buffer and restores it in finally even on failure. It returns
	 * the captured text decoded as UTF-8.
	 */
	private String capture(Runnable run) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true, "UTF-8"));
		try {
			run.run();
		} finally {
			System.setOut(out);
		}
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}

	@Test
	public void fPadsLeftForPositiveWidthRightForNegativeCountingWideCharsTwice() throws Exception {
		// A width of 8 left-aligns each value. "ab" fills 2 columns plus 6 spaces, and "中文" fills
		// 4 columns, since each wide char counts 2, plus 4 spaces.
		assertEquals("ab      中文    ", capture(() -> Print.f("ss", 8, "ab", "中文")));
		// A width of -8 right-aligns: 6 spaces then ab, 4 spaces then 中文, 6 spaces then 42.
		assertEquals("      ab    中文      42", capture(() -> Print.f("ssd", -8, "ab", "中文", 42)));
		assertEquals("42   ", capture(() -> Print.f("u", 5, 42)));
	}

	@Test
	public void breakLinePrintsThatManyBlankLines() throws Exception {
		String n = System.lineSeparator();
		// Each call prints exactly n line separators and nothing else.
		assertEquals(n + n + n, capture(() -> BreakLine.BreakLineTime(3)));
		assertEquals(n + n, capture(() -> BreakLine.blt(2)));
	}
}
