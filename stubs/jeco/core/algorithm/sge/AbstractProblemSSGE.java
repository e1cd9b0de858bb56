/*
 * Stand-in for the jeco library, written from the calls of this project; not the library's code.
 */
package jeco.core.algorithm.sge;

import java.util.ArrayList;

import jeco.core.algorithm.moge.Phenotype;
import jeco.core.problem.Solution;
import jeco.core.problem.Solutions;
import jeco.core.util.bnf.BnfReader.Production;
import jeco.core.util.bnf.BnfReader.Rule;
import jeco.core.util.bnf.BnfReader.Symbol;

/**
 * Static structured GE: one gene array per non-terminal, in rule order, each gene in [0, number
 * of productions). An array holds as many genes as its rule can be chosen above the maximum
 * depth; at that depth, or when an array runs out, the shortest way is taken.
 */
public abstract class AbstractProblemSSGE extends AbstractGECommon<VariableArray<Integer>> {

    /** Caps the arrays of very recursive grammars. */
    private static final int MAX_GENES = 10000;

    protected int[] sizes;

    public AbstractProblemSSGE(String pathToBnf, int numberOfObjectives, int maxRecursionDepth) {
        super(pathToBnf, numberOfObjectives);
        maxDepth = maxRecursionDepth;
        ArrayList<Rule> rules = reader.getRules();
        sizes = new int[rules.size()];
        for (Rule counted : rules) {
            if (counted.size() > 1) {
                sizes[counted.index] = uses(counted, rules.get(0), 0, new Integer[rules.size()][maxDepth]);
            }
        }
    }

    /** Most nodes of rule counted, with a choice, in a tree from rule at a depth. */
    private int uses(Rule counted, Rule rule, int depth, Integer[][] memo) {
        if (depth >= maxDepth) {
            return 0;
        }
        if (memo[rule.index][depth] == null) {
            int most = 0;
            for (Production production : rule) {
                int sum = 0;
                for (Symbol s : production) {
                    if (s.rule != null) {
                        sum = Math.min(MAX_GENES, sum + uses(counted, s.rule, depth + 1, memo));
                    }
                }
                most = Math.max(most, sum);
            }
            memo[rule.index][depth] = Math.min(MAX_GENES, most + (rule == counted ? 1 : 0));
        }
        return memo[rule.index][depth];
    }

    @Override
    public Solutions<VariableArray<Integer>> newRandomSetOfSolutions(int size) {
        Solutions<VariableArray<Integer>> solutions = new Solutions<VariableArray<Integer>>();
        for (int i = 0; i < size; i++) {
            Solution<VariableArray<Integer>> solution = new Solution<VariableArray<Integer>>(numberOfObjectives);
            for (Rule rule : reader.getRules()) {
                Integer[] genes = new Integer[sizes[rule.index]];
                for (int g = 0; g < genes.length; g++) {
                    genes[g] = random(rule.size());
                }
                solution.getVariables().add(new VariableArray<Integer>(genes));
            }
            solutions.add(solution);
        }
        return solutions;
    }

    @Override
    public Phenotype generatePhenotype(Solution<VariableArray<Integer>> solution) {
        int[] next = new int[reader.getRules().size()];
        Phenotype phenotype = new Phenotype();
        return derive(phenotype, (rule, depth) -> {
            Integer[] genes = solution.getVariable(rule.index).getValue();
            if (depth >= maxDepth || next[rule.index] >= genes.length) {
                return -1;
            }
            phenotype.useGene();
            return genes[next[rule.index]++] % rule.size();
        });
    }
}
