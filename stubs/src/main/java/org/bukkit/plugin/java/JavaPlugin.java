package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

/**
 * Stand-in for Bukkit's JavaPlugin: a plugin's main class, given its name and jar by the PluginManager that loads it.
 */
public abstract class JavaPlugin implements Plugin
{
	private String name;
	private File jar;

	public final void init(String name, File jar)
	{
		this.name = name;
		this.jar = jar;
	}

	public Server getServer()
	{
		return Bukkit.getServer();
	}

	public String getName()
	{
		return name;
	}

	public InputStream getResource(String filename)
	{
		try
		{
			JarFile file = new JarFile(jar);
			ZipEntry entry = file.getEntry(filename);
			return entry == null ? null : file.getInputStream(entry);
		} catch (IOException e) {
			return null;
		}
	}

	public void onEnable()
	{
	}
}
