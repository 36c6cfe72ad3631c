/*
 * Counts and extracts keyword hits, either in the lines of a file or in a literal string. find and
 * grep treat text as a file path when Filer reports that it exists and is not empty; otherwise
 * they search the string itself. findLine always reads a file. Matches never overlap, because each
 * search resumes just past the previous hit. An empty keyword gives no hits.
 */
package cn.jaltatix.io;

import java.util.ArrayList;
import java.util.List;

public class Text {
	Filer file = new Filer();
	/**
	 * 搜索目标数量
	 * @param text 要搜索的文字
	 * @param keyword 关键字
	 */
	public int find(String text, String keyword) {
		// Example: find("aaaa", "aa") finds hits at 0 and 2 and returns 2.
		int time = 0;
		int tick = 0;
		if(file.isExists(text) && (!file.isEmpty(text))) {
			for(String line: file.getAllLineString(text)) {
				// tick is reset for every line, so no match can span a line break.
				tick = 0;
				while(true) {
					int place = line.indexOf(keyword, tick);
					// The empty-keyword test is needed because indexOf("") matches at tick every
					// time, which would loop forever.
					if(place==-1 || keyword.isEmpty()) {
						break;
					}else {
						tick = place + keyword.length();
						time++;
					}
				}
				
			}
		}else {
			while(true) {
				int place = text.indexOf(keyword, tick);
				if(place==-1 || keyword.isEmpty()) {
					break;
				}else {
					tick = place + keyword.length();
					time++;
				}
			}
			
		}
		
		return time;
	}
	/**
	 * 搜索关键字中的字符串
	 * @param text 要搜索的文字
	 * @param keyword 关键字
	 * @param key 引用结束的符号
	 */
	
	public String[] grep(String text, String keyword, char key) {
		List<String> target = new ArrayList<String>();
		int tick = 0;
		if(file.isExists(text) && (!file.isEmpty(text))) {
			for(String line: file.getAllLineString(text)) {
				tick = 0;
				while(true) {
					int place = line.indexOf(keyword, tick);
					if(place==-1 || keyword.isEmpty()) {
						break;
					}else {
						// A hit counts only when key directly follows the keyword; the characters
						// up to the next key, or the end when none follows, are collected. Example:
						// keyword "id", key '"', line id"abc" yields "abc".
						if(place+keyword.length() < line.length() && line.charAt(place+keyword.length())==key) {
							String tempStr = "";
							for(int i=place+keyword.length()+1; i<line.length(); i++) {
								if(line.charAt(i)==key) {
									break;
								}else {
									tempStr += line.charAt(i);
								}
							}
							target.add(tempStr);
						}
						// The search moves past only the keyword, not past the collected text, so
						// a keyword inside a collected value can produce another hit.
						tick = place + keyword.length();
					}
				}
				
			}
		}else {
			while(true) {
				int place = text.indexOf(keyword, tick);
				if(place==-1 || keyword.isEmpty()) {
					break;
				}else {
					// The length check keeps charAt in range when the keyword ends the text.
					if(place+keyword.length() < text.length() && text.charAt(place+keyword.length())==key) {
						String tempStr = "";
						for(int i=place+keyword.length()+1; i<text.length(); i++) {
							if(text.charAt(i)==key) {
								break;
							}else {
								tempStr += text.charAt(i);
							}
						}
						target.add(tempStr);
					}
					tick = place + keyword.length();
				}
			}
			
		}
		
		// Values keep the order they were found in; with no hits the array is empty.
		String[] result = new String[target.size()];
		for(int i=0; i<result.length; i++) {
			result[i] = target.get(i);
			
		}
		target.clear();
		return result;
	}
	
	/**
	 * 搜索目标所在的行数
	 * @param url 文件路径
	 * @param keyword 要搜索的目标
	 */
	
	public int[] findLine(String url, String keyword) {
		// Line numbers are stored as strings and parsed back into ints at the end.
		List<String> lines = new ArrayList<String>();
		int lineNumber = 0;
		int tick = 0;
		for(String lineStr: file.getAllLineString(url)) {
			// Lines are numbered from 1, and a line is listed once per hit, so searching "x" in a
			// third line "x x" adds 3 twice.
			lineNumber++;
			tick = 0;
			while(true) {
				int place = lineStr.indexOf(keyword, tick);
				if(place == -1 || keyword.isEmpty()) {
					break;
				}else {
					tick = place + keyword.length();
					lines.add(lineNumber + "");
				}
			}
		}
		int[] result = new int[lines.size()];
		for(int i=0; i<result.length; i++) {
			result[i] = Integer.parseInt(lines.get(i));
		}
		return result;
	}
}
