package org.bukkit;

/**
 * Stand-in for Bukkit's chat colours: each is a Minecraft colour code, shown on the console as an ANSI colour.
 */
public enum ChatColor
{
	GOLD('6', "\u001B[33m"), RED('c', "\u001B[31m"), RESET('r', "\u001B[0m");

	private final char code;
	final String ansi;

	ChatColor(char code, String ansi)
	{
		this.code = code;
		this.ansi = ansi;
	}

	@Override
	public String toString()
	{
		return "\u00A7" + code;
	}
}
