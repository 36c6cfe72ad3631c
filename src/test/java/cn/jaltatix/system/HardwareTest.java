/*
 * Checks Hardware against Linux sources read directly by the test: cpu folders under
 * /sys/bus/cpu/devices, totals in /proc/meminfo, and cpu1's online file. The Before method skips
 * every test on other systems, because these paths exist only on Linux.
 */
package cn.jaltatix.system;

import static org.junit.Assert.*;
import static org.junit.Assume.assumeTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;

public class HardwareTest {
	@Before
	public void onLinux() {
		// assumeTrue marks the tests as skipped, not failed, when os.name is not exactly Linux.
		assumeTrue("Linux".equals(System.getProperty("os.name")));
	}

	/**
	 * Returns a key's number from /proc/meminfo. For example, "MemTotal:  16318480 kB" gives
	 * 16318480 once every non-digit is stripped. Adding the colon stops a key from matching longer
	 * names that begin with it, and an absent key throws an AssertionError naming it.
	 */
	private long meminfo(String key) throws Exception {
		for (String line : Files.readAllLines(Paths.get("/proc/meminfo"))) {
			if (line.startsWith(key + ":")) {
				return Long.parseLong(line.replaceAll("[^0-9]", ""));
			}
		}
		throw new AssertionError(key);
	}

	@Test
	public void getCPUCoreCountsCpuFolders() {
		// Only names made of cpu plus digits are counted, so other entries in the folder are
		// ignored.
		int folders = new File("/sys/bus/cpu/devices").list((dir, name) -> name.matches("cpu[0-9]+")).length;
		assertEquals(folders, new Hardware().getCPUCore());
	}

	@Test
	public void memoryAndSwapMatchMeminfo() throws Exception {
		Hardware hardware = new Hardware();
		assertEquals(meminfo("MemTotal"), hardware.getTotalMEM());
		assertEquals(meminfo("SwapTotal"), hardware.getTotalSwap());
		// Free figures change between reads, so they are only range-checked. Swap may be 0 when
		// none is configured.
		long freeMem = hardware.getFreeMEM();
		long freeSwap = hardware.getFreeSwap();
		assertTrue(freeMem > 0 && freeMem <= hardware.getTotalMEM());
		assertTrue(freeSwap >= 0 && freeSwap <= hardware.getTotalSwap());
	}

	@Test
	public void coreSleepFollowsOnlineFileAndCpu0StaysUp() throws Exception {
		Hardware hardware = new Hardware();
		// cpu0 must never report as asleep.
		assertFalse(hardware.isCoreSleep(0));
		File online = new File("/sys/devices/system/cpu/cpu1/online");
		// cpu1 counts as asleep only when its online file exists and its first line is 0. A
		// missing file means awake.
		boolean asleep = online.exists() && "0".equals(Files.readAllLines(online.toPath()).get(0));
		assertEquals(asleep, hardware.isCoreSleep(1));
		// setCPUState(0, true) must refuse with a message on System.err, so stderr goes to a
		// buffer and is restored in finally.
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setErr(new PrintStream(out, true));
		try {
			hardware.setCPUState(0, true);
		} finally {
			System.setErr(err);
		}
		assertEquals("Can't close cpu0.", new String(out.toByteArray(), StandardCharsets.UTF_8).trim());
	}
}
