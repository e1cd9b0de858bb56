package pancreas.data;

import data.NormalizedDataTable;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the last loaded data file with every column scaled to [0,1], by the same routine
 * that normalises the training data.
 */
public class ProcessedData {

    private static ArrayList<double[]> rows = new ArrayList<>();

    /** Normalises copies of the given rows, so the rows themselves stay as read. */
    static void setData(ArrayList<double[]> dataRows, int numColumns) {
        ArrayList<double[]> table = new ArrayList<>();
        for (double[] row : dataRows) {
            table.add(row.clone());
        }
        NormalizedDataTable.normalize(table, table, numColumns);
        rows = table;
    }

    public static List<String> getColumnIdentifiers() {
        return DataElement.getColumnIdentifiers();
    }

    public static int size() {
        return rows.size();
    }

    public static Object[] getRowElement(int i) {
        return new DataElement(rows.get(i)).toColumn();
    }
}
