/*
 * Stand-in for the jeco library, written from the calls of this project; not the library's code.
 */
package jeco.core.algorithm.moge;

/**
 * The sentence a genotype maps to (its terminals joined with nothing between them) and the
 * number of genes the mapping used.
 */
public class Phenotype {

    private final StringBuilder sentence = new StringBuilder();
    private int usedGenes;

    public void append(String terminal) {
        sentence.append(terminal);
    }

    public void useGene() {
        usedGenes++;
    }

    public int getUsedGenes() {
        return usedGenes;
    }

    @Override
    public String toString() {
        return sentence.toString();
    }
}
