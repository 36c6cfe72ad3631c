/*
 * Downloads a URL over HTTP into a local file and reports 0 for success or 2 for failure. Before
 * connecting it creates any missing parent folders and an empty target file. If the response
 * stream cannot be opened, or the finished file is judged empty by Filer, the file is removed and
 * 2 is returned. post ignores its arguments.
 */
package cn.jaltatix.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class Download {
	Filer filer = new Filer();
	/**
	 * 下载文件
	 * @param url 网络位置
	 * @param path 储存路径
	 * @return 状态代码 <br> 0 没有错误 <br> 2 本地错误
	 */
	public int get(String url, String path) {
		URL netUrl = null;
		try {
			// A syntax error or unknown protocol returns 2 here, before anything is created on
			// disk.
			netUrl = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return 2;
		}  
        File file = new File(path);  
        if(!file.exists()){  
        	// getParentFile is null for a bare name such as "a.bin", so folders are made only when
        	// the path names one.
        	File parent = file.getParentFile();
        	if(parent != null) {
        		parent.mkdirs();
        	}
            try {
            	file.createNewFile();
			} catch (IOException e) {
				return 2;
			}  
        }  
        HttpURLConnection connection = null;  
        try {  
            connection = (HttpURLConnection) netUrl.openConnection();  
        } catch (IOException e) {
			e.printStackTrace();
        }  
        connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Opera/9.80 (Windows NT 10.0) Presto/2.12.388 Version/12.14");  
        // The 5000 ms limit covers setting up the connection only.
        connection.setConnectTimeout(5000);  
        InputStream input = null;  
        try {  
            // For HttpURLConnection, getInputStream sends the request and also throws on an error
            // status of 400 or above, so such replies delete the pre-created file.
            input = connection.getInputStream();  
        } catch (IOException e) {  
			e.printStackTrace();
			filer.delFile(path);
			return 2;
        }  
        byte[] buffer = new byte[512];  
        int length = 0;  
        try {  
            // FileOutputStream truncates the file; the data is copied in 512-byte chunks until
            // read returns -1.
            OutputStream outputStream = new FileOutputStream(path);  
            while ((length = input.read(buffer)) != -1) {  
                outputStream.write(buffer, 0, length);  
            }  
            input.close();  
            outputStream.close();  
        } catch (IOException e) {  
			e.printStackTrace();
        }
        // Copy errors caught above fall through to this check, so the result depends on what
        // reached the file.
        if(filer.isEmpty(path)) {
        	filer.delFile(path);
        	return 2;
        }else {
        	return 0;
        }
	}
	
	public int post(String url, String post) {
		return 0;
		
	}
}
