/*
 * Tests GrammarChecker on grammar text written to a temporary file: a grammar with a # comment, an
 * indented continuation line, a blank line and terminals with parentheses and commas must pass
 * silently, and an undefined non-terminal or a line without a rule must each give one message
 * naming it.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GrammarCheckerTest {

	@TempDir
	Path dir;

	/**
	 * Checks once here; the tests check again and still expect one message.
	 */
	private GrammarChecker check(String text) throws Exception {
		GrammarChecker gc = new GrammarChecker(Files.writeString(dir.resolve("g.bnf"), text).toString());
		gc.checkGrammar();
		return gc;
	}

	@Test
	void acceptsGoodGrammar() throws Exception {
		GrammarChecker gc = check("# start\n<expr> ::= <expr><op><var> | <var>\n  | (<expr>)\n\n"
				+ "<op> ::= + | -\n<var> ::= getVariable(<idx>,k)\n<idx> ::= 1 | 2\n");
		assertTrue(gc.checkGrammar());
		assertEquals(List.of(), gc.getErrorMsgs());
	}

	@Test
	void reportsEachFault() throws Exception {
		GrammarChecker gc = check("<expr> ::= <var> | <undef>\n<var> ::= x\n");
		assertFalse(gc.checkGrammar());
		assertEquals(1, gc.getErrorMsgs().size());
		assertTrue(gc.getErrorMsgs().get(0).contains("<undef>"));

		gc = check("<expr> ::= x\nno rule here\n");
		assertFalse(gc.checkGrammar());
		assertEquals(1, gc.getErrorMsgs().size());
		assertTrue(gc.getErrorMsgs().get(0).contains("no rule here"));
	}
}
