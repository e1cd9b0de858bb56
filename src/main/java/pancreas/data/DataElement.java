package pancreas.data;

import data.NormalizedDataTable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One row of a data file: column 0 is the real value, the rest are inputs.
 */
public class DataElement {

    /** Names of the columns of the last loaded file: "yr", "v0", "v1", ... */
    private static final List<String> columnIdentifiers = new ArrayList<>();

    private final double[] values;

    public DataElement(double[] values) {
        this.values = values;
    }

    public static List<String> getColumnIdentifiers() {
        return columnIdentifiers;
    }

    /** The row's values, in column order, for addRow. */
    public Object[] toColumn() {
        Object[] column = new Object[values.length];
        for (int j = 0; j < values.length; j++) {
            column[j] = values[j];
        }
        return column;
    }

    /**
     * Reads every row of the file, names its columns, hands the rows to ProcessedData and returns
     * them in a new table model.
     */
    public static DataElementTableModel load(String path) throws IOException {
        ArrayList<double[]> rows = NormalizedDataTable.readRows(path, Integer.MAX_VALUE, 0);
        int numColumns = rows.isEmpty() ? 0 : rows.get(0).length;

        // Set before the table model is built, because its constructor copies them.
        columnIdentifiers.clear();
        columnIdentifiers.add("yr");
        for (int j = 1; j < numColumns; j++) {
            columnIdentifiers.add("v" + (j - 1));
        }

        ProcessedData.setData(rows, numColumns);

        ArrayList<DataElement> elements = new ArrayList<>();
        for (double[] row : rows) {
            elements.add(new DataElement(row));
        }
        DataElementTableModel model = new DataElementTableModel();
        model.addAllData(elements);
        return model;
    }
}
