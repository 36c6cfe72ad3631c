/*
 * Command-line demo that counts KEYWORD hits in a file or string, lists the matching line numbers
 * only when the first argument names an existing file, and optionally downloads URL to PATH and
 * prints the returned code. It then reports the OS version, architecture, core count, and memory
 * and swap figures in kB.
 */
package example;

import java.util.Arrays;

import cn.jaltatix.io.Download;
import cn.jaltatix.io.Text;
import cn.jaltatix.system.Hardware;
import cn.jaltatix.system.HostOS;

/**
 * Usage: Example FILE-OR-STRING KEYWORD [URL PATH]
 */
public class Example {
	public static void main(String[] args) {
		Text text = new Text();
		// At least two arguments are needed, or indexing args[1] throws.
		System.out.println("\"" + args[1] + "\" found " + text.find(args[0], args[1]) + " times");
		if(new java.io.File(args[0]).isFile()) {
			System.out.println("on lines " + Arrays.toString(text.findLine(args[0], args[1])));
		}
		// Both URL and PATH must be given, so three arguments skip the download.
		if(args.length > 3) {
			System.out.println("download code " + new Download().get(args[2], args[3]));
		}
		HostOS os = new HostOS();
		Hardware hardware = new Hardware();
		System.out.println(os.getOSVersion() + " " + os.getOSArch() + ", " + hardware.getCPUCore() + " cores");
		System.out.println("memory " + hardware.getFreeMEM() + " of " + hardware.getTotalMEM() + " kB free, swap " + hardware.getFreeSwap() + " of " + hardware.getTotalSwap() + " kB free");
	}
}
