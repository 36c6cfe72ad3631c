/*
 * Exercises Toolkits: runShell's split of stdout and stderr and its null for a command that cannot
 * start, and getIPv4 against the interface that owns the address. It also covers pingUser's
 * figures for loopback, the three getTime formats, and clipboard text.
 */
package cn.jaltatix.system;

import static org.junit.Assert.*;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.net.InetAddress;
import java.net.NetworkInterface;

import org.junit.Test;

public class ToolkitsTest {
	private Toolkits tk = new Toolkits();

	@Test(timeout = 20000)
	public void runShellPutsStdoutBeforeStderrAndNullWhenNotStarted() {
		// ls prints "/" to stdout and an error naming the missing path to stderr, so index 0 holds
		// stdout and index 1 holds stderr.
		String[] split = tk.runShell("ls -d /nonexistent-dir /");
		assertEquals(2, split.length);
		assertEquals("/", split[0]);
		assertTrue(split[1].contains("nonexistent-dir"));
		// stderr is written first, yet stdout still comes first in the result, so order follows
		// the stream, not the timing.
		assertArrayEquals(new String[] {"out", "err"}, tk.runShell(new String[] {"/bin/sh", "-c", "echo err >&2; echo out"}));
		// More stderr than a pipe holds, written before stdout closes.
		String[] flood = tk.runShell(new String[] {"/bin/sh", "-c", "head -c 200000 /dev/zero | tr '\\0' x >&2; echo out"});
		// Getting all 200000 x characters shows that stderr was drained while stdout was still
		// open, instead of the child blocking.
		assertEquals(2, flood.length);
		assertEquals("out", flood[0]);
		assertEquals(200000, flood[1].length());
		// Both overloads return null when the executable does not exist.
		assertNull(tk.runShell("/nonexistent/command"));
		assertNull(tk.runShell(new String[] {"/nonexistent/command"}));
	}

	@Test
	public void getIPv4IsAddressOfUpNonLoopbackInterface() throws Exception {
		String ip = tk.getIPv4();
		assertTrue(ip, ip.matches("\\d+\\.\\d+\\.\\d+\\.\\d+"));
		// getByInetAddress finds the local interface holding the address, which must be up and not
		// loopback.
		NetworkInterface owner = NetworkInterface.getByInetAddress(InetAddress.getByName(ip));
		assertTrue(owner.isUp() && !owner.isLoopback());
	}

	@Test
	public void pingUserGivesRttFiguresAndRefusesBadTargets() {
		// Four entries come back: three bare numbers, then one ending in " ms".
		String[] rtt = tk.pingUser("127.0.0.1");
		assertEquals(4, rtt.length);
		assertTrue(rtt[3], rtt[3].trim().matches("[0-9.]+ ms"));
		for (int i = 0; i < 3; i++) {
			assertTrue(rtt[i], rtt[i].trim().matches("[0-9.]+"));
		}
		// An empty host, an option-like "-c", and a name under the reserved .invalid domain all
		// give null.
		assertNull(tk.pingUser(""));
		assertNull(tk.pingUser("-c"));
		assertNull(tk.pingUser("nosuch.invalid"));
	}

	@Test
	public void getTimeKinds() {
		// Kind 0 is 14 bare digits, kind 1 uses dashes and colons joined by an underscore, and
		// kind 2 is the same with 年, 月 and 日 as date markers.
		assertTrue(tk.getTime(0).matches("\\d{14}"));
		assertTrue(tk.getTime(1).matches("\\d{4}-\\d{2}-\\d{2}_\\d{2}:\\d{2}:\\d{2}"));
		assertTrue(tk.getTime(2).matches("\\d{4}年\\d{2}月\\d{2}日_\\d{2}:\\d{2}:\\d{2}"));
	}

	@Test
	public void clipboardHoldsText() throws Exception {
		// Non-ASCII text must survive the round trip through the system clipboard.
		tk.clipboard("copied 中文");
		assertEquals("copied 中文", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
	}
}
