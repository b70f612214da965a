package org.bukkit;

import java.io.File;

import org.bukkit.plugin.PluginManager;

/**
 * Stand-in for a Bukkit server, the host that is not rebuilt here. Its main loads and enables plugins/*.jar
 * of the working folder, then exits.
 */
public class Server
{
	private final PluginManager pluginManager = new PluginManager();
	private final ConsoleCommandSender consoleSender = new ConsoleCommandSender();

	public static void main(String[] args) throws Exception
	{
		Bukkit.server = new Server();
		Bukkit.server.pluginManager.enablePlugins(new File("plugins"));
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public ConsoleCommandSender getConsoleSender()
	{
		return consoleSender;
	}
}
