/*
 * Checks the life cycle of the plug-in on TestServer. It covers the start message and update
 * check, config.yml creation, and reading player YAML files on join and writing them on quit and
 * stop. It also covers migration of an old SQLite aaf.db into those files and the update notice
 * given to an op on join. A version answer that cannot be read must not stop the start.
 */
package quanenia.spigot.antiafkfishing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The start, the player files, the migration of the earlier version's aaf.db and the update notice.
 */
class AntiAfkFishingTest {
	/**
	 * A substring of the update notice, used only to assert that the notice is absent.
	 */
	private static final String UPDATE = "New update available";

	@BeforeEach
	void clean() throws IOException {
		TestServer.clean();
	}

	/**
	 * Writes aaf.db as the earlier version did, with a row for Steve: 2 warnings, no ban.
	 */
	private static void writeOldDatabase() throws IOException, SQLException {
		// aaf.db must be in the data folder before start so the plug-in finds it while enabling.
		Files.createDirectories(TestServer.DATA);
		try (Connection conn = DriverManager.getConnection("jdbc:sqlite:" + TestServer.DATA.resolve("aaf.db"))) {
			conn.createStatement().execute("CREATE TABLE playerData (uuid TEXT, warn INTEGER, punishment INTEGER)");
			PreparedStatement insert = conn.prepareStatement("INSERT INTO playerData VALUES (?, ?, ?)");
			// Keyed by the id TestServer.uuid gives, so the migrated row lands in the same file
			// playerFile("Steve") names.
			insert.setString(1, TestServer.uuid("Steve").toString());
			insert.setInt(2, 2);
			// Punishment 0 means no ban, as /aaf check shows for an unbanned player.
			insert.setLong(3, 0);
			insert.executeUpdate();
		}
	}

	@Test
	void startWritesConfigAndChecksForUpdate() throws Exception {
		TestServer server = TestServer.start();
		String said = server.all();
		// The update check runs during enable, so both of its lines come before the enabled
		// message.
		assertTrue(said.contains("[AAF] Check for update...\n[AAF] No update available.\nEnabled antiautofishing v2.0"), said);
		assertTrue(TestServer.read(TestServer.DATA.resolve("config.yml")).contains("fish-time: 60"));
		assertTrue(server.run("console aaf").contains("[console] You can't send message from console"));
	}

	@Test
	void playerFilesAreReadOnJoinAndWrittenOnQuitAndStop() throws Exception {
		TestServer.write(TestServer.playerFile("Steve"), "warn: 2\n");
		TestServer server = TestServer.start();
		server.run("join Steve op", "join Alex");
		// A player with no file gets an empty YAML map written on join.
		assertEquals("{}\n", TestServer.read(TestServer.playerFile("Alex")));
		assertTrue(server.run("chat Steve /aaf check").contains("[Steve] Warning : 2"));
		server.run("quit Steve");
		// On quit both keys are written: the warn read from the file and punishment 0 added.
		assertEquals("warn: 2\npunishment: 0\n", TestServer.read(TestServer.playerFile("Steve")));
		server.stop();
		// Alex never quit, so his file gets its values only from the unload at stop.
		assertEquals("warn: 0\npunishment: 0\n", TestServer.read(TestServer.playerFile("Alex")));
	}

	@Test
	void migrationTurnsRowsIntoPlayerFiles() throws Exception {
		writeOldDatabase();
		TestServer server = TestServer.start();
		assertTrue(server.all().contains("[AAF] : Migration Success"));
		// A successful migration removes the old database file.
		assertFalse(Files.exists(TestServer.DATA.resolve("aaf.db")));
		assertTrue(server.run("join Steve op", "chat Steve /aaf check").contains("[Steve] Warning : 2"));
	}

	@Test
	void migrationDeletesAafDbBesideOtherPlayerFiles() throws Exception {
		writeOldDatabase();
		// An existing file for another player must not stop the migration or the deletion.
		TestServer.write(TestServer.playerFile("Alex"), "warn: 1\n");
		TestServer server = TestServer.start();
		assertTrue(server.all().contains("[AAF] : Migration Success"));
		assertFalse(Files.exists(TestServer.DATA.resolve("aaf.db")));
	}

	@Test
	void newerVersionIsToldToAnOpWithALink() throws Exception {
		// Text after the version is dropped; the notice shows only v2.1.
		TestServer.latestVersion = "2.1 - fixes";
		TestServer server = TestServer.start();
		String said = server.run("join Steve op");
		assertTrue(said.contains("[Steve] [AAF] : New update available v2.1 (hover: Click)"
				+ " (click: https://www.spigotmc.org/resources/anti-afk-fishing.50212/)"), said);
	}

	@Test
	void startGoesOnWhenTheLatestVersionCannotBeRead() throws Exception {
		// A three-part version and an empty answer must each still let the plug-in finish
		// enabling.
		for (String answer : new String[] {"2.0.1", ""}) {
			TestServer.latestVersion = answer;
			assertTrue(TestServer.start().all().contains("Enabled antiautofishing v2.0"), answer);
		}
	}

	@Test
	void noUpdateNoticeForTheSameVersionNorToAPlayer() throws Exception {
		TestServer server = TestServer.start();
		// When the answered version equals the installed 2.0, not even an op is told.
		assertFalse(server.run("join Steve op").contains(UPDATE));
		TestServer.latestVersion = "2.1";
		server = TestServer.start();
		// A newer version is printed to the console at start.
		assertTrue(server.all().contains("[AAF] New update available version : 2.1"));
		// Alex is not an op, so he gets no notice on join.
		assertFalse(server.run("join Alex").contains(UPDATE));
	}
}
