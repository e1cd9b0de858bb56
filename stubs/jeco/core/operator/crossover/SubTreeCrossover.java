/*
 * Stand-in for the jeco library, written from the calls of this project; not the library's code.
 */
package jeco.core.operator.crossover;

import java.util.ArrayList;

import jeco.core.algorithm.sge.AbstractGECommon;
import jeco.core.algorithm.sge.VariableArray;
import jeco.core.problem.Solution;
import jeco.core.util.bnf.BnfReader.Production;
import jeco.core.util.bnf.BnfReader.Rule;
import jeco.core.util.bnf.BnfReader.Symbol;

/**
 * Structured GE crossover on a subtree of the grammar: picks a random non-terminal and swaps,
 * with the change probability each, the gene arrays of it and of every non-terminal it reaches.
 */
public class SubTreeCrossover<V extends VariableArray<Integer>> extends CrossoverOperator<V> {

    protected AbstractGECommon<V> problem;
    protected double changeProbability;

    public SubTreeCrossover(AbstractGECommon<V> problem, double probability, double changeProbability) {
        super(probability);
        this.problem = problem;
        this.changeProbability = changeProbability;
    }

    @Override
    protected void cross(Solution<V> child1, Solution<V> child2) {
        ArrayList<Rule> rules = problem.getReader().getRules();
        ArrayList<Rule> reached = new ArrayList<Rule>();
        reached.add(rules.get(random().nextInt(rules.size())));
        for (int i = 0; i < reached.size(); i++) {
            for (Production production : reached.get(i)) {
                for (Symbol s : production) {
                    if (s.rule != null && !reached.contains(s.rule)) {
                        reached.add(s.rule);
                    }
                }
            }
        }
        for (Rule rule : reached) {
            if (random().nextDouble() < changeProbability) {
                UniformCrossover.swap(child1, child2, rule.index);
            }
        }
    }
}
