/*
 * Thin wrappers over JVM system properties for the OS, the user and the Java runtime.
 */
package cn.jaltatix.system;

public class HostOS {
	public String getOS() {
		return System.getProperty("os.name");
	}
	public String getOSVersion() {
		// Example: "Windows 10" with version "10.0" gives "Windows 10 NT10.0". Other systems give
		// the name, a space and the version.
		if(getOS().split(" ")[0].equals("Windows")) {
			return getOS() + " NT" + System.getProperty("os.version");
		}else {
			return getOS() + " " +System.getProperty("os.version");
		}
		
	}
	public String getOSArch() {
		return System.getProperty("os.arch");
	}
	public String getUser() {
		return System.getProperty("user.name");
	}
	/**
	 * Returns user.home, the user's home directory.
	 */
	public String getUserHome() {
		return System.getProperty("user.home");
	}
	public String getJavaVersion() {
		return System.getProperty("java.version");
	}
	public String getJavaPath() {
		return System.getProperty("java.home");
	}
}
