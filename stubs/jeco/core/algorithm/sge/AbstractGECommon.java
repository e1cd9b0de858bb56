/*
 * Stand-in for the jeco library, written from the calls of this project; not the library's code.
 */
package jeco.core.algorithm.sge;

import java.util.concurrent.ThreadLocalRandom;

import jeco.core.algorithm.moge.Phenotype;
import jeco.core.operator.initialization.PTC2;
import jeco.core.problem.Problem;
import jeco.core.problem.Solution;
import jeco.core.problem.Variable;
import jeco.core.util.bnf.BnfReader;
import jeco.core.util.bnf.BnfReader.Rule;
import jeco.core.util.bnf.BnfReader.Symbol;

/**
 * Grammar-based problem: a genotype maps to a sentence of the grammar. Every mapper ends in a
 * complete sentence: when genes, wraps or depth run out, each open non-terminal takes its
 * shortest way to terminals.
 */
public abstract class AbstractGECommon<T extends Variable<?>> extends Problem<T> {

    /** Genes that are not bound to one rule take values in [0, CODON_UPPER_BOUND). */
    public static final int CODON_UPPER_BOUND = 256;

    /** Chooses the production of a rule at a depth: its index, or -1 for the shortest way. */
    protected interface Chooser {
        int choose(Rule rule, int depth);
    }

    protected static final Chooser SHORTEST = (rule, depth) -> -1;

    protected BnfReader reader;
    protected PTC2 initializator = null;
    protected int maxDepth = Integer.MAX_VALUE;
    /** Depth kind: tree depth, or else how often a rule is nested in itself. */
    protected boolean treeDepth = true;

    public AbstractGECommon(String pathToBnf, int numberOfObjectives) {
        super(numberOfObjectives);
        reader = new BnfReader(pathToBnf);
    }

    public BnfReader getReader() {
        return reader;
    }

    public void setInitializator(PTC2 initializator) {
        this.initializator = initializator;
    }

    public abstract Phenotype generatePhenotype(Solution<T> solution);

    public String phenotypeToString(Solution<T> solution) {
        return generatePhenotype(solution).toString();
    }

    public abstract void evaluate(Solution<T> solution, Phenotype phenotype);

    @Override
    public void evaluate(Solution<T> solution) {
        evaluate(solution, generatePhenotype(solution));
    }

    /** The depth of a rule's node: its tree level, or how often its rule is open above it. */
    protected int depth(Rule rule, int level, int[] nesting) {
        return treeDepth ? level : nesting[rule.index];
    }

    /** Leftmost derivation of a rule; a rule with one production takes no gene. */
    protected void derive(Rule rule, int level, int[] nesting, Phenotype phenotype, Chooser chooser) {
        int choice = rule.size() == 1 ? 0 : chooser.choose(rule, depth(rule, level, nesting));
        if (choice < 0) {
            choice = rule.shortest;
            chooser = SHORTEST;
        }
        nesting[rule.index]++;
        for (Symbol symbol : rule.get(choice)) {
            if (symbol.rule == null) {
                phenotype.append(symbol.text);
            } else {
                derive(symbol.rule, level + 1, nesting, phenotype, chooser);
            }
        }
        nesting[rule.index]--;
    }

    /** Derives the whole sentence from the start rule. */
    protected Phenotype derive(Phenotype phenotype, Chooser chooser) {
        derive(reader.getRules().get(0), 0, new int[reader.getRules().size()], phenotype, chooser);
        return phenotype;
    }

    /** Appends the shortest way from a rule to terminals. */
    protected void complete(Rule rule, Phenotype phenotype) {
        derive(rule, 0, new int[reader.getRules().size()], phenotype, SHORTEST);
    }

    protected static int random(int bound) {
        return ThreadLocalRandom.current().nextInt(bound);
    }
}
