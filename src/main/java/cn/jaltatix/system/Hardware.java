/*
 * Reports CPU and memory facts. On Linux it reads /sys and /proc through Filer, and it writes CPU
 * online state through a shell. On "Windows 10" it gets the core count by parsing wmic output from
 * Toolkits.runShell. Any other OS name gives a core count of 0.
 */
package cn.jaltatix.system;

import cn.jaltatix.io.Filer;

public class Hardware {
	Filer file = new Filer();
	/**
	 * 获得核心数量
	 */
	public int getCPUCore() {
		// Linux probes cpu0, cpu1 and so on until the first missing entry. For example, cpu0 to
		// cpu3 present gives 4.
		int core = 0;
		Toolkits tk = new Toolkits();
		HostOS os = new HostOS();
		if("Linux".equals(os.getOS())) {
			while(file.isExists("/sys/bus/cpu/devices/cpu"+core)) {
				core++;
			}
		}else if("Windows 10".equals(os.getOS())) {
			String[] winCpuInfo = tk.runShell("wmic cpu get *");
			String label = "";
			int start = 0;
			// Builds tokens from the header row up to each space. When a token equals
			// NumberOfLogicalProcessors (25 characters), i - 25 is the column where it starts.
			for(int i=0; i<winCpuInfo[0].length(); i++) {
				if(' ' != winCpuInfo[0].charAt(i)) {
					label += (winCpuInfo[0].charAt(i));
				}else {
					if("NumberOfLogicalProcessors".equals(label)) {
						start = i - 25;
						break;
					}else {
						label = "";
					}
				}
			}
			String coreStr = "";
			// Reads three columns of row 2 at that start and skips spaces, so "8  " gives 8. Only
			// three digits fit.
			for(int i=0; i<3; i++) {
				if(' ' != winCpuInfo[2].charAt(start + i)) {
					coreStr += winCpuInfo[2].charAt(start + i);
				}
			}
			core = Integer.parseInt(coreStr);
		}
		return core;
		
	}
	/**
	 * 获得CPU频率
	 * @param core 核心ID
	 */
	public int getCPUFreq(int core) {
		// The first line of scaling_cur_freq is parsed; sysfs gives this value in kHz.
		return Integer.parseInt(file.getLineString("/sys/bus/cpu/devices/cpu"+core+"/cpufreq/scaling_cur_freq", 1));
	}
	/**
	 * 获得CPU温度
	 * @param core 核心ID
	 */
	public int getCPUTemp(int core) {
		
		// The core id is used as the thermal zone number; sysfs gives the reading in millidegrees
		// Celsius.
		return Integer.parseInt(file.getLineString("/sys/class/thermal/thermal_zone"+core+"/temp", 1));
	}
	/**
	 * 获得所有频率
	 * @param core 核心ID
	 */
	public int[][] getCPUTotalFreq(int core){
		return null;
		
	}
	/**
	 * CPU是否睡眠
	 * @param core 核心ID
	 */
	public boolean isCoreSleep(int core) {
		// Core 0 is reported awake without reading anything. For other cores, "0" in the online
		// file means offline.
		if(core == 0) {
			return false;
		}else {
			String sleep = file.getLineString("/sys/devices/system/cpu/cpu"+core+"/online", 1);
			if(sleep.equals("0")) {
				return true;
			}else {
				return false;
			}
		}
	}
	/**
	 * 设置CPU状态
	 * @param core 核心ID
	 * @param state 为true时写入0, 为false时写入1
	 */
	public void setCPUState(int core, boolean state) {
		// The command runs through /bin/sh -c because the redirection needs a shell, and writing
		// needs permission for the sysfs file. true writes 0 (offline) and false writes 1.
		if(core != 0) {
			Toolkits tk = new Toolkits();
			if(state == true) {
				tk.runShell(new String[] {"/bin/sh", "-c", "/bin/echo '0' >\"/sys/devices/system/cpu/cpu"+core+"/online\""});
			}else {
				tk.runShell(new String[] {"/bin/sh", "-c", "/bin/echo '1' >\"/sys/devices/system/cpu/cpu"+core+"/online\""});
			}
		}else {
			System.err.println("Can't close cpu0.");
		}
	}
	/**
	 * 获得总内存值
	 */
	public long getTotalMEM() {
		int line = 0;
		String url = "/proc/meminfo";
		for(int i=1; i<file.getLine(url); i++) {
			line = i;
			if(file.getLineString(url, i).split(":")[0].equals("MemTotal")) {
				break;
			}
		}
		String totalMEM = file.getLineString(url, line).split(":")[1].replace(" ", "").replace("kB", "");
		return Integer.parseInt(totalMEM);
	}
	/**
	 * 获得自由内存值
	 */
	public long getFreeMEM() {
		int line = 0;
		String url = "/proc/meminfo";
		for(int i=1; i<file.getLine(url); i++) {
			line = i;
			// Uses MemAvailable, not MemFree, as the free figure; it is parsed in the same way as
			// getTotalMEM.
			if(file.getLineString(url, i).split(":")[0].equals("MemAvailable")) {
				break;
			}
		}
		String freeMEM = file.getLineString(url, line).split(":")[1].replace(" ", "").replace("kB", "");
		return Integer.parseInt(freeMEM);
	}
	/**
	 * 总虚拟内存值
	 */
	public long getTotalSwap() {
		int line = 0;
		String url = "/proc/meminfo";
		for(int i=1; i<file.getLine(url); i++) {
			line = i;
			// Same scan and parse as getTotalMEM, with the key SwapTotal.
			if(file.getLineString(url, i).split(":")[0].equals("SwapTotal")) {
				break;
			}
		}
		String totalSwap = file.getLineString(url, line).split(":")[1].replace(" ", "").replace("kB", "");
		return Integer.parseInt(totalSwap);
	}
	/**
	 * 获得自由虚拟内存值
	 */
	public long getFreeSwap() {
		int line = 0;
		String url = "/proc/meminfo";
		for(int i=1; i<file.getLine(url); i++) {
			line = i;
			// Same scan and parse, with the key SwapFree.
			if(file.getLineString(url, i).split(":")[0].equals("SwapFree")) {
				break;
			}
		}
		String freeSwap = file.getLineString(url, line).split(":")[1].replace(" ", "").replace("kB", "");
		return Integer.parseInt(freeSwap);
	}
	/**
	 * 返回磁盘阵列
	 */
	
