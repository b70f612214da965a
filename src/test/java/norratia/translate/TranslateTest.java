/*
 * Builds throwaway plugin jars in plugins/, runs Server.main to load and enable them along with
 * Translate, then checks the translation files and the captured console log. Before each test,
 * plugins/ is wiped and refilled with only the Translate jar and an empty Translations folder, and
 * standard output is swapped for a buffer. Tests install jars or write files first and call start
 * afterwards, because plugins are enabled only inside it.
 */
package norratia.translate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs in target/server: installs plugin jars in plugins/ and starts the stand-in server, as a server starts Translate.
 */
class TranslateTest
{
	public static class Other extends JavaPlugin
	{
	}

	/**
	 * Console prefix as it reaches standard output, after ConsoleCommandSender has turned the gold
	 * and reset colour codes into ANSI escapes.
	 */
	private static final String TAG = "\u001B[33m[Translate] \u001B[0m";
	private final PrintStream console = System.out;
	/**
	 * Collects everything printed during a test; start returns its text, and reset clears it
	 * between checks.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	@BeforeEach
	void install() throws IOException
	{
		Path plugins = Paths.get("plugins");
		// Reverse sorted order deletes files before the folders that hold them, since File.delete
		// cannot remove a folder that is not empty.
		if (Files.exists(plugins))
			Files.walk(plugins).sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
		new File("plugins/Translations").mkdirs();
		// The jar holds only plugin.yml; Translate's class is found through the plugin loader's
		// parent, the test classpath.
		install("Translate", Translate.class.getName(), null);
		// Redirected after setup, so the buffer holds only what start and later calls print.
		System.setOut(new PrintStream(out, true));
	}

	@AfterEach
	void restore()
	{
		System.setOut(console);
	}

	/**
	 * Writes a jar whose plugin.yml gives name and main, adding a language.txt entry only when
	 * language is non-null.
	 */
	private static void install(String name, String main, String language) throws IOException
	{
		try (JarOutputStream jar = new JarOutputStream(new FileOutputStream("plugins/" + name + ".jar")))
		{
			jar.putNextEntry(new JarEntry("plugin.yml"));
			jar.write(("name: " + name + "\nmain: " + main + "\n").getBytes());
			if (language != null)
			{
				jar.putNextEntry(new JarEntry("language.txt"));
				jar.write(language.getBytes());
			}
		}
	}

	private static void write(String name, String text) throws IOException
	{
		Files.writeString(Paths.get("plugins/Translations/" + name + ".txt"), text);
	}

	private static String read(String name) throws IOException
	{
		return Files.readString(Paths.get("plugins/Translations/" + name + ".txt"));
	}

	/**
	 * Looks a loaded plugin up by name, or gives null; needs start to have run.
	 */
	private static Plugin plugin(String name)
	{
		for (Plugin plugin : Bukkit.getServer().getPluginManager().getPlugins())
			if (plugin.getName().equals(name))
				return plugin;
		return null;
	}

	/**
	 * Each call makes a new Server and loads every jar in plugins/ at that moment.
	 */
	private String start() throws Exception
	{
		Server.main(new String[0]);
		return out.toString();
	}

	@Test
	void firstStartCopiesOwnTableAndLogsFirstRun() throws Exception
	{
		// Removes the empty Translations folder made by install, so Translate meets a first run.
		new File("plugins/Translations").delete();
		String log = start();
		assertEquals(new String(Translate.class.getResourceAsStream("/Translate.txt").readAllBytes()), read("Translate"));
		assertTrue(log.contains(TAG + "First run: translation files are kept in plugins/Translations\n"), log);
		assertTrue(log.contains(TAG + "No other plugin to translate\n"), log);
	}

	@Test
	void laterStartLoadsEditedOwnTable() throws Exception
	{
		write("Translate", "CANTFINDPLUGIN = \"Nothing else here\"\n");
		String log = start();
		// Comparing the whole log shows the edited text is the only line printed.
		assertEquals(TAG + "Nothing else here\n", log);
		assertEquals("CANTFINDPLUGIN = \"Nothing else here\"\n", read("Translate"));
	}

	@Test
	void otherPluginsGetTheirFiles() throws Exception
	{
		install("Bundled", Other.class.getName(), "greeting = \"Hello\"\n");
		install("Plain", Other.class.getName(), null);
		install("Kept", Other.class.getName(), "greeting = \"Bundled\"\n");
		// Kept already has a file, so its bundled language.txt must not replace it.
		write("Kept", "greeting = \"Edited\"\n");
		String log = start();
		assertEquals("greeting = \"Hello\"\n", read("Bundled"));
		assertEquals("", read("Plain"));
		assertEquals("greeting = \"Edited\"\n", read("Kept"));
		assertTrue(log.contains(TAG + "Found plugin Bundled, created its translation file from its language.txt\n"), log);
		assertTrue(log.contains(TAG + "Found plugin Plain, created an empty translation file\n"), log);
		assertTrue(log.contains(TAG + "Found plugin Kept, loaded its translation file\n"), log);
		assertEquals("Hello", Translate.getTranslationManager().getString(plugin("Bundled"), "greeting"));
		assertEquals("Edited", Translate.getTranslationManager().getString(plugin("Kept"), "greeting"));
	}

	@Test
	void lookupMatchesAnyCase() throws Exception
	{
		install("Greeter", Other.class.getName(), "greeting = \"Hello\"\nFAREWELL = \"Bye\"\n");
		start();
		PluginHook hook = Translate.getPluginHook(plugin("Greeter"));
		assertEquals("Hello", hook.s("GREETING"));
		assertEquals("Bye", hook.getString("farewell"));
		// An unknown ID gives this placeholder, not null.
		assertEquals("(Missing translation) ID: absent", hook.s("absent"));
	}

	@Test
	void reloadReadsEditedFile() throws Exception
	{
		install("Greeter", Other.class.getName(), "greeting = \"Hello\"\n");
		start();
		write("Greeter", "greeting = \"Hi again\"\n");
		Translate.getTranslationManager().loadTranslation(plugin("Greeter"));
		assertEquals("Hi again", Translate.getPluginHook(plugin("Greeter")).s("greeting"));
	}

	@Test
	void badLinesAreReportedAndStopReading() throws Exception
	{
		install("Greeter", Other.class.getName(), null);
		start();
		String[][] cases = {
			{ "", "Missing '=' at line 2" },
			{ " = \"x\"", "Missing identification string at line 2" },
			{ "later =", "Missing translation string at line 2" },
			{ "later = x", "Missing '\"' in translation string at line 2" },
			{ "later = \"x", "Missing '\"' in translation string at line 2" } };
		for (String[] bad : cases)
		{
			out.reset();
			write("Greeter", "greeting = \"Hello\"\n" + bad[0] + "\nlater = \"Never\"\n");
			Translate.getTranslationManager().loadTranslation(plugin("Greeter"));
			assertEquals(TAG + "\u001B[31mERROR! \u001B[0m" + bad[1] + "\n", out.toString());
			// Expects the line before the bad one to stay loaded and the one after to be skipped,
			// so reading stops at the first error.
			assertEquals("Hello", Translate.getPluginHook(plugin("Greeter")).s("greeting"));
			assertEquals("(Missing translation) ID: later", Translate.getPluginHook(plugin("Greeter")).s("later"));
		}
	}

	@Test
	void localizedLoggerWritesWithoutTag() throws Exception
	{
		start();
		out.reset();
		LocalizedLogger.log("Plain text");
		assertEquals("Plain text\n", out.toString());
	}
}
