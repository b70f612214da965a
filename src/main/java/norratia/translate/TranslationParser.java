package norratia.translate;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Scanner;

import org.bukkit.ChatColor;
import org.bukkit.plugin.Plugin;

public class TranslationParser 
{
	/**
	 * Reads plugins/Translations/<name>.txt relative to the working directory. The first bad line,
	 * blank lines included, stops parsing and returns the entries read so far. A missing file
	 * gives an empty map.
	 */
	public static HashMap<String, String> loadTranslation(Plugin plugin)
	{
		HashMap<String, String> translation = new HashMap<String, String>();
		File translationFile = new File("plugins/Translations/" + plugin.getName() + ".txt"); 
		int line = 0;
		
		try (Scanner fileScanner = new Scanner(translationFile))
		{
			while (fileScanner.hasNextLine())
			{
				line++;
				String currentLine = fileScanner.nextLine();
				
				int indexOfEqualSymbol = currentLine.indexOf('=');
				
				String id = new String();
				String translatedString = new String();
				
				if (indexOfEqualSymbol > -1)
				{
					// entries look like: ID = "text", so the character before '=' is dropped
					id = currentLine.substring(0, Math.max(0, indexOfEqualSymbol - 1));
					
					if (id.isEmpty())
					{
						TranslateLogger.log(ChatColor.RED + "ERROR! " + ChatColor.RESET + "Missing identification string at line " + line);
						return translation;
					}
					
					translatedString = currentLine.substring(indexOfEqualSymbol + 1);
					if (translatedString.isEmpty())
					{
						TranslateLogger.log(ChatColor.RED + "ERROR! " + ChatColor.RESET + "Missing translation string at line " + line);
						return translation;						
					} else {
						// Exactly one character must sit between '=' and the quote. For ID = "Hi",
						// '=' is at index 3, the id is "ID", and the text is Hi, taken between the
						// line's first and last quotes, so a text without its closing quote is an error too.
						if (translatedString.indexOf('"') != 1 || translatedString.lastIndexOf('"') == 1)
						{
							TranslateLogger.log(ChatColor.RED + "ERROR! " + ChatColor.RESET + "Missing '\"' in translation string at line " + line);
							return translation;
						} else {
							translatedString = currentLine.substring(currentLine.indexOf('"') + 1, currentLine.lastIndexOf('"'));
						}
					}
					
					translation.put(id.toUpperCase(), translatedString);
				} else {
					TranslateLogger.log(ChatColor.RED + "ERROR! " + ChatColor.RESET + "Missing '=' at line " + line);
					return translation;
				}
				
			}
		} catch (FileNotFoundException e) {
			TranslateLogger.log("Couldn't load " + plugin.getName() + "'s translation file");
			e.printStackTrace();
		}
		
		return translation;
	}
	

}
