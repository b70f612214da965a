/*
 * Enables the translation plugin: creates the shared manager, makes sure Translate.txt exists,
 * writing it from the jar's bundled copy on first run, and loads it, then does the same for the
 * other server plugins from each one's bundled language.txt. The manager is static and set only in
 * onEnable, so getTranslationManager and PluginHook lookups need this plugin enabled first.
 */
package norratia.translate;

import java.io.InputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

/**
 *	Translations folder is stored as /<bukkit folder>/plugins/Translations/<translation files>
 */

public class Translate extends JavaPlugin
{	
	private static TranslationManager translationManager;
	
	private void checkTranslationFiles(Plugin plugins[])
	{
		// A single plugin is taken to be this one alone, so nothing is scanned.
		if (plugins.length != 1)
		{
			for (int i = 0; i < plugins.length; i++)
			{			
					// don't translate our own file
					if (plugins[i].getName().equalsIgnoreCase("Translate"))
						continue;
					
					if (FileIO.checkFile("/Translations/", plugins[i].getName() + ".txt") == false)
					{
						InputStream language = plugins[i].getResource("language.txt");
						if (language != null)
						{
							FileIO.copyFile("/Translations/", plugins[i].getName() + ".txt", language);
							
							TranslateLogger.log(translationManager.getString(this, "foundplugin") + " " + plugins[i].getName() + ", " + translationManager.getString(this, "createdtranslationfromjar"));
						} 
						else 
						{
							FileIO.checkFileCreate("/Translations/", plugins[i].getName() + ".txt");
							
							TranslateLogger.log(translationManager.getString(this, "foundplugin") + " " + plugins[i].getName() + ", " + translationManager.getString(this, "createdtranslationfromscratch"));
						}
					} else {
						TranslateLogger.log(translationManager.getString(this, "foundplugin") + " " + plugins[i].getName() + ", " + translationManager.getString(this, "loadedtranslation"));
					}
					
					
					// Runs whether the file was just made or already present; an unreadable file
					// still yields a map, possibly empty, so lookups give the missing-translation
					// text instead of failing.
					translationManager.loadTranslation(plugins[i]);				
			}
		} else {
			TranslateLogger.log(translationManager.getString(this, "cantfindplugin"));
		}
	}

	public void onEnable()
	{
		try 
		{
			// Reencodes console output as code page 850 with autoflush; on an unknown charset the
			// stream is left unchanged.
			System.setOut(new PrintStream(System.out, true, "cp850"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		translationManager = new TranslationManager();

		if(FileIO.checkFile("/Translations/", "Translate.txt") == false)
		{
			InputStream stream = getClass().getResourceAsStream("/Translate.txt");
			if (stream != null)
				FileIO.copyFile("/Translations/", "Translate.txt", stream);
			
			
			translationManager.loadTranslation(this);
			
			TranslateLogger.log(translationManager.getString(this, "firstrun"));
		} else {
			translationManager.loadTranslation(this);
		}
		
		Plugin[] plugins = this.getServer().getPluginManager().getPlugins();

		checkTranslationFiles(plugins);
	}

	static public TranslationManager getTranslationManager()
	{
		return translationManager;
	}
	
	static public PluginHook getPluginHook(Plugin plugin)
	{
		return new PluginHook(plugin);
	}
}
