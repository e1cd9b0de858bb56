/*
 * Holds one model's column of values, filled in order through add up to the capacity given at
 * construction, in both a primitive array and a boxed array for use as a table column. Each model
 * also carries a label and a p-value, and compareTo orders models by that p-value.
 */
package welrorix.engine;

public class Model implements Comparable<Model>{
    private String expression;
    private double[] data;
    private Double[] dataD;
    private double pValue;

    private int count;

    public Model(int numData)
    {
        data = new double[numData];
        dataD = new Double[numData];
        count = 0;
    }

    public void add(double d)
    {
        data[count] = d;
        dataD[count] = d;
        count++;
    }

    public int size()
    {
        return count;
    }

    public double get(int i)
    {
        return data[i];
    }

    public Double[] getDataD()
    {
        return dataD;
    }

    public double[] getData()
    {
        return data;
    }

    public String getExpression() {
        return expression;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }

    public double getpValue() {
        return pValue;
    }

    public void setpValue(double pValue) {
        this.pValue = pValue;
    }
    
    /**
     * Reverses the natural order so that sorting puts the highest p-value first, e.g. 0.8 before
     * 0.3; equal p-values compare as 0.
     */
    public int compareTo(Model o)
    {
        if(pValue == o.pValue)
            return 0;
        else
        {
            if(pValue > o.pValue)
                return -1;
            else
                return 1;
        }
    }

}
