package cn.jaltatix.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * File helpers for Download, Text and Hardware. A path that cannot be read prints its stack trace
 * and gives an empty result.
 */
public class Filer {
	/**
	 * 文件或文件夹是否存在
	 * @param path 路径
	 */
	public boolean isExists(String path) {
		return new File(path).exists();
	}
	/**
	 * 文件是否为空
	 * @param path 文件路径
	 */
	public boolean isEmpty(String path) {
		// Reads a byte rather than trusting the size: files under /proc report a size of 0.
		try (InputStream input = new FileInputStream(path)) {
			return input.read() == -1;
		} catch (IOException e) {
			e.printStackTrace();
			return true;
		}
	}
	/**
	 * 删除文件
	 * @param path 文件路径
	 */
	public void delFile(String path) {
		new File(path).delete();
	}
	/**
	 * 获得文件的所有行
	 * @param path 文件路径
	 */
	public String[] getAllLineString(String path) {
		List<String> lines = new ArrayList<String>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
			String line = null;
			while ((line = reader.readLine()) != null) {
				lines.add(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return lines.toArray(new String[0]);
	}
	/**
	 * 获得文件的某一行
	 * @param path 文件路径
	 * @param line 行号，从1开始
	 */
	public String getLineString(String path, int line) {
		String[] lines = getAllLineString(path);
		return line > lines.length ? "" : lines[line - 1];
	}
	/**
	 * 获得文件的行数
	 * @param path 文件路径
	 */
	public int getLine(String path) {
		return getAllLineString(path).length;
	}
}
