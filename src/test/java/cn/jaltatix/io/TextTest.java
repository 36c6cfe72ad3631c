/*
 * Checks Text on plain strings and on temp files made by write. It covers find's non-overlapping
 * counts, grep's extraction after a key up to a delimiter, and findLine's one entry per hit.
 */
package cn.jaltatix.io;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TextTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Writes content as UTF-8 to a fresh temp file and returns its path, so the same Text calls
	 * can be tried on files as well as strings.
	 */
	private String write(String content) throws Exception {
		File file = tmp.newFile();
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
		return file.getPath();
	}

	@Test(timeout = 10000)
	public void findCountsNonOverlappingHitsInStringAndFileLines() throws Exception {
		Text text = new Text();
		assertEquals(2, text.find("aaaa", "aa"));
		// An empty key must give 0, and the test's 10-second timeout catches an endless search.
		assertEquals(0, text.find("aaaa", ""));
		// In a file a hit never spans two lines: "aa|aa" gives 2, "a|aa|a" only 1.
		assertEquals(1, text.find(write("a\naa\na\n"), "aa"));
	}

	@Test
	public void grepTakesTextUpToKeyOnlyWhenKeyFollows() throws Exception {
		Text text = new Text();
		// Only "id" directly followed by the quote counts, so "id=1" is skipped. The text runs
		// from after that quote to the next quote.
		assertArrayEquals(new String[] {"abc"}, text.grep("x id\"abc\" id=1", "id", '"'));
		// Line two, "id x", has no quote after the key and adds nothing.
		assertArrayEquals(new String[] {"abc", "de"}, text.grep(write("id\"abc\"\nid x\nid\"de\"\n"), "id", '"'));
		// A trailing unclosed id"open still yields the rest of the string.
		assertArrayEquals(new String[] {"abc", "open"}, text.grep("id\"abc\" id\"open", "id", '"'));
	}

	@Test
	public void findLineListsLineOncePerHitFromOne() throws Exception {
		assertArrayEquals(new int[] {1, 3, 3}, new Text().findLine(write("key\nnone\nkey key\n"), "key"));
	}
}