	public String[] getRAIDInfos() {
		return null;
		
	}
	/**
	 * 配置磁盘阵列
	 * @param name 阵列名称
	 * @param target 阵列目标
	 * @param raidLevl 阵列级别
	 */
	
	public void setRAID(String name, String target, int raidLevl) {
		
	}
	/**
	 * 向阵列添加磁盘
	 * @param name 阵列名称
	 * @param target 阵列目标
	 */
	public void addRAIDDisk(String name, String target) {
		
	}
	/**
	 * 从阵列中移除
	 * @param name 阵列名称
	 * @param target 阵列目标
	 */
	public void removeRAIDDisk(String name, String target) {
		
	}
	/**
	 * 阵列损坏标记
	 * @param name 阵列名称
	 * @param target 阵列目标
	 */
	public void failRAIDDisk(String name, String target) {
		
	}
	/**
	 * 阵列停止掉线
	 * @param name 阵列名称
	 * @param target 阵列目标
	 */
	public void stopRAIDDisk(String name, String target) {
		
	}
	/**
	 * 得到网卡信息
	 */
	public String[] getNetcard() {
		Toolkits tk = new Toolkits();
		// Prints the column of the first space in each line of the netsh output, then returns
		// null.
		String[] info = tk.runShell("netsh interface show interface");
		for(String line: info) {
			System.out.println(line.indexOf(' '));
		}
		String[] result = null;
		return result;
		
	}
}
