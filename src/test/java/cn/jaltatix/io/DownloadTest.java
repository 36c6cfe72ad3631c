/*
 * Runs Download.get against an in-process HTTP server on a loopback port. It checks that a 200
 * body is saved byte for byte under directories that did not exist yet. It also checks that an
 * empty body or a 404 gives code 2 and leaves no file.
 */
package cn.jaltatix.io;

import static org.junit.Assert.*;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

public class DownloadTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void getSavesBodyAndDropsEmptyOrFailedOne() throws Exception {
		// Port 0 lets the OS choose a free port, which is read back from getAddress to build base.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/full", exchange -> {
			byte[] body = "line one\nline two\n".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.createContext("/empty", exchange -> {
			// A length of -1 sends status 200 with no body at all.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		try {
			String base = "http://127.0.0.1:" + server.getAddress().getPort();
			// a/b does not exist under the temp root, so the test passes only if get creates
			// parent directories.
			File full = new File(tmp.getRoot(), "a/b/full.txt");
			assertEquals(0, new Download().get(base + "/full", full.getPath()));
			assertEquals("line one\nline two\n", new String(Files.readAllBytes(full.toPath()), StandardCharsets.UTF_8));
			File empty = new File(tmp.getRoot(), "c/empty.txt");
			assertEquals(2, new Download().get(base + "/empty", empty.getPath()));
			assertFalse(empty.exists());
			File missing = new File(tmp.getRoot(), "d/missing.txt");
			// No context matches /missing, so the server answers 404.
			assertEquals(2, new Download().get(base + "/missing", missing.getPath()));
			assertFalse(missing.exists());
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			server.stop(0);
		}
	}
}
