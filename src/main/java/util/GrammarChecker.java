package util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checks a BNF grammar file: every line is a rule or the continuation of one, and every
 * non-terminal used is defined.
 */
public class GrammarChecker {

	private static final Pattern RULE = Pattern.compile("(<[^<>\\s]+>)\\s*::=(.*)");
	private static final Pattern NON_TERMINAL = Pattern.compile("<[^<>\\s]+>");

	private String path;
	private List<String> errorMsgs = new ArrayList<>();

	public GrammarChecker(String path) {
		this.path = path;
	}

	/**
	 * @return False if the grammar has faults, listed in getErrorMsgs()
	 */
	public boolean checkGrammar() {
		errorMsgs.clear();
		Set<String> defined = new LinkedHashSet<>();
		Set<String> used = new LinkedHashSet<>();
		boolean inRule = false;

		try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
			String line;
			int n = 0;
			while ((line = reader.readLine()) != null) {
				n++;
				line = line.trim();
				if (line.isEmpty() || line.startsWith("#"))
					continue;
				String alternatives;
				Matcher rule = RULE.matcher(line);
				if (rule.matches()) {
					defined.add(rule.group(1));
					alternatives = rule.group(2);
					inRule = true;
				} else if (inRule && line.startsWith("|")) {
					alternatives = line;
				} else {
					errorMsgs.add("Line " + n + " is not a rule: " + line);
					continue;
				}
				Matcher nt = NON_TERMINAL.matcher(alternatives);
				while (nt.find())
					used.add(nt.group());
			}
		} catch (IOException ex) {
			errorMsgs.add("Cannot read grammar file " + path + ": " + ex.getLocalizedMessage());
			return false;
		}

		if (defined.isEmpty())
			errorMsgs.add("The grammar has no rule");
		for (String s : used) {
			if (!defined.contains(s))
				errorMsgs.add("Non-terminal " + s + " is used but never defined");
		}
		return errorMsgs.isEmpty();
	}

	/**
	 * One message per fault found by the last checkGrammar().
	 */
	public List<String> getErrorMsgs() {
		return errorMsgs;
	}
}
