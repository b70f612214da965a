package org.bukkit;

/**
 * Stand-in for the server console: writes each message on its own line to standard output, in ANSI colours.
 */
public class ConsoleCommandSender
{
	public void sendMessage(String message)
	{
		for (ChatColor color : ChatColor.values())
			message = message.replace(color.toString(), color.ansi);
		System.out.println(message);
	}
}
