package cn.com.galvovex.archivemanager;

import cn.com.galvovex.utilities.AccessUrl;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;

/**
 * The archive server stand-in of stubs/, started on a free port of this machine with the sample
 * job list, and pointed at by the serverAddress setting.
 */
class ArchiveStub
{
	private Process process;
	private String address;

	ArchiveStub(String capacity) throws Exception
	{
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		ProcessBuilder builder = capacity == null
				? new ProcessBuilder(java, "stubs/ArchiveServer.java", String.valueOf(port), "stubs/jobs.ini")
				: new ProcessBuilder(java, "stubs/ArchiveServer.java", String.valueOf(port), "stubs/jobs.ini", capacity);
		builder.redirectErrorStream(true);
		process = builder.start();
		BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
		String line = reader.readLine();
		if (line == null || !line.contains("listening"))
			throw new IllegalStateException("stand-in did not start: " + line);
		address = "localhost:" + port;
		System.setProperty("serverAddress", address);
	}

	/** A request of another client of the same server, e.g. "action=deleteall". */
	String request(String query)
	{
		return new AccessUrl().ReadUrl("http://" + address + "/fpsWebServer/archiveManager.aspx?" + query, true);
	}

	void stop() throws Exception
	{
		process.destroy();
		process.waitFor();
	}
}
