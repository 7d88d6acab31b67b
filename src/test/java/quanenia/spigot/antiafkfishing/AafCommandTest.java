/*
 * Drives /aaf through TestServer console lines and checks the printed replies. It covers help for
 * an op and for an unknown subcommand, refusal for a player without permission and for the
 * console, and the settings listing. It also covers the list of players fishing, the check of
 * warnings and ban, the permission needed to check another player, and reload.
 */
package quanenia.spigot.antiafkfishing;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * /aaf as typed by Steve, an op, and by Alex, who holds no permission unless he joins with some.
 */
class AafCommandTest {
	/**
	 * Only the heading and the first help line; contains() is used, so any later help lines do not
	 * affect the match.
	 */
	private static final String HELP = "===== AntiAutoFishing =====\n[Steve] /aaf help: Shows this help message";

	@BeforeEach
	void clean() throws IOException {
		// Empties the data folder and resets latestVersion, so each start writes a default
		// config.yml and sees no update.
		TestServer.clean();
	}

	@Test
	void helpIsRefusedToTheConsoleAndWithoutPermission() throws Exception {
		TestServer server = TestServer.start();
		server.run("join Steve op", "join Alex");
		assertTrue(server.run("chat Steve /aaf").contains(HELP));
		assertTrue(server.run("chat Steve /aaf help").contains(HELP));
		// An unknown subcommand such as fly gets the same help as no subcommand.
		assertTrue(server.run("chat Steve /aaf fly").contains(HELP));
		String said = server.run("chat Alex /aaf help", "console aaf help");
		assertTrue(said.contains("[Alex] You don't have permission.\n"), said);
		assertTrue(said.contains("[console] You can't send message from console\n"), said);
		// Neither refused sender receives any part of the help heading.
		assertFalse(said.contains("AntiAutoFishing"), said);
	}

	@Test
	void settingsShowTheConfiguredValues() throws Exception {
		TestServer server = TestServer.start();
		server.run("join Steve op");
		String said = server.run("chat Steve /aaf settings");
		// These are the defaults of a fresh config.yml, because clean() removed any earlier file.
		assertTrue(said.contains("[Steve] fish-time : 60\n[Steve] answer-time : 20\n[Steve] punishment\n"
				+ "[Steve]    active : True\n[Steve]    durationt : 1\n[Steve]    warn-limit : 3\n"), said);
	}

	@Test
	void listNamesThoseFishing() throws Exception {
		TestServer server = TestServer.start();
		server.run("join Steve op", "join Alex");
		assertTrue(server.run("chat Steve /aaf list").contains("[Steve] No player fishing now"));
		String said = server.run("fish Alex", "chat Steve /aaf list");
		assertTrue(said.contains("Player Fishing List=====\n[Steve] 1. Alex\n[Steve] ==="), said);
	}

	@Test
	void checkShowsWarningsAndBan() throws Exception {
		// A punishment time far in the future keeps Alex's ban active, so check shows it as a date
		// instead of 0.
		TestServer.write(TestServer.playerFile("Alex"), "warn: 3\npunishment: 4102444800000\n");
		TestServer server = TestServer.start();
		server.run("join Steve op", "join Alex");
		String said = server.run("chat Steve /aaf check");
		// With no name, check reports on the sender; a player with no ban shows Punishment 0.
		assertTrue(said.contains("[Steve] Name : Steve\n[Steve] Punishment : 0\n[Steve] Warning : 0\n"), said);
		said = server.run("chat Steve /aaf check Alex");
		assertTrue(said.contains("[Steve] Name : Alex\n[Steve] Punishment : 01/01/2100 07:00:00\n[Steve] Warning : 3\n"), said);
	}

	@Test
	void checkOfAnotherNeedsAKnownNameThenPermission() throws Exception {
		TestServer server = TestServer.start();
		// Alex joins holding only aaf.check.
		server.run("join Steve op", "join Alex aaf.check");
		assertTrue(server.run("chat Steve /aaf check Bob").contains("[Steve] Player not found."));
		// An unknown name is reported before permission is looked at, so Alex gets "not found"
		// rather than a refusal.
		assertTrue(server.run("chat Alex /aaf check Bob").contains("[Alex] Player not found."));
		String said = server.run("chat Alex /aaf check Steve");
		assertTrue(said.contains("[Alex] You don't have permission."), said);
		// aaf.check is enough to check oneself but not another player.
		assertTrue(server.run("chat Alex /aaf check").contains("[Alex] Name : Alex"));
	}

	@Test
	void reloadRereadsConfig() throws Exception {
		TestServer server = TestServer.start();
		server.run("join Steve op");
		// Overwrites config.yml while the server runs; keys left out fall back to defaults, as
		// answer-time 20 shows after reload.
		TestServer.write(TestServer.DATA.resolve("config.yml"), "fish-time: 90\n");
		String said = server.run("chat Steve /aaf reload", "chat Steve /aaf settings");
		assertTrue(said.contains("[Steve] Plugin reloaded!"), said);
		assertTrue(said.contains("[Steve] fish-time : 90\n[Steve] answer-time : 20\n"), said);
	}
}
