package quanenia.spigot.antiafkfishing;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.cert.Certificate;
import java.util.Comparator;
import java.util.UUID;
import java.util.stream.Stream;

import javax.net.ssl.HttpsURLConnection;

import org.bukkit.craftbukkit.v1_16_R3.CraftServer;

/**
 * Starts the plug-in on the stand-in server, in the tests' working directory, and keeps all that
 * the server and the plug-in print. The update check's https request is answered here with
 * latestVersion, as there is no outside network.
 */
final class TestServer {
	static final Path DATA = Paths.get("plugins", "antiautofishing");
	static String latestVersion = "2.0";

	static {
		URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
			@Override
			protected URLConnection openConnection(URL url) {
				return new HttpsURLConnection(url) {
					@Override
					public InputStream getInputStream() {
						return new ByteArrayInputStream(latestVersion.getBytes(StandardCharsets.UTF_8));
					}

					@Override
					public String getCipherSuite() {
						return null;
					}

					@Override
					public Certificate[] getLocalCertificates() {
						return null;
					}

					@Override
					public Certificate[] getServerCertificates() {
						return null;
					}

					@Override
					public void connect() {
					}

					@Override
					public void disconnect() {
					}

					@Override
					public boolean usingProxy() {
						return false;
					}
				};
			}
		});
	}

	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private final CraftServer server;

	private TestServer() throws ReflectiveOperationException {
		PrintStream printer = new PrintStream(output, true);
		// The plug-in prints its own [AAF] lines to standard output.
		System.setOut(printer);
		server = new CraftServer(printer);
		server.enablePlugin();
	}

	/**
	 * Starts on what the data folder holds now; clean() empties it first.
	 */
	static TestServer start() throws ReflectiveOperationException {
		return new TestServer();
	}

	/**
	 * Runs console lines and returns what was printed meanwhile.
	 */
	String run(String... lines) {
		int from = output.size();
		for (String line : lines) {
			server.handle(line);
		}
		return new String(output.toByteArray(), from, output.size() - from, StandardCharsets.UTF_8);
	}

	String all() {
		return new String(output.toByteArray(), StandardCharsets.UTF_8);
	}

	void stop() {
		server.disablePlugin();
	}

	static void clean() throws IOException {
		latestVersion = "2.0";
		if (Files.exists(DATA)) {
			try (Stream<Path> files = Files.walk(DATA)) {
				files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
			}
		}
	}

	/**
	 * The id the stand-in server gives a player of this name.
	 */
	static UUID uuid(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	static Path playerFile(String name) {
		return DATA.resolve("player").resolve(uuid(name) + ".yml");
	}

	static String read(Path file) throws IOException {
		return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
	}

	static void write(Path file, String text) throws IOException {
		Files.createDirectories(file.getParent());
		Files.write(file, text.getBytes(StandardCharsets.UTF_8));
	}
}
