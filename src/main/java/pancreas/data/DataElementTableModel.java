package pancreas.data;

import java.util.ArrayList;

import javax.swing.table.DefaultTableModel;

/**
 *
 * Table model for data elements.
 *
 */
public class DataElementTableModel extends DefaultTableModel {

    public DataElementTableModel() {
        // Column headers are fixed once here from DataElement; rows added later are expected to
        // match them in order.
        columnIdentifiers.addAll( DataElement.getColumnIdentifiers() );
    }


    public void addData(DataElement d) {
        addRow(d.toColumn());
    }


    /**
     * Replaces the current rows with the given data.
     *
     * @param allData the data elements to load
     */
    void addAllData(ArrayList<DataElement> allData) {
        // Old rows are dropped before appending, so repeated loads replace rather than accumulate;
        // an empty list leaves the table with no rows.
        setRowCount(0);

        for (DataElement d : allData) {
            addData(d);
        }
    }

}
