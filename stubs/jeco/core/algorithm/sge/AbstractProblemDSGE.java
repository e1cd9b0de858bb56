/*
 * Stand-in for the jeco library, written from the calls of this project; not the library's code.
 */
package jeco.core.algorithm.sge;

import java.util.Arrays;

import jeco.core.algorithm.moge.Phenotype;
import jeco.core.problem.Solution;
import jeco.core.problem.Solutions;
import jeco.core.util.bnf.BnfReader.Rule;

/**
 * Dynamic structured GE: one gene list per non-terminal, in rule order, that grows with a random
 * gene whenever the mapping needs one more, up to the maximum depth, where the shortest way is
 * taken. New solutions start empty and grow in their first mapping.
 */
public abstract class AbstractProblemDSGE extends AbstractGECommon<VariableArray<Integer>> {

    public AbstractProblemDSGE(String pathToBnf, int numberOfObjectives, int maxDepth, boolean treeDepth) {
        super(pathToBnf, numberOfObjectives);
        this.maxDepth = maxDepth;
        this.treeDepth = treeDepth;
    }

    @Override
    public Solutions<VariableArray<Integer>> newRandomSetOfSolutions(int size) {
        Solutions<VariableArray<Integer>> solutions = new Solutions<VariableArray<Integer>>();
        for (int i = 0; i < size; i++) {
            Solution<VariableArray<Integer>> solution = new Solution<VariableArray<Integer>>(numberOfObjectives);
            for (int r = 0; r < reader.getRules().size(); r++) {
                solution.getVariables().add(new VariableArray<Integer>(new Integer[0]));
            }
            generatePhenotype(solution);
            solutions.add(solution);
        }
        return solutions;
    }

    @Override
    public Phenotype generatePhenotype(Solution<VariableArray<Integer>> solution) {
        int[] next = new int[reader.getRules().size()];
        Phenotype phenotype = new Phenotype();
        return derive(phenotype, (Rule rule, int depth) -> {
            if (depth >= maxDepth) {
                return -1;
            }
            VariableArray<Integer> list = solution.getVariable(rule.index);
            if (next[rule.index] == list.getValue().length) {
                Integer[] grown = Arrays.copyOf(list.getValue(), next[rule.index] + 1);
                grown[next[rule.index]] = random(rule.size());
                list.setValue(grown);
            }
            phenotype.useGene();
            return list.getValue()[next[rule.index]++] % rule.size();
        });
    }
}
