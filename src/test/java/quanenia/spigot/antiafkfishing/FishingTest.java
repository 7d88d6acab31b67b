/*
 * Plays fishing sessions through TestServer with default timings. A cast starts a timer that
 * counts down with titles 4 to 1, then sends a clickable prompt holding a numeric key. The right
 * key in chat ends the session unseen, a wrong one brings a new key, and silence for answer-time
 * gives a warning and a kick. The third warning bans fishing, and an expired ban clears itself.
 * Moving off the rod during a cast ends the session.
 */
package quanenia.spigot.antiafkfishing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * A cast, its timer and the answers to it, with config.yml's defaults: fish-time 60, answer-time
 * 20, a ban of 1 day after 3 warnings.
 */
class FishingTest {

	@BeforeEach
	void clean() throws IOException {
		TestServer.clean();
	}

	/**
	 * Casts and waits for the prompt, 61 seconds as the timer first runs after one; returns its key.
	 */
	private static String prompt(TestServer server) {
		String said = server.run("fish Steve", "wait 61");
		// The key is the run of digits after "Rewrite this : " in the hover text.
		Matcher key = Pattern.compile("Rewrite this : (\\d+)").matcher(said);
		assertTrue(key.find(), said);
		return key.group(1);
	}

	@Test
	void castCountsDownToThePrompt() throws Exception {
		TestServer server = TestServer.start();
		server.run("join Steve");
		assertFalse(server.run("fish Steve", "wait 30").contains("Verification begin"));
		// 31 seconds after the cast, 30 of fish-time 60 remain, because the timer's first run lags
		// the cast by one second.
		assertTrue(server.run("wait 1").contains("[Steve] Verification begin in 30s"));
		String said = server.run("wait 30");
		assertTrue(said.contains("[Steve] title TIMES 10, 5, 10 ticks\n[Steve] title TITLE 4\n"), said);
		int four = said.indexOf("[Steve] title TITLE 4"), one = said.indexOf("[Steve] title TITLE 1");
		// Titles must count down 4, 3, 2, 1 in that order, and the prompt must follow title 1.
		assertTrue(four >= 0 && four < said.indexOf("TITLE 3") && said.indexOf("TITLE 2") < one, said);
		assertTrue(one < said.indexOf("[Steve] [AAF] : Verification -> Click me (hover: Rewrite this : "), said);
	}

	@Test
	void rightAnswerEndsTheSessionUnseen() throws Exception {
		TestServer server = TestServer.start();
		server.run("join Steve");
		String key = prompt(server);
		String said = server.run("chat Steve " + key, "wait 30");
		// The chat event is cancelled, so no <Steve> line appears; the 30 second wait shows that
		// no kick follows.
		assertTrue(said.contains("[Steve] Correct answer!\nAsyncPlayerChatEvent of Steve cancelled"), said);
		assertFalse(said.contains("<Steve>") || said.contains("kicked"), said);
	}

	@Test
	void wrongAnswerGetsANewPrompt() throws Exception {
		TestServer server = TestServer.start();
		server.run("join Steve");
		prompt(server);
		String said = server.run("chat Steve 0");
		assertTrue(said.contains("[Steve] Wrong answer, code changed!"), said);
		assertTrue(said.contains("[Steve] [AAF] : Verification -> Click me (hover: Rewrite this : "), said);
		// Any chat while a prompt is open is taken as an answer and cancelled, even when wrong.
		assertTrue(said.contains("AsyncPlayerChatEvent of Steve cancelled"), said);
	}

	@Test
	void noAnswerWarnsAndKicks() throws Exception {
		TestServer server = TestServer.start();
		server.run("join Steve");
		prompt(server);
		// answer-time 20: after 19 seconds there is no kick; at 20 seconds comes the kick, and
		// warn 1 is saved.
		assertFalse(server.run("wait 19").contains("kicked"));
		assertTrue(server.run("wait 1").contains("Steve was kicked: Times Out \n You not answer the verification"));
		assertTrue(TestServer.read(TestServer.playerFile("Steve")).contains("warn: 1"));
	}

	@Test
	void lastWarningBansFromFishing() throws Exception {
		// Starting at 2 warnings, the timed-out prompt gives the third, reaching warn-limit 3.
		TestServer.write(TestServer.playerFile("Steve"), "warn: 2\npunishment: 0\n");
		TestServer server = TestServer.start();
		server.run("join Steve");
		prompt(server);
		// Steve is kicked at the time-out and must rejoin before he can cast again.
		server.run("wait 20", "join Steve");
		String said = server.run("fish Steve");
		assertTrue(said.contains("[Steve]  Ban from fishing!\n[Steve]  You can fishing on "), said);
		assertTrue(said.contains("PlayerFishEvent of Steve cancelled"), said);
		// The file's punishment now holds a ban end instead of 0.
		assertFalse(TestServer.read(TestServer.playerFile("Steve")).contains("punishment: 0"));
	}

	@Test
	void expiredBanClearsItselfAndTheWarnings() throws Exception {
		// Punishment 1 is a time long past, so this ban has already expired.
		TestServer.write(TestServer.playerFile("Steve"), "warn: 3\npunishment: 1\n");
		TestServer server = TestServer.start();
		server.run("join Steve");
		assertFalse(server.run("fish Steve").contains("cancelled"));
		server.run("quit Steve");
		// Along with the expired ban, warn is reset from 3 to 0.
		assertEquals("warn: 0\npunishment: 0\n", TestServer.read(TestServer.playerFile("Steve")));
	}

	@Test
	void leavingTheRodWarnsAndEndsTheSession() throws Exception {
		TestServer server = TestServer.start();
		server.run("join Steve");
		// After a cast, switching to slot 1 and moving brings the anvil sound and the warning.
		String said = server.run("fish Steve", "slot Steve 1", "move Steve");
		assertTrue(said.contains("[Steve] sound BLOCK_ANVIL_PLACE\n[Steve]  You are not holding a fishing rod"), said);
		said = server.run("wait 30");
		// At its next run the timer finds no session; the 60 second wait shows no prompt or kick
		// follows.
		assertTrue(said.contains("[Steve] Disabled, you are not fishing now."), said);
		assertFalse(server.run("wait 60").contains("kicked"));
	}

	@Test
	void onlyLeavingTheRodOfACastWarns() throws Exception {
		TestServer server = TestServer.start();
		server.run("join Steve");
		// Switching to slot 0 after a cast gives no warning, unlike slot 1 above.
		assertFalse(server.run("fish Steve", "slot Steve 0").contains("fishing rod"));
		// A reel-in is not a cast, so leaving the rod afterwards does not warn.
		assertFalse(server.run("fish Steve REEL_IN", "slot Steve 1").contains("fishing rod"));
	}
}
