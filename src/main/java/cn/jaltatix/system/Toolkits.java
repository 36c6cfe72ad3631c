/*
 * Runs external commands and collects their output lines, and finds a usable IPv4 address among
 * the network interfaces. pingUser runs the system ping through runShell(String[]) and parses its
 * summary line into round-trip times. Also formats the current time in three patterns and copies
 * text to the system clipboard.
 */
package cn.jaltatix.system;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.concurrent.FutureTask;
import java.util.stream.Collectors;

public class Toolkits {
	/**
	 * 运行Shell语句并回显
	 * @param shell Shell命令
	 */
	public String[] runShell(String shell){
		Process process = null;
		BufferedReader bufrIn = null;  
        BufferedReader bufrError = null;
        String[] result = new String[0];
        try {
			// exec(String) splits the command on whitespace and uses no shell, so quotes and
			// redirections are passed on as plain text.
			process = Runtime.getRuntime().exec(shell);
			bufrIn = new BufferedReader(new InputStreamReader(process.getInputStream()));  
            bufrError = new BufferedReader(new InputStreamReader(process.getErrorStream())); 
            // stderr is drained on its own thread while stdout is read, so a full stderr pipe
            // cannot stall the command; its lines are still added after all stdout lines.
            final BufferedReader errorReader = bufrError;
            // The result lists stdout lines first and then stderr lines. Any exception, including
            // an interrupt while waiting, returns null.
            FutureTask<String> errorText = new FutureTask<String>(() -> errorReader.lines().map(l -> l + "\n").collect(Collectors.joining()));
            new Thread(errorText).start();
            String line = null;  
            while ((line = bufrIn.readLine()) != null) {  
            	// Each line copies the array into one that is one slot larger, which keeps the
            	// lines in order.
            	String[] tmp = new String[result.length + 1];
            	for(int i=0; i<result.length; i++) {
            		tmp[i] = result[i];
            	}
            	tmp[tmp.length-1] = line;
            	result = tmp;
            }
            // get blocks until the error stream reaches its end, so the call returns only after
            // the process closes stderr.
            bufrError = new BufferedReader(new StringReader(errorText.get()));
            while ((line = bufrError.readLine()) != null) {  
            	String[] tmp = new String[result.length + 1];
            	for(int i=0; i<result.length; i++) {
            		tmp[i] = result[i];
            	}
            	tmp[tmp.length-1] = line;
            	result = tmp;
            }  
            return result;
		} catch (Exception e) {
			return null;
		}  
        
	}
	/**
	 * 运行Shell语句并回显
	 * @param shell 分段的Shell命令
	 */
	public String[] runShell(String[] shell){
		Process process = null;
		BufferedReader bufrIn = null;  
        BufferedReader bufrError = null;
        String[] result = new String[0];
        try {
			// The array form passes each element as one argument without splitting, which lets
			// callers pass a shell script or a ping target whole.
			process = Runtime.getRuntime().exec(shell);
			bufrIn = new BufferedReader(new InputStreamReader(process.getInputStream()));  
            bufrError = new BufferedReader(new InputStreamReader(process.getErrorStream())); 
            final BufferedReader errorReader = bufrError;
            FutureTask<String> errorText = new FutureTask<String>(() -> errorReader.lines().map(l -> l + "\n").collect(Collectors.joining()));
            new Thread(errorText).start();
            String line = null;  
            while ((line = bufrIn.readLine()) != null) {  
            	String[] tmp = new String[result.length + 1];
            	for(int i=0; i<result.length; i++) {
            		tmp[i] = result[i];
            	}
            	tmp[tmp.length-1] = line;
            	result = tmp;
            }
            bufrError = new BufferedReader(new StringReader(errorText.get()));
            while ((line = bufrError.readLine()) != null) {  
            	String[] tmp = new String[result.length + 1];
            	for(int i=0; i<result.length; i++) {
            		tmp[i] = result[i];
            	}
            	tmp[tmp.length-1] = line;
            	result = tmp;
            }  
            return result;
		} catch (Exception e) {
			return null;
		}  
        
	}
	/** 
	 * 获得IPv4
	 * @return IPv4
	 */  
	public String getIPv4() {  
		try {  
			// Skips interfaces that are loopback, virtual sub-interfaces or down, and returns the
			// first IPv4 address of any other interface. Returns null if there is none or on an
			// exception.
			Enumeration<NetworkInterface> allNetInterfaces = NetworkInterface.getNetworkInterfaces();  
			InetAddress ip = null;  
			while (allNetInterfaces.hasMoreElements()){  
				NetworkInterface netInterface = allNetInterfaces.nextElement();  
				if (!netInterface.isLoopback() &&!netInterface.isVirtual() && netInterface.isUp()){
					Enumeration<InetAddress> addresses = netInterface.getInetAddresses(); 
					System.out.println(netInterface);
					while (addresses.hasMoreElements()){
						String[] strs = netInterface.toString().split(" ");
						boolean isVirtual = false;
						for(int i=0; i<strs.length; i++) {
							if(strs[i].equals("Virtual")) {
								isVirtual = true;
								break;
							}
						}
						// The name test depends only on the interface, so breaking here skips all
						// of that interface's addresses when its description contains the word
						// "Virtual".
						if(isVirtual == true) {
							break;
						}
						ip = addresses.nextElement();  
						if (ip != null && ip instanceof Inet4Address) {  
							return ip.getHostAddress();  
						}
					}  
				}  
			}
		} catch (Exception e){
			System.err.println("IP Address Get Failed" + e.toString()); 
		}  
		return null;  
	}
	/**
	 * Ping
	 * @param ipv4 目标地址
	 * @return 最小 <br> 平均 <br> 最大
	 */
	public String[] pingUser(String ipv4) {
		// Rejecting a leading '-' stops the target from being read as a ping option.
		if(ipv4 == null || ipv4.isEmpty() || ipv4.startsWith("-")) {
			System.out.println("Failed to ping " + ipv4);
			return null;
		}
		// Every os.name that starts with "Windows" uses the Windows form (-n 4); everything else
		// uses -c 4.
		if(new HostOS().getOS().startsWith("Windows")) {
			String[] out = this.runShell(new String[] {"ping", "-n", "4", ipv4});
			if(out != null) {
				// The last Windows line reads like "Minimum = 1ms, Maximum = 3ms, Average = 2ms".
				// The split uses an ASCII or fullwidth comma, and the values land as [min, avg,
				// max], each keeping its "ms".
				String info = out[out.length-1];
				String[] parts=null;
				System.out.println(info.indexOf('，'));
				if(info.indexOf(',')>0) {
					parts = info.split(",");
				}else{
					parts = info.split("，");
				}
				String[] infos = new String[3];
				infos[0] = parts[0].split("=")[1].replaceAll(" ", "");
				infos[2] = parts[1].split("=")[1].replaceAll(" ", "");
				infos[1] = parts[2].split("=")[1].replaceAll(" ", "");
				return infos;
			}else{
				System.out.println("Failed to ping " + ipv4);
				return null;
			}			
		}else{
			String[] out = this.runShell(new String[] {"ping", "-c", "4", ipv4});
			// With no rtt summary (host unreachable or unknown) the last line has no '='.
			if(out != null && out.length > 0 && out[out.length-1].indexOf('=') != -1) {
				String info = out[out.length-1];
				// Example: "rtt min/avg/max/mdev = 0.045/0.061/0.080/0.012 ms" gives four parts:
				// "0.045", "0.061", "0.080" and "0.012 ms".
				String[] infos = info.split("=")[1].split("/");
				return infos;
			}else{
				System.out.println("Failed to ping " + ipv4);
				return null;
			}
		}

	}
	/**
	 * 获得当前日期时间
	 * @param kinds 类型
	 */
	public String getTime(int kinds) { 
		SimpleDateFormat formatter = null;
		// kinds 0, 1 and 2 choose a compact, a dashed or a Chinese-labelled pattern. Any other
		// value leaves formatter null, so format throws NullPointerException.
		switch(kinds) {
		case 0:
			formatter = new SimpleDateFormat("yyyyMMddHHmmss");
			break;
		case 1:
			formatter = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");
			break;
		case 2:
			formatter = new SimpleDateFormat("yyyy年MM月dd日_HH:mm:ss");
			break;
		
		}
        // SimpleDateFormat formats in the default time zone.
        Date date = new Date(System.currentTimeMillis());  
        return formatter.format(date);  
    }  
	/**
	 * 将文字复制到剪贴板
	 * @param text
	 */
	public void clipboard(String text) {
		// getSystemClipboard throws HeadlessException with no display. The null owner means
		// nothing is notified when other content replaces this text.
		Clipboard clip = Toolkit.getDefaultToolkit().getSystemClipboard();
		Transferable transferable = new StringSelection(text);
		clip.setContents(transferable,null);
	}
}
