/*
 * Stand-in for the jeco library, written from the calls of this project; not the library's code.
 */
package jeco.core.util.bnf;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a BNF grammar: "<name> ::= alt | alt", a rule may go on in lines that start with "|";
 * blank lines and lines starting with "#" are skipped; the first rule is the start. Inside an
 * alternative "<...>" is a non-terminal and all text between them is one terminal ("||" is text).
 */
public class BnfReader {

    private static final Pattern NON_TERMINAL = Pattern.compile("<[^<>\\s]+>");
    private static final String ALTERNATIVE = "(?<!\\|)\\|(?!\\|)";

    private final ArrayList<Rule> rules = new ArrayList<Rule>();

    public BnfReader(String path) {
        Map<String, Rule> byName = new LinkedHashMap<String, Rule>();
        Map<Rule, StringBuilder> bodies = new LinkedHashMap<Rule, StringBuilder>();
        Rule current = null;
        try {
            for (String line : Files.readAllLines(Paths.get(path))) {
                String text = line.trim();
                if (text.isEmpty() || text.startsWith("#")) {
                    continue;
                }
                int def = text.indexOf("::=");
                if (!text.startsWith("|") && def > 0) {
                    String name = text.substring(0, def).trim();
                    current = byName.computeIfAbsent(name, n -> new Rule(n, byName.size()));
                    bodies.computeIfAbsent(current, r -> new StringBuilder()).append("|").append(text.substring(def + 3));
                } else if (current != null && text.startsWith("|")) {
                    bodies.get(current).append(text);
                } else {
                    throw new IllegalArgumentException("Not a rule in " + path + ": " + line);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (byName.isEmpty()) {
            throw new IllegalArgumentException("No rules in " + path);
        }
        rules.addAll(byName.values());
        for (Map.Entry<Rule, StringBuilder> body : bodies.entrySet()) {
            String[] alternatives = body.getValue().substring(1).split(ALTERNATIVE, -1);
            for (String alternative : alternatives) {
                body.getKey().add(parse(alternative.trim(), byName));
            }
        }
        computeDepths();
    }

    private Production parse(String alternative, Map<String, Rule> byName) {
        Production production = new Production();
        Matcher m = NON_TERMINAL.matcher(alternative);
        int from = 0;
        while (m.find()) {
            if (m.start() > from) {
                production.add(new Symbol(alternative.substring(from, m.start()), null));
            }
            Rule rule = byName.get(m.group());
            if (rule == null) {
                throw new IllegalArgumentException("Non-terminal " + m.group() + " is never defined");
            }
            production.add(new Symbol(m.group(), rule));
            from = m.end();
        }
        if (from < alternative.length()) {
            production.add(new Symbol(alternative.substring(from), null));
        }
        return production;
    }

    /** Height of the smallest tree of each production and rule, and each rule's shortest way. */
    private void computeDepths() {
        boolean changed = true;
        while (changed) {
            changed = false;
            for (Rule rule : rules) {
                for (int i = 0; i < rule.size(); i++) {
                    Production production = rule.get(i);
                    int height = 1;
                    for (Symbol s : production) {
                        if (s.rule != null) {
                            height = Math.max(height, s.rule.minDepth == Integer.MAX_VALUE ? Integer.MAX_VALUE : s.rule.minDepth + 1);
                        }
                    }
                    production.minDepth = height;
                    if (height < rule.minDepth) {
                        rule.minDepth = height;
                        rule.shortest = i;
                        changed = true;
                    }
                }
            }
        }
        for (Rule rule : rules) {
            if (rule.minDepth == Integer.MAX_VALUE) {
                throw new IllegalArgumentException("Rule " + rule.name + " never ends in terminals");
            }
        }
    }

    public ArrayList<Rule> getRules() {
        return rules;
    }

    /** A rule: its productions in order. */
    public static class Rule extends ArrayList<Production> {

        private static final long serialVersionUID = 1L;
        public final String name;
        public final int index;
        public int minDepth = Integer.MAX_VALUE;
        public int shortest;

        Rule(String name, int index) {
            this.name = name;
            this.index = index;
        }

        @Override
        public boolean equals(Object o) {
            return this == o;
        }

        @Override
        public int hashCode() {
            return index;
        }
    }

    /** The symbols of one alternative. */
    public static class Production extends ArrayList<Symbol> {

        private static final long serialVersionUID = 1L;
        public int minDepth;
    }

    /** A terminal (rule is null) or a non-terminal. */
    public static class Symbol {

        public final String text;
        public final Rule rule;

        Symbol(String text, Rule rule) {
            this.text = text;
            this.rule = rule;
        }
    }
}
